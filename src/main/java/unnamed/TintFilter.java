/*
 * Keeps a packed colour and a blend-mode number and turns them into a PorterDuffColorFilter.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Tints with a packed colour in a blend mode numbered as PainterRenderer says (5 = source-in). */
public final class TintFilter {
    public final long color;
    public final int blendMode;

    public TintFilter(long color, int blendMode) {
        this.color = color;
        this.blendMode = blendMode;
    }

    public ColorFilter toAndroid() {
        // blendMode indexes PorterDuff.Mode by ordinal, where 5 is SRC_IN; a number outside the
        // enum throws ArrayIndexOutOfBoundsException.
        return new PorterDuffColorFilter(ColorConversions.toArgb(color), PorterDuff.Mode.values()[blendMode]);
    }
}
