/*
 * Reacts only to ON_RESUME; every other lifecycle event passes without effect, and nothing here
 * unregisters the observer.
 */
package unnamed;

/** Shows the top screen afresh whenever its owner resumes, so it shows the data as it is now. */
public final class StateObserver implements LifecycleObserver {
    public final NavControllerState state;

    public StateObserver(NavControllerState state) {
        this.state = state;
    }

    @Override
    public void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_RESUME) {
            state.show();
        }
    }
}
