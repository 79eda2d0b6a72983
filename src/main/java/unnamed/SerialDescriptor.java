/*
 * Two accessors, the serial name and the PrimitiveKinds kind, that a Serializer exposes through
 * descriptor().
 */
package unnamed;

/** Describes a serialized form: its name and its kind. */
public interface SerialDescriptor {
    String serialName();

    PrimitiveKinds kind();
}
