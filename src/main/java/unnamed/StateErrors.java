/*
 * fail always throws, so code after a call to it never runs.
 */
package unnamed;

/** Throws IllegalStateException with the message. */
public final class StateErrors {
    private StateErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
