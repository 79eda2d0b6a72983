/*
 * Owns one observer registry, returns it from both lifecycle accessors, and forwards each
 * lifecycle event to it with itself as the source.
 */
package unnamed;

/** The lifecycle owner that the screens are shown for; the activity passes its events on to it. */
public final class NavController implements LifecycleHost, LifecycleSource {
    private final ObserverRegistry registry = new ObserverRegistry();

    @Override
    public ObserverRegistry lifecycle() {
        return registry;
    }

    @Override
    public ObserverRegistry getLifecycle() {
        return registry;
    }

    public void handleEvent(LifecycleEvent event) {
        registry.handleEvent(this, event);
    }
}
