/*
 * Resolving to the application context keeps callers from holding an activity-scoped context.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory {
    private ContextFactory() {
    }

    /** The application context, which outlives the given one. */
    public static Context create(Context context) {
        return context.getApplicationContext();
    }
}
