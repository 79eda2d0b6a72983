package unnamed;

/** A shape: makes its outline for a packed size. */
public interface LayoutModifier {
    LayoutModifier RECTANGLE = (size, direction, density) -> new RectangleOutline(
            new BoundsRect(0.0F, 0.0F, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size)));

    LayoutModifierState createOutline(long size, LayoutDirection direction, Density density);

    /** Rounded corners of one radius in dp, at most half the smaller side. */
    static LayoutModifier roundedCorners(float radiusDp) {
        return (size, direction, density) -> {
            float r = Math.min(density.toPx(radiusDp), PackedSize.minDimension(size) / 2.0F);
            long radius = PackedSize.pack(r, r);
            return new RoundedOutline(new RoundedRect(0.0F, 0.0F, Float.intBitsToFloat((int) (size >> 32)),
                    Float.intBitsToFloat((int) size), radius, radius, radius, radius));
        };
    }
}
