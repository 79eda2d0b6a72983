/*
 * An abstract brush that can also fill a rectangle with itself. Subclasses supply applyTo, which
 * draw calls at full opacity.
 */
package unnamed;

import android.graphics.Paint;

/** Something that paints an area; it serves as a brush as well. */
public abstract class Painter implements BrushValue {

    /** Paints the area from the scope's origin to the packed size. */
    public void draw(PainterRenderer scope, long size) {
        // A fresh anti-aliased Paint is made on each call, so settings from one draw never carry
        // into the next.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        applyTo(paint, size, 1.0F);
        scope.canvas().nativeCanvas().drawRect(0.0F, 0.0F, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size), paint);
    }
}
