/*
 * A commit command: the text wrapped as EditCommand.Text plus the new cursor position, both fixed
 * at construction.
 */
package unnamed;

public final class CommitText implements EditCommand {
    public final EditCommand.Text annotatedText;
    public final int newCursorPosition;

    public CommitText(String text, int newCursorPosition) {
        this.annotatedText = new EditCommand.Text(text);
        this.newCursorPosition = newCursorPosition;
    }
}
