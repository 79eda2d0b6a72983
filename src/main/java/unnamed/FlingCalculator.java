/*
 * Turns a start velocity into a fling's distance and duration under the constant deceleration
 * given at construction.
 */
package unnamed;

/** Fling physics with a constant deceleration: the velocity falls linearly to 0. */
public final class FlingCalculator {
    /** Units per second squared. */
    private final float deceleration;

    public FlingCalculator(float deceleration) {
        this.deceleration = deceleration;
    }

    /** Velocity in units per second gives the distance travelled and the duration in milliseconds. */
    public FlingInfo flingInfo(float velocity) {
        float speed = Math.abs(velocity);
        // Example: velocity -2000 and deceleration 4000 give distance 2000²/8000 = 500 and a
        // duration of 1000·2000/4000 = 500 ms; only initialVelocity keeps the sign.
        return new FlingInfo(velocity, speed * speed / (2 * deceleration), (long) (1000.0 * speed / deceleration));
    }

    public static final class FlingInfo {
        public final float initialVelocity;
        public final float distance;
        public final long duration;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }
    }
}
