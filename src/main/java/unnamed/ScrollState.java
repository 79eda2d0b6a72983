/*
 * An outline backed by any CanvasPath, drawn by painting that path's underlying path with the
 * given paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** An outline of any path. */
public final class ScrollState extends LayoutModifierState {
    public final CanvasPath path;
    /** The outline to draw: a path outline is drawn as itself. */
    public final LayoutModifierState outline = this;

    public ScrollState(CanvasPath path) {
        this.path = path;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path.path, paint);
    }
}
