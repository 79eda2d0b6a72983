/*
 * Pairs a generational work id with the action that stops that run.
 */
package unnamed;

/** Marks one run of a unit of work; stop() ends that run. */
public final class WorkToken {
    public final GenerationalWorkId id;
    private final Runnable stopAction;

    public WorkToken(GenerationalWorkId id, Runnable stopAction) {
        this.id = id;
        this.stopAction = stopAction;
    }

    public void stop() {
        // Runs the action on every call, and nothing here prevents a second stop.
        stopAction.run();
    }
}
