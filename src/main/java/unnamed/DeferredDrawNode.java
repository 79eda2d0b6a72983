/*
 * Couples a state cell holding the packed size with the target whose content waits for it.
 */
package unnamed;

/** A node whose content is drawn only once its size (a PackedSize in the cell) is known and not empty. */
public final class DeferredDrawNode {
    public final StateCell size;
    public final DrawTarget target;

    public DeferredDrawNode(StateCell size, DrawTarget target) {
        this.size = size;
        this.target = target;
    }
}
