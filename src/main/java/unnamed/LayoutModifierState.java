/*
 * Base class of drawn outlines, each of which draws itself with a given paint. It also has a
 * helper that makes a bitmap from a config index.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The outline of a shape at one size: a rectangle, a rounded rectangle or a path. */
public abstract class LayoutModifierState {

    public abstract void draw(Canvas canvas, Paint paint);

    /** Config 0 is ARGB_8888, 1 ALPHA_8, 2 RGB_565, 3 RGBA_F16. */
    public static BitmapImage createBitmap(int width, int height, int config) {
        // A config outside 0 to 3 throws ArrayIndexOutOfBoundsException. For example, config 2 at
        // 10x10 gives an RGB_565 bitmap.
        Bitmap.Config[] configs = {Bitmap.Config.ARGB_8888, Bitmap.Config.ALPHA_8, Bitmap.Config.RGB_565, Bitmap.Config.RGBA_F16};
        return new BitmapImage(Bitmap.createBitmap(width, height, configs[config]));
    }
}
