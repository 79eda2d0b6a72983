/*
 * fail never returns normally, so no line after a call to it runs.
 */
package unnamed;

/** A failed requirement: IllegalArgumentException with the message. */
public final class GraphError {
    private GraphError() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
