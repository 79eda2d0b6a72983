/*
 * Only holds values: the handler is fixed at construction and KEY_ID is a compile-time constant,
 * so Java callers get it inlined.
 */
package unnamed;

import android.os.Handler;

/**
 * Holds the Handler that delayed work is posted on (the work timeouts of ResourceHub kind 18) and
 * the extras key under which a view model's key reaches its factory (ResourceHub.getModel).
 */
public class SharedHost {
    public static final String KEY_ID = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.DefaultKey";

    public final Handler handler;

    public SharedHost(Handler handler) {
        this.handler = handler;
    }
}
