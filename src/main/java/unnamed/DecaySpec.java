/*
 * Computes the duration, position and speed of a constant-deceleration move from the distance
 * between start and target.
 */
package unnamed;

/**
 * Animates one value to its target while slowing down at a constant rate, so that it comes to rest
 * exactly on the target: a distance d takes sqrt(2d / deceleration) seconds.
 */
public final class DecaySpec {
    /** Units per second squared. */
    private final float deceleration;

    public DecaySpec(float deceleration) {
        this.deceleration = deceleration;
    }

    private double seconds(float initialValue, float targetValue) {
        // With deceleration 2 and a distance of 4 this gives sqrt(8 / 2) = 2 seconds; equal start
        // and target give 0.
        return Math.sqrt(2.0 * Math.abs(targetValue - initialValue) / deceleration);
    }

    public long durationNanos(float initialValue, float targetValue, float initialVelocity) {
        return (long) (seconds(initialValue, targetValue) * 1e9);
    }

    public float valueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        double total = seconds(initialValue, targetValue);
        // Times past the end are clamped, so the value holds at the target and the speed at 0.
        double t = Math.min(playTimeNanos / 1e9, total);
        // Continuing the example, at t = 1 the move has travelled 2 × (2 × 1 − 0.5) = 3 of the 4
        // units.
        double travelled = deceleration * (total * t - t * t / 2);
        return (float) (initialValue + Math.signum(targetValue - initialValue) * travelled);
    }

    public float velocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        double total = seconds(initialValue, targetValue);
        double t = Math.min(playTimeNanos / 1e9, total);
        // The speed falls linearly from deceleration × total, 4 in the example, down to 0.
        return (float) (Math.signum(targetValue - initialValue) * deceleration * (total - t));
    }

    public float endVelocity(float initialValue, float targetValue, float initialVelocity) {
        return velocityAt(durationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
