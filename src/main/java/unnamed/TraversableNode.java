/*
 * A single-method contract: each implementation hands back the key object it is matched by.
 */
package unnamed;

/** A node that ancestor searches match by its traverse key. */
public interface TraversableNode {
    Object traverseKey();
}
