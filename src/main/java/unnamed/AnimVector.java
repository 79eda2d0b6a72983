/*
 * A mutable float vector whose size is fixed when it is constructed.
 */
package unnamed;

/** A fixed-size vector of float components that animation specs read and write. */
public final class AnimVector {
    private final float[] values;

    public AnimVector(float... values) {
        // Cloned, so later changes to the caller's array and to this vector never reach each
        // other.
        this.values = values.clone();
    }

    public int componentCount() {
        return values.length;
    }

    public float component(int index) {
        return values[index];
    }

    public void setComponent(float value, int index) {
        values[index] = value;
    }

    /** A vector of the same size with every component 0. */
    public AnimVector newVector() {
        return new AnimVector(new float[values.length]);
    }
}
