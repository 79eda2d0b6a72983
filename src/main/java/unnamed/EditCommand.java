/*
 * Marker interface for input commands; Text is a plain immutable holder of one string.
 */
package unnamed;

/** One change an input method asks of the edited text. */
public interface EditCommand {

    /** The text that a commit or composing command carries. */
    final class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }
}
