/*
 * Edit command holding a composing region as start and end, stored as given with no ordering or
 * bounds check. toString prints both.
 */
package unnamed;

public final class SetComposingRegion implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegion(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "SetComposingRegionCommand(start=" + start + ", end=" + end + ")";
    }
}
