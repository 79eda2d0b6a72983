/*
 * Tells whether a RoundedRect has one circular radius on every corner by comparing the packed
 * radius bits.
 */
package unnamed;

public final class RoundRectChecks {
    private RoundRectChecks() {
    }

    /** Simple: all four corners share one radius, with x equal to y. */
    public static boolean isSimple(RoundedRect r) {
        long radius = r.topLeftRadius;
        // x and y are compared as floats, so a NaN radius is never simple; the corners are
        // compared as raw long bits.
        return Float.intBitsToFloat((int) (radius >> 32)) == Float.intBitsToFloat((int) radius)
                && radius == r.topRightRadius && radius == r.bottomRightRadius && radius == r.bottomLeftRadius;
    }
}
