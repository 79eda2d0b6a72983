/*
 * Keeps values by key and exposes a provider that turns them into a Bundle when state is saved.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Saved values by key; handle.provider saves them to a Bundle. */
public final class BindingHolder {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public final ProviderHolder handle = new ProviderHolder((StateProvider) this::save);

    private Bundle save() {
        // Copies the pairs while holding the map's lock, then builds the Bundle outside the lock.
        // Writers must lock values too, or a write can race the copy.
        ArrayList<KeyValuePair> pairs = new ArrayList<>();
        synchronized (values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                pairs.add(new KeyValuePair(entry.getKey(), entry.getValue()));
            }
        }
        return NodeHelpers.bundleOf(pairs.toArray(new KeyValuePair[0]));
    }
}
