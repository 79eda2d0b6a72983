/*
 * Holds one packed colour, fixed at construction and read through the public field.
 */
package unnamed;

/** Supplies the packed colour that an outline is filled with. */
public final class SettingsProvider {
    public final long config;

    public SettingsProvider(long config) {
        this.config = config;
    }
}
