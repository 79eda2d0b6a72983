/*
 * Marker interface with no methods, used as a key type.
 */
package unnamed;

public interface MapKey {
}
