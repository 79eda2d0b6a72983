/*
 * Holds stroke settings, with mask bits overriding chosen arguments, and copies them onto an
 * Android Paint.
 */
package unnamed;

import android.graphics.Paint;

/** A stroke; cap 0 butt, 1 round, 2 square; join 0 miter, 1 round, 2 bevel. */
public final class StrokeStyle implements DrawStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    /** Mask bits 2, 4 and 8 give miter 4, butt cap and miter join their defaults. */
    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this.width = width;
        this.miter = (mask & 2) != 0 ? 4.0F : miter;
        this.cap = (mask & 4) != 0 ? 0 : cap;
        this.join = (mask & 8) != 0 ? 0 : join;
    }

    @Override
    public void applyTo(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeMiter(miter);
        // cap and join index Paint.Cap and Paint.Join by ordinal, whose order matches the
        // numbering above; a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        paint.setStrokeCap(Paint.Cap.values()[cap]);
        paint.setStrokeJoin(Paint.Join.values()[join]);
    }
}
