/*
 * Holds the selection in one MutableState fixed at construction.
 */
package unnamed;

/** The current selection: a pair of the previous and the new entry. */
public final class SelectionState {
    public final MutableState current;

    public SelectionState(MutableState current) {
        this.current = current;
    }
}
