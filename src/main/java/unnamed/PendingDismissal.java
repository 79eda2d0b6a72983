/*
 * Keeps a reference to one PendingResult and nothing else.
 */
package unnamed;

public final class PendingDismissal {
    public final PendingResult result;

    public PendingDismissal(PendingResult result) {
        this.result = result;
    }
}
