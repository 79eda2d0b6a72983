/*
 * Pairs an owner object with a kind number; neither can change after construction.
 */
package unnamed;

/** A callback bound to its owner; kind tells which owner method it stands for. */
public final class BoundCallback {
    public final int kind;
    public final Object owner;

    public BoundCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
