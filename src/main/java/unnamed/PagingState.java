/*
 * Holds the state whose value callers read to decide whether another page is loaded.
 */
package unnamed;

/** Whether more pages can be loaded. */
public final class PagingState {
    public final ReadableState hasMore;

    public PagingState(ReadableState hasMore) {
        this.hasMore = hasMore;
    }
}
