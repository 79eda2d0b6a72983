/*
 * Builds Android bundles from key-value pairs and marks a tab node's layer as invalid.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class NodeHelpers {
    private NodeHelpers() {
    }

    public static Bundle bundleOf(KeyValuePair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (KeyValuePair pair : pairs) {
            Object value = pair.value;
            // Null is stored as a null string. The checks run in order, so a Bundle is stored as a
            // Bundle before the Parcelable test can catch it.
            if (value == null || value instanceof String) {
                bundle.putString(pair.key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(pair.key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(pair.key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(pair.key, (Boolean) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(pair.key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(pair.key, (Serializable) value);
            } else {
                // A value that is none of the listed types, nor Parcelable nor Serializable, fails
                // the whole call, and the message names its key.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getName() + " for key \"" + pair.key + '"');
            }
        }
        return bundle;
    }

    public static void invalidateLayer(TabNode node) {
        // ORs the bit in, so other pending invalidations on the node are kept.
        node.invalidated |= TabNode.LAYER;
    }
}
