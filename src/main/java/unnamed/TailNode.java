/*
 * Adds no members of its own; it only passes 0 to ModifierNode.
 */
package unnamed;

/** The fixed last node of every layout's modifier chain. */
public final class TailNode extends ModifierNode {
    public TailNode() {
        super(0);
    }
}
