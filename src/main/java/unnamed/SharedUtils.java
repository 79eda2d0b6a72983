/*
 * Static helpers that throw IllegalStateException when a required condition or attachment is
 * missing, plus a pop that tolerates null.
 */
package unnamed;

/** Small checks and node helpers used by ResourceHub. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /**
     * The caller builds the message before the check runs, even when condition is true.
     */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** The layout the node is attached to. */
    public static LayoutNodeRef requireLayoutNode(ModifierNode node) {
        LayoutNodeRef layout = node.getNode().layout;
        if (layout == null) {
            throw new IllegalStateException("The node is not attached to a layout");
        }
        return layout;
    }

    /** The top of the stack, removed, or null when there is no stack or it is empty. */
    public static ModifierNode popOrNull(NodeStack stack) {
        return stack == null || stack.isEmpty() ? null : stack.pop();
    }
}
