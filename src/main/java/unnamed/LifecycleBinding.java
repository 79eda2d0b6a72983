/*
 * Registers a holder's state provider with a saved-state registry under tag and watches a
 * lifecycle until it is destroyed. The attached flag clears only on ON_DESTROY, which also removes
 * the observer, so attach can register again only after that.
 */
package unnamed;

public final class LifecycleBinding implements LifecycleObserver, AutoCloseable {
    public boolean attached;
    public final String tag;
    public final BindingHolder holder;

    public LifecycleBinding(String tag, BindingHolder holder) {
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }

    public final void attach(SavedStateRegistry savedStateRegistry, ListenerHolder listenerHolder) {
        if (!this.attached) {
            this.attached = true;
            listenerHolder.addObserver(this);
            StateProvider provider = (StateProvider) this.holder.handle.provider;
            savedStateRegistry.registerProvider(this.tag, provider);
        } else {
            // A second attach before destroy fails instead of registering twice.
            Checks.fail("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void close() {
    }
}
