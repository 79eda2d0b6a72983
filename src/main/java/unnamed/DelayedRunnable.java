/*
 * Pairs a callback with the target it handles, passing the delay to the Delayed base; run hands
 * the target to the callback.
 */
package unnamed;

public final class DelayedRunnable extends Delayed {
    public final DelayTarget target;
    public final Callback callback;

    public DelayedRunnable(DelayTarget target, long delayMillis, Callback callback) {
        super(delayMillis);
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.handle(this.target);
    }

    @Override
    public final String toString() {
        // The callback is appended to the base description to show which action this task
        // performs.
        StringBuilder builder = (new StringBuilder()).append(super.toString());
        return builder.append(this.callback).toString();
    }
}
