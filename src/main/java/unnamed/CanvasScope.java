/*
 * Implements PainterRenderer by reading every value from its own DrawParams.
 */
package unnamed;

/** The draw scope over a DrawParams; a new one has density 1, Ltr, an empty canvas and size zero. */
public final class CanvasScope implements PainterRenderer {
    public final DrawParams drawParams = new DrawParams(() -> 1.0F, LayoutDirection.Ltr, new CanvasAdapter(), 0L);
    /**
     * Passes this before the constructor finishes; drawParams is already set because its
     * initializer runs first.
     */
    public final DrawContext drawContext = new DrawContext(this, null);

    @Override
    public float getDensity() {
        return drawParams.density.getDensity();
    }

    @Override
    public long getSize() {
        return drawParams.size;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return drawParams.layoutDirection;
    }

    @Override
    public DrawCanvas canvas() {
        return drawParams.canvas;
    }
}
