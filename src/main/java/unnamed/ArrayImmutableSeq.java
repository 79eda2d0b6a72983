/*
 * A read-only sequence that indexes straight into its array without copying it.
 */
package unnamed;

/** An immutable sequence over an array that nothing else holds. */
public final class ArrayImmutableSeq extends ImmutableSeq {
    public static final ArrayImmutableSeq EMPTY = new ArrayImmutableSeq(new Object[0]);

    private final Object[] items;

    /**
     * Package-private and does not copy: the caller hands over the array and must not change it
     * afterwards.
     */
    ArrayImmutableSeq(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        // An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
