/*
 * Holds one shared key mapping, built once when the class loads.
 */
package unnamed;

public final class PlatformKeyMapping {
    /** The common mapping: variant 13 of HttpUrlUtil, keyed off the command modifier. */
    public static final KeyMappingRef FALLBACK = new KeyMappingRef(new HttpUrlUtil(13));

    private PlatformKeyMapping() {
    }
}
