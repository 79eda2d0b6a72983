/*
 * noSuchElement always throws, so it never returns normally even though it is declared void.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Thrown by an iterator that has no next element. */
public final class IteratorErrors {
    private IteratorErrors() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
