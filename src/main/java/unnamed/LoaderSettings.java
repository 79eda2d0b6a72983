/*
 * Immutable settings for a single load, carrying only the HDR mode.
 */
package unnamed;

/** Settings of one load; hdrMode 0 keeps HDR as it is. */
public final class LoaderSettings {
    public final int hdrMode;

    public LoaderSettings(int hdrMode) {
        this.hdrMode = hdrMode;
    }
}
