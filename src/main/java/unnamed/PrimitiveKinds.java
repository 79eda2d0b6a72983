/*
 * Has the single constant LONG, the kind that PrimitiveDescriptor reports.
 */
package unnamed;

/** The kinds of primitive serialized values. */
public enum PrimitiveKinds {
    LONG
}
