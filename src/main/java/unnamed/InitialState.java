/*
 * A singleton sentinel with no state of its own, compared by identity.
 */
package unnamed;

/** Marks a value that has not been computed yet. */
public final class InitialState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }
}
