/*
 * Guards Throwable.addSuppressed against self-suppression and clamps a long into a closed range,
 * rejecting empty ranges.
 */
package unnamed;

/** Suppressed exceptions and range clamping. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        // Example: the range 0..10 turns 15 into 10, -3 into 0 and 7 into 7; equal bounds return
        // that bound.
        return value < minimum ? minimum : Math.min(value, maximum);
    }
}
