/*
 * Wraps an android.graphics.Bitmap and maps its config to a small number.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapImage {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The config as LayoutModifierState.createBitmap numbers it; 4 for hardware bitmaps. */
    public int config() {
        // ARGB_8888 and any config not listed fall to default and give 0.
        switch (bitmap.getConfig()) {
            case ALPHA_8:
                return 1;
            case RGB_565:
                return 2;
            case RGBA_F16:
                return 3;
            case HARDWARE:
                return 4;
            default:
                return 0;
        }
    }
}
