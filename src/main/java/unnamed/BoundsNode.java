/*
 * Two mutable fields, both null on creation.
 */
package unnamed;

/** A node that keeps the bounds provided to it and a snapshot of them. */
public final class BoundsNode {
    public RectValues bounds;
    public RectSnapshot boundsSnapshot;
}
