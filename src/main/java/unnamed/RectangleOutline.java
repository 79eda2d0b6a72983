/*
 * An outline that draws its bounds as one plain rectangle; the paint decides whether it is filled
 * or stroked.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class RectangleOutline extends LayoutModifierState {
    public final BoundsRect rect;

    public RectangleOutline(BoundsRect rect) {
        this.rect = rect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
    }
}
