/*
 * Turns a value into its saved form, given the entry the value belongs to.
 */
package unnamed;

public interface StateSaver {
    Object save(StateSaverEntry entry, Object value);
}
