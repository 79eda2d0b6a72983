/*
 * Extras kept in insertion order; copying makes a new map, so later puts don't cross, though
 * values stay shared.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a ModelFactory when it creates a model. */
public class ExtrasBundle {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public ExtrasBundle() {
    }

    public ExtrasBundle(ExtrasBundle initial) {
        map.putAll(initial.map);
    }
}
