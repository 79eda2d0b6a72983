/*
 * A singleton marker; compare it with INSTANCE by identity.
 */
package unnamed;

/** Stands for an argument left at its default. */
public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();

    private DefaultValue() {
    }
}
