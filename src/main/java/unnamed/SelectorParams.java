/*
 * Two final flags read once from a builder in the constructor.
 */
package unnamed;

/** Track selection parameters, copied from the builder so later builder changes do not reach them. */
public final class SelectorParams {
    public final boolean exceedCapabilities;
    public final boolean tunnelingEnabled;

    /**
     * Reads both fields from builder once, so builder must not be null.
     */
    public SelectorParams(SelectorParamsBuilder builder) {
        this.exceedCapabilities = builder.exceedCapabilities;
        this.tunnelingEnabled = builder.tunnelingEnabled;
    }
}
