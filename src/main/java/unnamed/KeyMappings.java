/*
 * Holds the shared test for the command modifier, read from the wrapped platform key event.
 */
package unnamed;

public final class KeyMappings {
    /** The command modifier is the Meta key (Command on Apple keyboards), not Ctrl. */
    public static final KeyEventPredicate IS_COMMAND_PRESSED = wrapped -> wrapped.event.isMetaPressed();

    private KeyMappings() {
    }
}
