/*
 * Represents one node of a doubly linked modifier chain, with its kind bits, its attachment flag
 * and its owning layout; getNode returns the node itself.
 */
package unnamed;

/**
 * One node of a layout's modifier chain: parent points toward the chain's head, child toward its
 * tail (in a delegate list, child is the next delegate). kindSet holds the node's kind bits and
 * aggregateChildKindSet those of the node and every node after it.
 */
public class ModifierNode {
    public int kindSet;
    public int aggregateChildKindSet;
    public ModifierNode parent;
    public ModifierNode child;
    public LayoutNodeRef layout;
    public boolean isAttached;

    public ModifierNode(int kindSet) {
        this.kindSet = kindSet;
    }

    public ModifierNode getNode() {
        return this;
    }
}
