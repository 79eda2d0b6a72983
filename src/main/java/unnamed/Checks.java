/*
 * Static throw helpers: checkFailed and fail both throw IllegalStateException, and requireFailed
 * throws IllegalArgumentException. None returns normally, so a caller can end a branch with one.
 */
package unnamed;

/** check and require failures: IllegalStateException and IllegalArgumentException. */
public final class Checks {
    private Checks() {
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }
}
