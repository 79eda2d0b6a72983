/*
 * Returns rather than throws, so callers write throw Failures.illegalState(...) and the compiler
 * sees the exit.
 */
package unnamed;

/** Builds exceptions for the caller to throw. */
public final class Failures {
    private Failures() {
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
