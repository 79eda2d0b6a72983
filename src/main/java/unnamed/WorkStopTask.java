/*
 * Bundles the context, work database, clock and scheduler helpers as final fields, so one object
 * carries everything the rescheduling step reads. The scheduler list is stored as the same
 * reference that was passed in.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.time.Clock;
import java.util.List;

/** What DispatchTask's default kind needs to cancel this app's jobs and schedule the work anew. */
public final class WorkStopTask {
    public final Context context;
    public final WorkDatabase workDatabase;
    /** The clock that marks when work was handed to the schedulers. */
    public final Clock configuration;
    public final List<JobSchedulerHelpers> schedulers;

    public WorkStopTask(Context context, WorkDatabase workDatabase, Clock configuration, List<JobSchedulerHelpers> schedulers) {
        this.context = context;
        this.workDatabase = workDatabase;
        this.configuration = configuration;
        this.schedulers = schedulers;
    }
}
