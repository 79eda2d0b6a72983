/*
 * Draws a fixed RoundedRect as an outline. Each draw call asks PathFactory for a path, adds the
 * rectangle with CanvasPath.addRoundRect, and paints it with the caller's paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class RoundedOutline extends LayoutModifierState {
    public final RoundedRect roundRect;

    public RoundedOutline(RoundedRect roundRect) {
        this.roundRect = roundRect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        CanvasPath path = PathFactory.create();
        CanvasPath.addRoundRect(path, roundRect);
        canvas.drawPath(path.path, paint);
    }
}
