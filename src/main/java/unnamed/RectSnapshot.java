/*
 * Four immutable edges copied from the bounds, so later changes to those bounds do not show here.
 */
package unnamed;

/** A copy of bounds taken when they were last read. */
public final class RectSnapshot {
    public final float left, top, right, bottom;

    public RectSnapshot(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
