/*
 * Keeps one StateProvider per key in insertion order and refuses a second registration under the
 * same key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The providers of saved state, one per key. */
public final class SavedStateRegistry {
    public final Map<String, StateProvider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, StateProvider provider) {
        // Locking the map makes the containsKey check and the put one step, so two threads cannot
        // both register one key.
        synchronized (providers) {
            if (providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            providers.put(key, provider);
        }
    }
}
