/*
 * Gives a draw scope its size, layout direction and canvas. Static helpers turn Kotlin-style
 * default arguments into Android Paint calls. Each helper resolves its defaults from the mask and
 * builds a Paint through paint(), which applies the brush, then the style, then any non-default
 * blend mode. It then draws on the scope's native canvas. Rectangles go through fillRect, which
 * treats the size -1L as reaching the scope's far edges.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A draw scope. The static draw methods take Kotlin's default-argument mask: a set bit means the
 * parameter at that position (after the scope) takes its default. Blend modes are numbered
 * 0 clear, 3 source-over (the default), 5 source-in, as PorterDuff.Mode orders them.
 */
public interface PainterRenderer extends Density {
    /**
     * The ordinal of PorterDuff.Mode.SRC_OVER. paint() sets no transfer mode for it, because an
     * Android Paint without one already draws source-over.
     */
    int SRC_OVER = 3;

    long getSize();

    LayoutDirection getLayoutDirection();

    DrawCanvas canvas();

    default long getCenter() {
        long size = getSize();
        // Each half is halved on its own, so a 100 by 50 scope has its center at (50, 25).
        return PackedSize.pack(Float.intBitsToFloat((int) (size >> 32)) / 2.0F, Float.intBitsToFloat((int) size) / 2.0F);
    }

    static void drawRect(PainterRenderer scope, long color, long topLeft, long size, int mask) {
        drawRect(scope, color, topLeft, size, mask, SRC_OVER);
    }

    /** A rectangle in one colour; the default size runs from topLeft to the scope's size. */
    static void drawRect(PainterRenderer scope, long color, long topLeft, long size, int mask, int blendMode) {
        Paint paint = paint(new SolidBrush(color), scope.getSize(), 1.0F, FillStyle.INSTANCE, blendMode);
        // Bit 2 defaults topLeft and bit 4 defaults size; the colour's bit is not read. A
        // defaulted topLeft of 0L unpacks to (0, 0).
        fillRect(scope, paint, (mask & 2) != 0 ? 0L : topLeft, (mask & 4) != 0 ? -1L : size);
    }

    static void drawRectangle(PainterRenderer scope, BrushValue brush, long topLeft, long size, float alpha, DrawStyle style, int mask) {
        // After the brush, bit 2 defaults topLeft, bit 4 size, bit 8 sets alpha to 1 and bit 16
        // sets the style to fill.
        Paint paint = paint(brush, scope.getSize(), (mask & 8) != 0 ? 1.0F : alpha, (mask & 16) != 0 ? FillStyle.INSTANCE : style, SRC_OVER);
        fillRect(scope, paint, (mask & 2) != 0 ? 0L : topLeft, (mask & 4) != 0 ? -1L : size);
    }

    static void drawPath(PainterRenderer scope, CanvasPath path, BrushValue brush, float alpha, DrawStyle style, int mask) {
        drawPath(scope, path, brush, alpha, style, mask, SRC_OVER);
    }

    static void drawPath(PainterRenderer scope, CanvasPath path, BrushValue brush, float alpha, DrawStyle style, int mask, int blendMode) {
        // Bit 4 sets alpha to 1 and bit 8 sets the style to fill. The path and the brush have no
        // defaults here.
        Paint paint = paint(brush, scope.getSize(), (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : style, blendMode);
        scope.canvas().nativeCanvas().drawPath(path.path, paint);
    }

    /** Draws the outline that the shape makes for this scope's size. */
    static void drawShape(PainterRenderer scope, LayoutModifier shape, BrushValue brush, float alpha, DrawStyle style, int mask) {
        // The outline is made for the whole scope, with the scope itself passed as the density.
        drawShape(scope, shape.createOutline(scope.getSize(), scope.getLayoutDirection(), scope), brush, alpha, style, mask);
    }

    static void drawShape(PainterRenderer scope, LayoutModifierState outline, BrushValue brush, float alpha, DrawStyle style, int mask) {
        Paint paint = paint(brush, scope.getSize(), (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : style, SRC_OVER);
        outline.draw(scope.canvas().nativeCanvas(), paint);
    }

    /** A size of -1 means up to the scope's size. */
    private static void fillRect(PainterRenderer scope, Paint paint, long topLeft, long size) {
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        // With topLeft (10, 20) and size (30, 40), the rect runs from 10, 20 to 40, 60. With -1L
        // in a 100 by 50 scope, it runs from 10, 20 to 100, 50, because the scope's size is then
        // used as the far edge, not as an extent.
        long end = size == -1L ? scope.getSize() : size;
        float right = Float.intBitsToFloat((int) (end >> 32)) + (size == -1L ? 0.0F : left);
        float bottom = Float.intBitsToFloat((int) end) + (size == -1L ? 0.0F : top);
        scope.canvas().nativeCanvas().drawRect(left, top, right, bottom, paint);
    }

    static Paint paint(BrushValue brush, long size, float alpha, DrawStyle style, int blendMode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.applyTo(paint, size, alpha);
        style.applyTo(paint);
        if (blendMode != SRC_OVER) {
            // blendMode indexes PorterDuff.Mode.values(). A number outside that range throws
            // ArrayIndexOutOfBoundsException.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.values()[blendMode]));
        }
        return paint;
    }
}
