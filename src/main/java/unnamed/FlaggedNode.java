/*
 * All instances report the same KEY object; flagged starts false and is set from outside.
 */
package unnamed;

/** A node that traversals look for by KEY; flagged marks it as the one they stop at. */
public final class FlaggedNode implements TraversableNode {
    public static final Object KEY = "unnamed.FlaggedNode";

    public boolean flagged;

    @Override
    public Object traverseKey() {
        return KEY;
    }
}
