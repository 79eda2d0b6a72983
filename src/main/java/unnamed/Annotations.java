/*
 * Holds name-value pairs in a map; EMPTY wraps one empty map shared by every user.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Monitoring annotations of a primitive set, as name-value pairs. */
public final class Annotations {
    public static final Annotations EMPTY = new Annotations(Collections.emptyMap());

    public final Map<String, String> entries;

    public Annotations(Map<String, String> entries) {
        // The map is kept exactly as given, not copied.
        this.entries = entries;
    }
}
