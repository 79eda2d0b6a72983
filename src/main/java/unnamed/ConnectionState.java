/*
 * A one-value enum: ShutDown is its only state.
 */
package unnamed;

public enum ConnectionState {
    ShutDown
}
