/*
 * A mutable bundle shared by reference, so changing a field changes it for everyone holding this
 * instance.
 */
package unnamed;

/** What a draw scope draws with: density, layout direction, canvas and packed size. */
public final class DrawParams {
    public Density density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    public long size;

    public DrawParams(Density density, LayoutDirection layoutDirection, DrawCanvas canvas, long size) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.canvas = canvas;
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns the same value as getSize; both read the field, which packs width and height into
     * one long.
     */
    public long size() {
        return size;
    }

    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
