/*
 * A single mutable slot that stays null until a subscription is stored.
 */
package unnamed;

/** The subscription open while a sync waits for its event. */
public final class SyncController {
    public Subscription subscription;
}
