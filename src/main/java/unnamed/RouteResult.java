/*
 * Mutable per-navigation options: fresh flags for each instance, with targetId at -1 and handled
 * false until set.
 */
package unnamed;

/**
 * Options of one navigation, filled in by its options block: when handled, the back stack is
 * popped down to the destination targetId (kept) before the new destination is pushed.
 */
public final class RouteResult {
    public final RouteFlags flags = new RouteFlags();
    public int targetId = -1;
    public boolean handled;
}
