/*
 * An immutable SerialDescriptor that reports only the name and kind it was built with. equals is
 * not overridden, so two instances with the same values are still different objects.
 */
package unnamed;

/** The descriptor of a primitive value, such as "kotlin.Long" of kind LONG. */
public final class PrimitiveDescriptor implements SerialDescriptor {
    private final String serialName;
    private final PrimitiveKinds kind;

    public PrimitiveDescriptor(String serialName, PrimitiveKinds kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public String serialName() {
        return serialName;
    }

    @Override
    public PrimitiveKinds kind() {
        return kind;
    }
}
