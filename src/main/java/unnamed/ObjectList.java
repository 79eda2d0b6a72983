/*
 * Appends objects to an array that starts with 16 slots and doubles when full; only the first size
 * slots hold items.
 */
package unnamed;

import java.util.Arrays;

/** A growable list over an array; content holds size items. */
public final class ObjectList {
    public Object[] content = new Object[16];
    public int size;

    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = item;
    }
}
