/*
 * Forwards to CommonUtils.currentValueOf, which asks the key for the node's value.
 */
package unnamed;

public final class CompositionLocals {
    private CompositionLocals() {
    }

    public static Object currentValueOf(Object node, CompositionKeys key) {
        return CommonUtils.currentValueOf(node, key);
    }
}
