/*
 * Sets the draw or measure bit in a tab node's invalidation flags, keeping the bits already set.
 */
package unnamed;

public final class NodeInvalidation {
    private NodeInvalidation() {
    }

    public static void invalidateDraw(TabNode node) {
        node.invalidated |= TabNode.DRAW;
    }

    public static void invalidateMeasure(TabNode node) {
        node.invalidated |= TabNode.MEASURE;
    }
}
