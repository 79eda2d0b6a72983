/*
 * Single-constant enum: Dismissed is the only reason it can hold.
 */
package unnamed;

public enum DismissReason {
    Dismissed
}
