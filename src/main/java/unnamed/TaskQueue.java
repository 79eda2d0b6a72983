/*
 * submit and poll lock the queue, but tasks run outside the lock, so a running task can submit
 * more tasks, which the same runPending loop then runs.
 */
package unnamed;

import java.util.ArrayDeque;

/** Tasks run later, in order, when the owner calls runPending; an urgent task goes first. */
public final class TaskQueue {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public synchronized void submit(Runnable task, boolean urgent) {
        if (urgent) {
            // Urgent tasks go to the front, so the latest urgent task runs first; submitting A,
            // then urgent B, then urgent C runs C, B, A.
            tasks.addFirst(task);
        } else {
            tasks.addLast(task);
        }
    }

    public void runPending() {
        Runnable task;
        while ((task = poll()) != null) {
            task.run();
        }
    }

    private synchronized Runnable poll() {
        return tasks.pollFirst();
    }
}
