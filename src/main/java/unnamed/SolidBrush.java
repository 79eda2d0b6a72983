/*
 * applyTo sets paint to the stored colour as ARGB after multiplying the colour's alpha by the
 * given alpha, replacing whatever colour paint had.
 */
package unnamed;

import android.graphics.Paint;

/** A brush of one packed colour. */
public final class SolidBrush implements BrushValue {
    public final long color;

    public SolidBrush(long color) {
        this.color = color;
    }

    @Override
    public void applyTo(Paint paint, long size, float alpha) {
        paint.setColor(ColorConversions.toArgb(SettingsHolder.withAlpha(SettingsHolder.alpha(color) * alpha, color)));
    }
}
