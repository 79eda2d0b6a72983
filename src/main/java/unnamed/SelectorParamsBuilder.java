/*
 * Mutable flags, both false by default, that SelectorParams reads.
 */
package unnamed;

/** Builds the track selection parameters of a media loader. */
public final class SelectorParamsBuilder {
    public boolean exceedCapabilities;
    public boolean tunnelingEnabled;
}
