/*
 * Moves from ActiveState to one value exactly once. Both methods lock the instance, so a read
 * never sees a half-made change and two resumes cannot both pass the check.
 */
package unnamed;

/** A result that is active until it is resumed once with its value. */
public final class PendingResult {
    private Object state = ActiveState.INSTANCE;

    public synchronized Object currentState() {
        return state;
    }

    public synchronized void resumeWith(Object value) {
        // A second resume throws and leaves the first value in place.
        if (!(state instanceof ActiveState)) {
            throw new IllegalStateException("Already resumed, but proposed with update " + value);
        }
        state = value;
    }
}
