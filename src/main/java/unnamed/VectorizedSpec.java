/*
 * Describes a vector animation by its duration, its value and velocity at a play time in
 * nanoseconds, and its end velocity; all four methods take the same start, target and starting
 * velocity.
 */
package unnamed;

/** An animation of a whole vector from an initial to a target value, component by component. */
public interface VectorizedSpec {
    long vectorDurationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);

    AnimVector vectorValueAt(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);

    AnimVector vectorVelocityAt(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);

    AnimVector vectorEndVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity);
}
