/*
 * A single shared logger that passes warnings and errors with their tag straight to
 * android.util.Log; get always returns the same instance.
 */
package unnamed;

import android.util.Log;

/** The work scheduler's log. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable thrown) {
        Log.e(tag, message, thrown);
    }
}
