/*
 * Mutable fields that are set directly before a ClippingConfig copies them.
 */
package unnamed;

/** Builds a clipping range; by default the whole source, from 0 to its end (Long.MIN_VALUE). */
public final class ClippingBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
}
