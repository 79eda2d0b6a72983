/*
 * Holds a border's settings under field names that differ from the constructor's: width goes to
 * drawPadding, brush to paintBorder, shape to cacheDrawScope.
 */
package unnamed;

/** A border: width in dp, brush and shape, with the cache its draws reuse. */
public final class BorderNode {
    public final float drawPadding;
    public final SolidBrush paintBorder;
    public final LayoutModifier cacheDrawScope;
    /**
     * The only mutable field; it is null until something sets it.
     */
    public BorderCache cachedRectParams;

    public BorderNode(float width, SolidBrush brush, LayoutModifier shape) {
        this.drawPadding = width;
        this.paintBorder = brush;
        this.cacheDrawScope = shape;
    }
}
