/*
 * Reads, rewrites and prints colours packed in a long in the layout the class comment gives.
 * withAlpha rewrites only the alpha bits of either layout. describe converts any colour to sRGB
 * float components through ColorConversions.toArgb.
 */
package unnamed;

import android.graphics.Color;

import java.util.Locale;

/**
 * A colour packed in a long. The low 6 bits are the colour space id: 0 is sRGB with the ARGB int
 * in the high 32 bits; 16 alone is the unspecified colour. Other spaces keep four half floats
 * (red, green, blue high to low) and a 10-bit alpha in bits 6-15.
 */
public final class SettingsHolder {
    /** The id of the sRGB space, whose colours pack their ARGB int as it is. */
    public static final int companionId = 0;
    /**
     * Opaque black: ARGB 0xFF000000 in the high 32 bits, with space id 0 in the low bits.
     */
    public static final long BLACK = 0xFF000000L << 32;
    public static final long UNSPECIFIED = 16L;

    public final long value;

    public SettingsHolder(long value) {
        this.value = value;
    }

    public static float alpha(long color) {
        return Color.alpha(color);
    }

    /** The same colour with the alpha replaced (clamped to 0..1). */
    public static long withAlpha(float alpha, long color) {
        // Clamps first. For example, 1.5 becomes 1 and -2 becomes 0.
        float a = Math.max(0.0F, Math.min(1.0F, alpha));
        if ((color & 0x3FL) == companionId) {
            // For sRGB, alpha is the top byte. For example, 0.5 gives round(127.5) = 128, that is
            // 0x80 in bits 56-63.
            return (color & 0x00FFFFFFFFFFFFFFL) | (long) Math.round(a * 255.0F) << 56;
        }
        // For other spaces, the 10-bit field at bits 6-15 is cleared and refilled. For example,
        // 0.5 gives round(511.5) = 512.
        return (color & ~(0x3FFL << 6)) | (long) Math.round(a * 1023.0F) << 6;
    }

    public static String describe(long color) {
        if (color == UNSPECIFIED) {
            return "Color.Unspecified";
        }
        // Other spaces are converted to sRGB first, so the text always says sRGB.
        int argb = ColorConversions.toArgb(color);
        // Each channel is divided by 255, so 0xFF gives 1.0. The unsigned shift keeps alpha
        // positive, and Locale.ROOT keeps a dot as the decimal point.
        return String.format(Locale.ROOT, "Color(%s, %s, %s, %s, sRGB)", ((argb >> 16) & 0xFF) / 255.0F,
                ((argb >> 8) & 0xFF) / 255.0F, (argb & 0xFF) / 255.0F, (argb >>> 24) / 255.0F);
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
