/*
 * Maps keys to models in insertion order through a public mutable map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The models of one owner, by key. */
public final class ModelStore {
    public final Map<String, ModelInstance> map = new LinkedHashMap<>();
}
