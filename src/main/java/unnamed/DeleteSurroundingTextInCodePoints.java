/*
 * Same shape as DeleteSurroundingText, two lengths around the cursor, but under a distinct command
 * type.
 */
package unnamed;

public final class DeleteSurroundingTextInCodePoints implements EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextInCodePoints(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    @Override
    public String toString() {
        // For example, lengths 1 and 0 print
        // DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=1, lengthAfterCursor=0).
        return "DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=" + lengthBeforeCursor + ", lengthAfterCursor=" + lengthAfterCursor + ")";
    }
}
