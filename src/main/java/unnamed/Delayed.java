/*
 * Base for runnables that know when they fall due.
 */
package unnamed;

import android.os.SystemClock;

/** A task to run once its time, counted on the uptime clock, has come. */
public abstract class Delayed implements Runnable {
    public final long dueAtMillis;

    protected Delayed(long delayMillis) {
        // The due time is fixed at construction: an uptime of 1000 ms plus a delay of 250 gives
        // 1250. The uptime clock stops while the device sleeps.
        this.dueAtMillis = SystemClock.uptimeMillis() + delayMillis;
    }

    @Override
    public String toString() {
        return "Delayed[dueAt=" + dueAtMillis + ']';
    }
}
