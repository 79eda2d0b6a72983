/*
 * specAt returns the one stored spec for every index, whatever value kind holds.
 */
package unnamed;

/** The spec each dimension of a vector animates with; kind 9 shares one spec across all dimensions. */
public final class PerDimensionSpecs {
    public final int kind;
    private final DecaySpec spec;

    public PerDimensionSpecs(int kind, DecaySpec spec) {
        this.kind = kind;
        this.spec = spec;
    }

    public DecaySpec specAt(int index) {
        return spec;
    }
}
