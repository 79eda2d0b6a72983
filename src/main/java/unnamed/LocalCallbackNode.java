package unnamed;

/** A node whose callback gets each event with the Context provided to the node. */
public final class LocalCallbackNode {
    public final BinaryFunction onEvent;

    public LocalCallbackNode(BinaryFunction onEvent) {
        this.onEvent = onEvent;
    }
}
