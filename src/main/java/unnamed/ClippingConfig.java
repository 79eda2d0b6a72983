/*
 * Freezes a builder's start and end at construction, so later changes to the builder do not reach
 * it.
 */
package unnamed;

/** The part of the source that is loaded. */
public final class ClippingConfig {
    public final long startPositionMs;
    public final long endPositionMs;

    public ClippingConfig(ClippingBuilder builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
    }
}
