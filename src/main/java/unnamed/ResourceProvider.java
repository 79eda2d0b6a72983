/*
 * A single-method lookup from a hex key string to a value.
 */
package unnamed;

/** Resolves a value by its hex key. */
public interface ResourceProvider {
    ResolvedValue resolve(String keyHex);
}
