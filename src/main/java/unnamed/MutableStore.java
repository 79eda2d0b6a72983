/*
 * Declares a writable string store that can be viewed as a raw map and emptied.
 */
package unnamed;

import java.util.Map;

/** A name-value store that can be written, read as a map and cleared. */
public interface MutableStore {
    void put(String name, String value);

    Map asMap();

    void clear();
}
