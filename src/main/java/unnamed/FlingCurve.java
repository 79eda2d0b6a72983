/*
 * Clamps the fraction to 0..1 first: 0.25 gives 2 × 0.75 = 1.5, while -1 gives 2 and 3 gives 0.
 */
package unnamed;

/**
 * A point of a fling whose velocity falls linearly to 0: at time fraction f the distance covered
 * is 2f - f^2 of the whole, so the velocity is 2(1 - f) times distance / duration.
 */
public final class FlingCurve {
    public final float velocityCoefficient;

    private FlingCurve(float velocityCoefficient) {
        this.velocityCoefficient = velocityCoefficient;
    }

    public static FlingCurve at(float fraction) {
        return new FlingCurve(2f * (1f - Math.max(0f, Math.min(1f, fraction))));
    }
}
