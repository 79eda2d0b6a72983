/*
 * Immutable and set once by the constructor; handle can only be Cursor or null, since HandleKind
 * has just that one constant.
 */
package unnamed;

public final class HandleInfo {
    public final HandleKind handle;
    /** Packed position, x in the high 32 bits and y in the low 32 bits. */
    public final long position;
    public final HandleAnchor anchor;
    public final boolean visible;

    public HandleInfo(HandleKind handle, long position, HandleAnchor anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }
}
