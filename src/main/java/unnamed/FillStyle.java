/*
 * A shared, stateless instance; applyTo changes only the style of the paint passed in, leaving its
 * colour and stroke settings alone.
 */
package unnamed;

import android.graphics.Paint;

public final class FillStyle implements DrawStyle {
    public static final FillStyle INSTANCE = new FillStyle();

    private FillStyle() {
    }

    @Override
    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }
}
