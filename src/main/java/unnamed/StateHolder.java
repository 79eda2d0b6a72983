/*
 * Holds one ReadableState reference, fixed at construction, for callers to read.
 */
package unnamed;

public final class StateHolder {
    public final ReadableState state;

    public StateHolder(ReadableState state) {
        this.state = state;
    }
}
