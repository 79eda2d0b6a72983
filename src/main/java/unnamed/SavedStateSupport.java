/*
 * Links a model's saved-state binding, stored among its closeables, to a registry and a lifecycle.
 */
package unnamed;

/** Saved state of models: a model's LifecycleBinding is kept among its closeables under TAG. */
public final class SavedStateSupport {
    public static final String TAG = "unnamed.SavedStateSupport.binding";

    private SavedStateSupport() {
    }

    /** Attaches the model's binding to the registry and lifecycle unless it is attached already. */
    public static void attach(ModelInstance model, SavedStateRegistry registry, ListenerHolder lifecycle) {
        // instanceof also rejects null, so a model with nothing stored under TAG is skipped
        // silently.
        AutoCloseable closeable = model.getCloseable(TAG);
        // A binding already flagged attached is left alone, so repeated calls do not attach it
        // twice.
        if (closeable instanceof LifecycleBinding && !((LifecycleBinding) closeable).attached) {
            ((LifecycleBinding) closeable).attach(registry, lifecycle);
        }
    }
}
