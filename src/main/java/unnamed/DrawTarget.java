/*
 * An immutable holder of the content object that deferred drawing will render.
 */
package unnamed;

/** Where deferred drawing goes: the content drawn once a size is known. */
public final class DrawTarget {
    public final Object content;

    public DrawTarget(Object content) {
        this.content = content;
    }
}
