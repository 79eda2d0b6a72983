/*
 * Gives the JobScheduler that jobs are scheduled on. From API 34 it wraps the system scheduler in
 * a fixed namespace, so the app's jobs are kept apart from others. The last system scheduler seen
 * and its wrapper are cached in static fields.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

/** The JobScheduler that this app's work is scheduled on: from API 34 one in a namespace of its own. */
public final class JobSchedulerAccess {
    public static final String NAMESPACE = "ru.xmlex.homephotosync.work";
    private static JobScheduler base;
    private static JobScheduler namespaced;

    private JobSchedulerAccess() {
    }

    /**
     * Synchronized so that one thread at a time reads and replaces the two cache fields together.
     */
    public static synchronized JobScheduler forContext(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (Build.VERSION.SDK_INT < 34) {
            return scheduler;
        }
        // forNamespace makes a new wrapper on each call, so the one made for this scheduler is kept.
        if (scheduler != base) {
            base = scheduler;
            namespaced = scheduler.forNamespace(NAMESPACE);
        }
        return namespaced;
    }
}
