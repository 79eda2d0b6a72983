/*
 * Maps anchor keys to float values, and the LinkedHashMap keeps them in the order they were added.
 */
package unnamed;

/** A draggable state that settles at anchors; hasAnchors is false until some are set. */
public class AnchoredState {
    public boolean hasAnchors;
    public final java.util.Map<Object, Float> anchors = new java.util.LinkedHashMap<>();
}
