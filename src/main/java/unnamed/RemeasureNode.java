/*
 * Two mutable fields, a holder and the last long value, with no logic of its own.
 */
package unnamed;

/** A node that remembers the last value read from its holder's state. */
public final class RemeasureNode {
    public StateHolder holder;
    public long lastValue;
}
