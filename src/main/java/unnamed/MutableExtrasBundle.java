/*
 * Extends ExtrasBundle, starting from the values of the bundle passed to the constructor.
 */
package unnamed;

/** A copy of an ExtrasBundle that the store adds its own values to. */
public final class MutableExtrasBundle extends ExtrasBundle {
    public MutableExtrasBundle(ExtrasBundle initial) {
        super(initial);
    }
}
