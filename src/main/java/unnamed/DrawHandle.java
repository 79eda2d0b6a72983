/*
 * Holds either a draw block or a canvas transform, chosen by the constructor: one sets block, the
 * other sets context, and the rest stay null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.Canvas;

/**
 * Either the result of a cache scope (a draw block, run behind or around the content) or the
 * transform of a DrawContext (translate and scale its canvas).
 */
public final class DrawHandle {
    public final Function1<Object, Object> block;
    public final boolean behind;
    public final DrawContext context;

    public DrawHandle(Function1<Object, Object> block, boolean behind) {
        this.block = block;
        this.behind = behind;
        this.context = null;
    }

    public DrawHandle(DrawContext context) {
        this.block = null;
        this.behind = false;
        this.context = context;
    }

    /** Runs the block on the scope; a block drawn behind is followed by the content. */
    public void draw(DrawContext scope) {
        // Only for handles made from a block. A block that is not drawn behind must draw the
        // content itself, as DrawLambda does with prepare.
        block.invoke(scope);
        if (behind) {
            scope.prepare();
        }
    }

    public void translate(float dx, float dy) {
        // Only for handles made from a DrawContext; the change stays on the canvas until a
        // restore.
        context.getCanvas().nativeCanvas().translate(dx, dy);
    }

    /** Scales about the packed pivot (x high, y low). */
    public void scale(float sx, float sy, long pivot) {
        Canvas canvas = context.getCanvas().nativeCanvas();
        float px = Float.intBitsToFloat((int) (pivot >> 32));
        float py = Float.intBitsToFloat((int) pivot);
        // Moving to the pivot, scaling and moving back keeps the pivot fixed: with pivot (10, 20)
        // and sx 2, x = 11 goes to 12.
        canvas.translate(px, py);
        canvas.scale(sx, sy);
        canvas.translate(-px, -py);
    }
}
