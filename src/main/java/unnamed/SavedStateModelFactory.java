/*
 * Adds two final fields to ModelFactory, a lifecycle holder and a saved-state registry, both set
 * once in the constructor.
 */
package unnamed;

/** A ModelFactory for models whose saved-state binding must follow a registry and a lifecycle. */
public class SavedStateModelFactory extends ModelFactory {
    public final ListenerHolder lifecycle;
    public final SavedStateRegistry registry;

    public SavedStateModelFactory(ListenerHolder lifecycle, SavedStateRegistry registry) {
        this.lifecycle = lifecycle;
        this.registry = registry;
    }
}
