/*
 * Holds a two-argument Kotlin function, set once at construction, to call for each event.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** A node whose callback gets each event with the Context provided to the node. */
public final class LocalCallbackNode {
    public final Function2<Object, Object, Object> onEvent;

    public LocalCallbackNode(Function2<Object, Object, Object> onEvent) {
        this.onEvent = onEvent;
    }
}
