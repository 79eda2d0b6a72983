/*
 * Lists the six states in a fixed order; WorkSpecQueries matches states by these ordinals, so
 * entries must not move.
 */
package unnamed;

/** The lifecycle state of a WorkSpec; stored in the workspec table by ordinal. */
public enum WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
