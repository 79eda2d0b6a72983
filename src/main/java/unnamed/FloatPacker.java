/*
 * Holds the single PackedFloats instance that FloatMath uses.
 */
package unnamed;

public final class FloatPacker {
    public static final PackedFloats instance = new PackedFloats();

    private FloatPacker() {
    }
}
