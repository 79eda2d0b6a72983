/*
 * Gives AbstractMap subclasses a toString that joins the entry set with commas inside braces, with
 * no limit, formatting each entry through DispatchingFunction kind 1.
 */
package unnamed;

import java.util.AbstractMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** A map that prints as "{k=v, ...}", itself as "(this Map)". */
public abstract class BaseMap<K, V> extends AbstractMap<K, V> {
    @Override
    public String toString() {
        return CollectionsKt.joinToString(entrySet(), ", ", "{", "}", -1, "...", (Function1) new DispatchingFunction(1, this));
    }
}
