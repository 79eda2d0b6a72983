/*
 * Marker interface with no methods, for the owner of a map.
 */
package unnamed;

public interface MapOwner {
}
