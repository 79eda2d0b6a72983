/*
 * Static factories for read-only random-access lists. Every list they build is an
 * ArrayImmutableSeq, and all empty results share the one EMPTY instance.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/** A list that cannot change once made. */
public abstract class ImmutableSeq extends AbstractList<Object> implements RandomAccess {

    /**
     * The varargs array is cloned, so later writes to it by the caller do not change the list.
     */
    public static ArrayImmutableSeq of(Object... items) {
        return items.length == 0 ? ArrayImmutableSeq.EMPTY : new ArrayImmutableSeq(items.clone());
    }

    /** The items in their order; an immutable sequence is returned as it is. */
    public static ImmutableSeq copyOf(Collection<?> items) {
        if (items instanceof ImmutableSeq) {
            return (ImmutableSeq) items;
        }
        return items.isEmpty() ? ArrayImmutableSeq.EMPTY : new ArrayImmutableSeq(items.toArray());
    }
}
