/*
 * Groups what an entry needs while it is on the back stack; attached is the only field that can
 * change.
 */
package unnamed;

import kotlin.Lazy;

/** Whether an entry is on the back stack, its lifecycle, model store and default model factory. */
public final class BackStackEntryState {
    public boolean attached;
    public final ObserverRegistry lifecycle;
    public final StoreOwner storeOwner;
    /**
     * Lazy, so the default ModelFactory is created on first use, not together with the entry.
     */
    public final Lazy<ModelFactory> defaultFactory;

    public BackStackEntryState(ObserverRegistry lifecycle, StoreOwner storeOwner, Lazy<ModelFactory> defaultFactory) {
        this.lifecycle = lifecycle;
        this.storeOwner = storeOwner;
        this.defaultFactory = defaultFactory;
    }
}
