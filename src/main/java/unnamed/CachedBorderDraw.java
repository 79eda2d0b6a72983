/*
 * A draw block that first lets the content draw through DrawContext.prepare(), then paints the
 * cached border bitmap over it. The bitmap is read from the ref at draw time, so if the ref
 * changes, the next draw shows the new bitmap. A filter, when present, tints the bitmap through
 * the paint's colour filter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Ref;

/** Draws the content, then the border bitmap that the ref holds at the path bounds, tinted when a filter is given. */
public final class CachedBorderDraw implements Function1<Object, Object> {
    public final BoundsRect bounds;
    public final Ref.ObjectRef<?> image;
    public final long bitmapSize;
    public final TintFilter filter;

    public CachedBorderDraw(BoundsRect bounds, Ref.ObjectRef<?> image, long bitmapSize, TintFilter filter) {
        this.bounds = bounds;
        this.image = image;
        this.bitmapSize = bitmapSize;
        this.filter = filter;
    }

    @Override
    public Object invoke(Object scope) {
        DrawContext context = (DrawContext) scope;
        context.prepare();
        Canvas canvas = context.canvas().nativeCanvas();
        // image.element must already hold a BitmapImage, or the cast throws.
        Bitmap bitmap = ((BitmapImage) image.element).bitmap;
        // FILTER_BITMAP_FLAG smooths the bitmap when the canvas is scaled.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (filter != null) {
            paint.setColorFilter(filter.toAndroid());
        }
        // bitmapSize packs the width high and the height low as ints. A 40x20 size copies the 40
        // by 20 top-left region to a rect of the same size, so nothing is scaled.
        Rect area = new Rect(0, 0, (int) (bitmapSize >> 32), (int) bitmapSize);
        canvas.save();
        // Translating and then drawing at the origin puts the bitmap's top-left at bounds.left,
        // bounds.top; save and restore undo the translation for later draws.
        canvas.translate(bounds.left, bounds.top);
        canvas.drawBitmap(bitmap, area, area, paint);
        canvas.restore();
        return kotlin.Unit.INSTANCE;
    }
}
