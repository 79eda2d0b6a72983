/*
 * Model whose only field is a BindingHolder created along with the instance.
 */
package unnamed;

/** The model that keeps a saved-state handle for its owner. */
public final class SavedStateViewModel extends ModelInstance {
    public final BindingHolder handle = new BindingHolder();
}
