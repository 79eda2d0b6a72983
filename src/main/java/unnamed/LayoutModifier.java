/*
 * createOutline takes the size packed into one long, along with the layout direction and density.
 */
package unnamed;

/** A shape: makes its outline for a packed size. */
public interface LayoutModifier {
    LayoutModifierState createOutline(long size, LayoutDirection direction, Density density);
}
