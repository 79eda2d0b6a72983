package unnamed;

/** The event a waiting sync is released by. */
public interface SyncEvent {
}
