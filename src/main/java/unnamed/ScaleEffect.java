/*
 * Implements VideoEffect by carrying one float, scale, set at construction.
 */
package unnamed;

/** Limits the frame rate of a transcoded video to the given frames per second. */
public final class ScaleEffect implements VideoEffect {
    public final float scale;

    public ScaleEffect(float scale) {
        this.scale = scale;
    }
}
