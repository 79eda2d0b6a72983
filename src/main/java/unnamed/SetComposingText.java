/*
 * Edit command that wraps the text in EditCommand.Text at construction and keeps the cursor
 * position as given.
 */
package unnamed;

public final class SetComposingText implements EditCommand {
    public final EditCommand.Text annotatedText;
    public final int newCursorPosition;

    public SetComposingText(String text, int newCursorPosition) {
        this.annotatedText = new EditCommand.Text(text);
        this.newCursorPosition = newCursorPosition;
    }
}
