/*
 * Immutable: the constructor stores the orientation and both track ends once, and callers read
 * them directly.
 */
package unnamed;

/** A slider's track: its orientation and where it starts and ends, in dp. */
public final class SliderState {
    public final boolean vertical;
    public final float trackStart;
    public final float trackEnd;

    public SliderState(boolean vertical, float trackStart, float trackEnd) {
        this.vertical = vertical;
        this.trackStart = trackStart;
        this.trackEnd = trackEnd;
    }
}
