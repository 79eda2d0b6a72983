/*
 * An Executor that posts each task to the Handler held in the host's tertiary slot. Tasks run
 * later, on that handler's thread, and are never run inline by execute.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread through the handler of a task-executor ResourceHub (kind 24). */
public final class MainThreadExecutor implements Executor {
    private final ResourceHub host;

    public MainThreadExecutor(ResourceHub host) {
        this.host = host;
    }

    @Override
    public void execute(Runnable task) {
        ((Handler) host.tertiary).post(task);
    }
}
