/*
 * Draws a painter into a strip of the scope by translating the canvas and passing the strip's
 * size.
 */
package unnamed;

/** A draw scope that can lay a painter along a track, across or down the scope. */
public interface DrawHelper extends PainterRenderer {

    /** The painter fills the scope's width between start and end px from the top. */
    static void drawVertical(DrawHelper scope, Painter painter, float start, float end) {
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        // On a 100 × 50 scope, start 10 and end 30 draw at y 10 with size 100 × 20; an end below
        // the start gives a negative height.
        drawAt(scope, painter, 0.0F, start, PackedSize.pack(width, end - start));
    }

    /** The painter fills the scope's height between start and end px from the left. */
    static void drawHorizontal(DrawHelper scope, Painter painter, float start, float end) {
        float height = Float.intBitsToFloat((int) scope.getSize());
        drawAt(scope, painter, start, 0.0F, PackedSize.pack(end - start, height));
    }

    private static void drawAt(DrawHelper scope, Painter painter, float left, float top, long size) {
        DrawCanvas canvas = scope.canvas();
        canvas.save();
        try {
            canvas.nativeCanvas().translate(left, top);
            painter.draw(scope, size);
        } finally {
            // Because restore sits in finally, the translation is undone even when the painter
            // throws.
            canvas.restore();
        }
    }
}
