/*
 * Thin wrapper over Color.toArgb(long), a platform call available from API 26.
 */
package unnamed;

import android.graphics.Color;

public final class ColorConversions {
    private ColorConversions() {
    }

    /** The sRGB ARGB int of a colour of any space; the packing is Android's colour long. */
    public static int toArgb(long color) {
        return Color.toArgb(color);
    }
}
