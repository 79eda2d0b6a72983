/*
 * Exposes the shared DefaultValue singleton as a constant on every implementing type.
 */
package unnamed;

public interface DefaultHolder {
    DefaultValue DEFAULT = DefaultValue.INSTANCE;
}
