/*
 * Keeps the cancelled press as its only state.
 */
package unnamed;

/** The press ended by a cancellation. */
public final class Resource implements ErrorCallback {
    public final ResourceValue press;

    public Resource(ResourceValue press) {
        this.press = press;
    }
}
