package unnamed;

/** Whether the search bar is expanded, and who is asked to change it. */
public final class SearchBarState {
    public final boolean expanded;
    public final BlockFunction onExpandedChange;

    public SearchBarState(boolean expanded, BlockFunction onExpandedChange) {
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
    }
}
