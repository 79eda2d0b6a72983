package unnamed;

/** An event delivered to a node. */
public interface NodeEvent {
}
