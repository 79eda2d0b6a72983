/*
 * A Function1 draw block for a DrawContext scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Draws the content, then fills a path with the brush: kind 3 takes a CanvasPath, kind 4 a path outline. */
public final class DrawLambda implements Function1<Object, Object> {
    public final Object shape;
    public final int kind;
    public final SolidBrush brush;

    public DrawLambda(Object shape, int kind, SolidBrush brush) {
        this.shape = shape;
        this.kind = kind;
        this.brush = brush;
    }

    @Override
    public Object invoke(Object scope) {
        DrawContext context = (DrawContext) scope;
        // The content is drawn first, so the filled path lands on top of it.
        context.prepare();
        // Any kind other than 4 is cast straight to CanvasPath, and a shape of another type throws
        // ClassCastException.
        CanvasPath path = kind == 4 ? ((ScrollState) shape).path : (CanvasPath) shape;
        // Drawn at full alpha with a fill style.
        PainterRenderer.drawPath(context, path, brush, 1.0F, FillStyle.INSTANCE, 0);
        return kotlin.Unit.INSTANCE;
    }
}
