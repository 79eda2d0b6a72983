/*
 * Four immutable float edges with no checks, so right may be less than left.
 */
package unnamed;

public final class RectValues {
    public final float left, top, right, bottom;

    public RectValues(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
