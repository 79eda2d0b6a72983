/*
 * Builds a ProviderHolder around a ResourceHub made from the owner's store, the given factory and
 * a fresh ExtrasBundle.
 */
package unnamed;

public final class ViewModelProviders {
    private ViewModelProviders() {
    }

    /** A provider over the owner's store; bit 4 of mask leaves the extras at their default, none. */
    public static ProviderHolder create(StoreOwner owner, ModelFactory factory, int mask) {
        return new ProviderHolder(new ResourceHub(owner.getStore(), factory, new ExtrasBundle()));
    }
}
