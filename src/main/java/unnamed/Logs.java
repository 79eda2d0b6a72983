/*
 * warn passes the tag, message and throwable straight to Log.w.
 */
package unnamed;

import android.util.Log;

/** Logging through android.util.Log. */
public final class Logs {
    private Logs() {
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
