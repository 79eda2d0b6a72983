package unnamed;

/** An owner with a lifecycle and a model store. */
public interface RegistryOwner extends LifecycleHost, StoreOwner {
}
