/*
 * Marker interface with no methods; implementers only declare membership in this type.
 */
package unnamed;

public interface ContinuationResult {
}
