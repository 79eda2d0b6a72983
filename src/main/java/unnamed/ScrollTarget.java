/*
 * Holds one Scroller, fixed at construction, through which callers scroll and learn how much of a
 * delta was used.
 */
package unnamed;

public final class ScrollTarget {
    public interface Scroller {
        /** Scrolls by delta pixels and returns the part consumed. */
        float scrollBy(float delta);
    }

    public final Scroller scroller;

    public ScrollTarget(Scroller scroller) {
        this.scroller = scroller;
    }
}
