/*
 * Returns the Bitmap a BitmapImage wraps: the same object, not a copy.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapConversions {
    private BitmapConversions() {
    }

    public static Bitmap asAndroidBitmap(BitmapImage image) {
        return image.bitmap;
    }
}
