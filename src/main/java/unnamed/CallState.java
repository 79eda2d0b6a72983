/*
 * One step per item: it takes the item with its uri and name, and returns a result or the
 * suspended marker.
 */
package unnamed;

import android.net.Uri;

import kotlin.coroutines.Continuation;

/** Handles one item of a Host.run call; may suspend, returning COROUTINE_SUSPENDED. */
public interface CallState {
    Object handle(Uri uri, String name, Object item, Continuation<Object> continuation);
}
