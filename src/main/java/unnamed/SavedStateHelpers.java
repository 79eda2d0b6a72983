/*
 * Fetches the owner's SavedStateViewModel through a provider built over the owner's store, always
 * under the fixed KEY.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class SavedStateHelpers {
    public static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    private SavedStateHelpers() {
    }

    /** The owner's saved-state model, created in its store on first use. */
    public static SavedStateViewModel createHandle(StoreOwner owner) {
        ResourceHub provider = (ResourceHub) ViewModelProviders.create(owner, new ModelFactory(), 4).provider;
        // Because the key is fixed, every call for the same owner reaches the same slot. The cast
        // expects that slot to hold a SavedStateViewModel.
        return (SavedStateViewModel) provider.getModel(Reflection.getOrCreateKotlinClass(SavedStateViewModel.class), KEY);
    }
}
