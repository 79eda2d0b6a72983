/*
 * illegalArgument never returns normally: every call throws, even one with a null message.
 */
package unnamed;

/** Throws IllegalArgumentException with the message. */
public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
