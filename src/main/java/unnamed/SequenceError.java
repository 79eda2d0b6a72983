/*
 * Static throwers. Each method always throws: raise a NoSuchElementException with the caller's
 * message, the other two with fixed messages. They are declared void, so callers still need their
 * own return or throw after the call.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Failures of sequences and iterators. */
public final class SequenceError {
    private SequenceError() {
    }

    public static void raise(String message) {
        throw new NoSuchElementException(message);
    }

    public static void checkStateFailed() {
        throw new IllegalStateException("Check failed.");
    }

    public static void unsupportedType() {
        throw new IllegalArgumentException("Unsupported resource type");
    }
}
