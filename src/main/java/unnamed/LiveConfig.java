/*
 * Copies the builder's offset at construction, so later changes to the builder do not reach it.
 */
package unnamed;

/** The live-playback setting of a media item. */
public final class LiveConfig {
    public final long targetOffsetMs;

    public LiveConfig(LiveBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
    }
}
