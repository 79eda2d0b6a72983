/*
 * Mutable pair of animation ids that stay -1 until an options block sets them.
 */
package unnamed;

/** Enter and exit animations of a navigation; -1 leaves the default, 0 means none. */
public final class RouteFlags {
    public int enter = -1;
    public int exit = -1;
}
