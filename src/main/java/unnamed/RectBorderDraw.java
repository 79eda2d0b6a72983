/*
 * A draw lambda that runs the context's prepare step and then paints one rectangle with the stored
 * brush, position, size and style.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Draws the content, then the border rectangle at topLeft of the packed size, filled or stroked. */
public final class RectBorderDraw implements Function1<Object, Object> {
    public final SolidBrush brush;
    public final long topLeft;
    public final long size;
    public final DrawStyle style;

    public RectBorderDraw(SolidBrush brush, long topLeft, long size, DrawStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public Object invoke(Object scope) {
        // Any scope that is not a DrawContext throws ClassCastException.
        DrawContext context = (DrawContext) scope;
        // Runs first, so the border is painted over whatever prepare draws.
        context.prepare();
        // Mask 0 means no defaults apply: topLeft, size and style are used as stored, at full
        // alpha.
        PainterRenderer.drawRectangle(context, brush, topLeft, size, 1.0F, style, 0);
        return kotlin.Unit.INSTANCE;
    }
}
