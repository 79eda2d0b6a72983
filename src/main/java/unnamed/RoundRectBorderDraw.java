/*
 * A draw lambda that runs the context's prepare step, then paints a border with a single brush in
 * one of three ways. The fill case and the thin-corner case both fill the whole scope, with a save
 * and restore around an optional clip. The stroked case draws at the stored topLeft and borderSize
 * instead. Only the horizontal corner radius decides the branch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

/**
 * Draws the content, then a round-rect border of one corner radius: filled when the strokes would
 * meet; clipped out of a filled round rect when the radius is below half the stroke; else stroked
 * at the inset rect with the radius reduced by half the stroke.
 */
public final class RoundRectBorderDraw implements Function1<Object, Object> {
    public final boolean fill;
    public final SolidBrush brush;
    public final long cornerRadius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long borderSize;
    public final StrokeStyle stroke;

    public RoundRectBorderDraw(boolean fill, SolidBrush brush, long cornerRadius, float halfStroke, float strokeWidth, long topLeft, long borderSize, StrokeStyle stroke) {
        this.fill = fill;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.borderSize = borderSize;
        this.stroke = stroke;
    }

    @Override
    public Object invoke(Object scope) {
        DrawContext context = (DrawContext) scope;
        context.prepare();
        Canvas canvas = context.canvas().nativeCanvas();
        float width = Float.intBitsToFloat((int) (context.getSize() >> 32));
        float height = Float.intBitsToFloat((int) context.getSize());
        // cornerRadius packs the x radius in the high half and the y radius in the low half.
        float rx = Float.intBitsToFloat((int) (cornerRadius >> 32));
        float ry = Float.intBitsToFloat((int) cornerRadius);
        // Take strokeWidth 4 and halfStroke 2. A radius of 1 goes to the clipped fill, a radius of
        // 8 goes to the stroke, and fill set to true always fills.
        if (fill || rx < halfStroke) {
            Paint paint = PainterRenderer.paint(brush, context.getSize(), 1.0F, FillStyle.INSTANCE, PainterRenderer.SRC_OVER);
            // The save bounds the clip, and restore removes it, so later drawing is not cut.
            canvas.save();
            if (!fill) {
                // DIFFERENCE removes the inner rect, inset by strokeWidth on each side. In a 100
                // by 50 scope, only the band outside 4, 4 to 96, 46 is painted.
                canvas.clipRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, Region.Op.DIFFERENCE);
            }
            // Both fill cases cover the whole scope from 0, 0 and ignore topLeft and borderSize.
            canvas.drawRoundRect(0.0F, 0.0F, width, height, rx, ry, paint);
            canvas.restore();
        } else {
            Paint paint = PainterRenderer.paint(brush, context.getSize(), 1.0F, stroke, PainterRenderer.SRC_OVER);
            float left = Float.intBitsToFloat((int) (topLeft >> 32));
            float top = Float.intBitsToFloat((int) topLeft);
            // Only the radii change here; the rect is drawn at topLeft with borderSize as given.
            long inner = CornerRadii.shrink(halfStroke, cornerRadius);
            canvas.drawRoundRect(left, top, left + Float.intBitsToFloat((int) (borderSize >> 32)), top + Float.intBitsToFloat((int) borderSize),
                    Float.intBitsToFloat((int) (inner >> 32)), Float.intBitsToFloat((int) inner), paint);
        }
        return kotlin.Unit.INSTANCE;
    }
}
