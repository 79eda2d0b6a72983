/*
 * The saver is fixed, while value stays mutable so the entry can be updated in place.
 */
package unnamed;

/** A value to save with the saver that turns it into a savable form. */
public final class StateSaverEntry {
    public final StateSaver saver;
    public Object value;

    public StateSaverEntry(StateSaver saver, Object value) {
        this.saver = saver;
        this.value = value;
    }
}
