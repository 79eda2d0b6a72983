/*
 * Its only job is to be synchronized on; kind is fixed at construction.
 */
package unnamed;

/** An object used only as a monitor; kind tells which owner it guards. */
public final class LockObject {
    public final int kind;

    public LockObject(int kind) {
        this.kind = kind;
    }
}
