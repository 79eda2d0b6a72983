/*
 * Sets a paint's shader to the bitmap, clamped at its edges and scaled to fill the area size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/** Paints a bitmap stretched over the area. */
public final class BitmapPainter extends Painter {
    public final Bitmap bitmap;

    public BitmapPainter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void applyTo(Paint paint, long size, float alpha) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // size packs the width in the high 32 bits and the height in the low 32, both as float
        // bits. A 200x100 area over a 100x100 bitmap scales by 2 across and 1 down.
        matrix.setScale(Float.intBitsToFloat((int) (size >> 32)) / bitmap.getWidth(), Float.intBitsToFloat((int) size) / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Alpha from 0 to 1 becomes 0 to 255; 0.5 rounds to 128.
        paint.setAlpha(Math.round(alpha * 255.0F));
    }
}
