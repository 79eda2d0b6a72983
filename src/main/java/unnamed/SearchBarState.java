/*
 * Immutable snapshot of the search bar. The bar is opened or closed by calling onExpandedChange,
 * not by changing this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Whether the search bar is expanded, and who is asked to change it. */
public final class SearchBarState {
    public final boolean expanded;
    public final Function1<Object, Object> onExpandedChange;

    public SearchBarState(boolean expanded, Function1<Object, Object> onExpandedChange) {
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
    }
}
