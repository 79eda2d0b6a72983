/*
 * Throws IndexOutOfBoundsException for any position outside 0..size. For size 3, position 3
 * passes, while 4 or -1 throw.
 */
package unnamed;

/** Position index checks: a position may equal the size. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
