package unnamed;

/** An action posted to run later. */
public final class DelayedAction implements Runnable {
    public final ActionFunction action;

    public DelayedAction(ActionFunction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
