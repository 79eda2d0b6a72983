/*
 * Four separate HashMaps, created empty along with the bundle. The fields are final, so a bundle
 * always keeps the same four map objects.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Four maps filled together and copied as one. */
public final class MapBundle {
    public final Map<Object, Object> primaryMap = new HashMap<>();
    public final Map<Object, Object> secondaryMap = new HashMap<>();
    public final Map<Object, Object> tertiaryMap = new HashMap<>();
    public final Map<Object, Object> quaternaryMap = new HashMap<>();
}
