/*
 * A process-wide FIFO queue of runnables. post appends under the class lock. flush takes one item
 * at a time under the lock and runs it outside the lock, so work posted during a flush runs in
 * that same flush.
 */
package unnamed;

import java.util.ArrayDeque;

/** Work posted to run at the next release point; flush runs all of it, in order. */
public final class PendingWork {
    private static final ArrayDeque<Runnable> WORK = new ArrayDeque<>();

    private PendingWork() {
    }

    public static synchronized void post(Runnable work) {
        WORK.addLast(work);
    }

    public static void flush() {
        Runnable work;
        while ((work = poll()) != null) {
            // If a runnable throws, flush stops and the rest of the work stays queued for the next
            // flush.
            work.run();
        }
    }

    private static synchronized Runnable poll() {
        return WORK.pollFirst();
    }
}
