package unnamed;

/** A press event: the press itself (ResourceValue), its release or its cancellation. */
public interface ErrorCallback {
}
