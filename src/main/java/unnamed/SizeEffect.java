/*
 * Only stores the target bounds, which are fixed at construction; instances come from forSize
 * because the constructor is private.
 */
package unnamed;

/** Scales frames down to fit width x height, keeping the aspect ratio. */
public final class SizeEffect implements VideoEffect {
    public final int width;
    public final int height;

    private SizeEffect(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static SizeEffect forSize(int width, int height) {
        return new SizeEffect(width, height);
    }
}
