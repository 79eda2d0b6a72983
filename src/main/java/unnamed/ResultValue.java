/*
 * Holds only the int kind, with no other payload.
 */
package unnamed;

/** What an effect block returns; kind tells which block made it. */
public final class ResultValue {
    public final int kind;

    public ResultValue(int kind) {
        this.kind = kind;
    }
}
