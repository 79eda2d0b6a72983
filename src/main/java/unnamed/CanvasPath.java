/*
 * Wraps an android Path and adds bounds, boolean ops, and rounded rects built from packed radii.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** An android.graphics.Path with the rect that adding shapes reuses. */
public final class CanvasPath {
    public final Path path = new Path();
    public RectF rect;

    public void reset() {
        path.reset();
    }

    public BoundsRect getBounds() {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return new BoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** Sets this path to a op b; op 0 difference, 1 intersect, 2 union, 3 xor, 4 reverse difference. */
    public boolean op(CanvasPath a, CanvasPath b, int op) {
        // Indexes Path.Op in its declared order: DIFFERENCE, INTERSECT, UNION, XOR,
        // REVERSE_DIFFERENCE. Any value outside 0..4 throws.
        return path.op(a.path, b.path, Path.Op.values()[op]);
    }

    public static void addRoundRect(CanvasPath target, RoundedRect r) {
        // The RectF is created once and reused by later calls.
        if (target.rect == null) {
            target.rect = new RectF();
        }
        target.rect.set(r.left, r.top, r.right, r.bottom);
        long[] corners = {r.topLeftRadius, r.topRightRadius, r.bottomRightRadius, r.bottomLeftRadius};
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            // Each radius packs x in the high 32 bits and y in the low 32 as float bits. This
            // gives the x,y pairs that addRoundRect takes, clockwise from the top left.
            radii[2 * i] = Float.intBitsToFloat((int) (corners[i] >> 32));
            radii[2 * i + 1] = Float.intBitsToFloat((int) corners[i]);
        }
        target.path.addRoundRect(target.rect, radii, Path.Direction.CCW);
    }
}
