/*
 * Cancelling removes task from host.view's pending callbacks, so a run that hasn't begun yet is
 * dropped.
 */
package unnamed;

public final class ViewCallbackCanceller implements CancelHandle {
    public final ViewHolder host;
    public final Runnable task;

    public ViewCallbackCanceller(ViewHolder host, Runnable task)
    {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void cancel()
    {
        host.view.removeCallbacks(task);
    }
}
