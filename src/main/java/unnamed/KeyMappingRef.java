/*
 * Holds one fixed reference to a key mapping, set at construction.
 */
package unnamed;

/** Points at the key mapping that unmapped keys are handed to. */
public final class KeyMappingRef {
    public final Object target;

    public KeyMappingRef(Object target) {
        this.target = target;
    }
}
