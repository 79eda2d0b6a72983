/*
 * A lifecycle observer that acts only on ON_DESTROY. It unregisters itself, and if the host also
 * owns a model store, it clears every model before emptying the store's map. Every other event is
 * ignored.
 */
package unnamed;

/** On destroy, clears the models of its host's store and stops observing. */
public final class OwnerObserver implements LifecycleObserver {
    public final int kind;
    public final LifecycleHost host;

    public OwnerObserver(int kind, LifecycleHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            // Removal comes first, so this observer is already unregistered even if clearing a
            // model throws.
            host.lifecycle().removeObserver(this);
            if (host instanceof StoreOwner) {
                ModelStore store = ((StoreOwner) host).getStore();
                for (ModelInstance model : store.map.values()) {
                    model.clear();
                }
                // The map is emptied only after every model's clear has run. A host without a
                // store is only unregistered.
                store.map.clear();
            }
        }
    }
}
