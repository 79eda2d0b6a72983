/*
 * Keeps one doubly linked modifier chain per layout, running from head to a fixed tail, plus a
 * link to the parent layout. add puts each new node just before the tail, so the order of adds is
 * the order from head to tail. Each node's aggregate kind set covers itself and every node after
 * it.
 */
package unnamed;

/** A layout: its modifier chain, which always ends in a TailNode, and its parent layout. */
public final class LayoutNodeRef {
    public final Chain nodes = new Chain();
    private final LayoutNodeRef parent;

    public LayoutNodeRef(LayoutNodeRef parent) {
        this.parent = parent;
        nodes.tail.layout = this;
        nodes.tail.isAttached = true;
        // The tail's aggregate starts as its own kind set, since no node follows it.
        nodes.tail.aggregateChildKindSet = nodes.tail.kindSet;
    }

    public LayoutNodeRef parentLayout() {
        return parent;
    }

    /** Inserts the node just before the tail, attaches it and updates the aggregate kind sets. */
    public void add(ModifierNode node) {
        // Example: with head A and tail T, adding B gives A, B, T. When only T is present, B
        // becomes the head.
        ModifierNode before = nodes.tail.parent;
        node.parent = before;
        node.child = nodes.tail;
        nodes.tail.parent = node;
        if (before == null) {
            nodes.head = node;
        } else {
            before.child = node;
        }
        node.layout = this;
        node.isAttached = true;
        // Walks from the tail back to the head, OR-ing in each kind set. Nodes before the new one
        // therefore get its kinds added to their aggregates too.
        int aggregate = 0;
        for (ModifierNode current = nodes.tail; current != null; current = current.parent) {
            aggregate |= current.kindSet;
            current.aggregateChildKindSet = aggregate;
        }
    }

    public static final class Chain {
        public final TailNode tail = new TailNode();
        public ModifierNode head = tail;
    }
}
