/*
 * Gives AbstractCollection subclasses a toString built by joinToString: comma-separated, in
 * brackets, with no limit, each element formatted through DispatchingFunction kind 0.
 */
package unnamed;

import java.util.AbstractCollection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** A collection that prints as "[a, b]", itself as "(this Collection)". */
public abstract class BaseCollection<E> extends AbstractCollection<E> {
    @Override
    public String toString() {
        return CollectionsKt.joinToString(this, ", ", "[", "]", -1, "...", (Function1) new DispatchingFunction(0, this));
    }
}
