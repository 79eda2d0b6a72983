/*
 * Holds the state object of one back stack entry, which cannot change after construction.
 */
package unnamed;

public final class BackStackEntry {
    public final BackStackEntryState entryState;

    public BackStackEntry(BackStackEntryState entryState) {
        this.entryState = entryState;
    }
}
