/*
 * A node whose delegates form a singly linked list, with the newest first.
 */
package unnamed;

/** A node that holds other nodes as delegates, listed through their child field. */
public class DelegatingNode extends ModifierNode {
    public ModifierNode delegate;

    public DelegatingNode() {
        super(0);
    }

    /** The delegate goes first in the list, and its kinds become this node's kinds too. */
    public void addDelegate(ModifierNode node) {
        // The new node is linked before the head moves, so the earlier delegates stay reachable
        // behind it.
        node.child = delegate;
        delegate = node;
        // Kinds accumulate by OR: delegates with kinds 1 and 4 leave 5.
        kindSet |= node.kindSet;
    }
}
