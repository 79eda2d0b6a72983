/*
 * Makes a loader for one edited item, bound to a looper and reporting to a listener.
 */
package unnamed;

import android.os.Looper;

/** Creates the loader of one edited item. */
public interface LoaderFactory {
    MediaLoader createLoader(EditedItem item, Looper looper, LoaderListener listener, LoaderSettings settings);
}
