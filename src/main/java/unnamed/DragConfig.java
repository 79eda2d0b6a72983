/*
 * An immutable holder of the drag's Orientation, set at construction.
 */
package unnamed;

public final class DragConfig {
    public final Orientation orientation;

    public DragConfig(Orientation orientation) {
        this.orientation = orientation;
    }
}
