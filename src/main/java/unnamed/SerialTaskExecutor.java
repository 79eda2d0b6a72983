/*
 * Queues tasks and forwards them to the backing executor one at a time. execute wraps each task so
 * that, when it finishes or throws, the next queued task starts. active is the task currently
 * handed out, and null when idle. Both methods lock the same instance.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one at a time, in the order given, on a backing executor. */
public final class SerialTaskExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // The finally lets a failing task still release the queue, so one exception does not stall
        // the tasks behind it.
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        // Only an idle executor starts the chain. Otherwise the running task's finally picks up
        // this one.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        // poll returns null on an empty queue, which marks the executor idle for the next execute.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
