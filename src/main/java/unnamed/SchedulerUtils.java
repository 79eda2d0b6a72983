/*
 * Writes a work request into the WorkDatabase and hands unfinished work to schedulers. enqueue
 * moves everything onto the single thread from tasks(): it inserts the spec inside a transaction,
 * then runs a WorkStopTask through DispatchTask. schedule marks eligible specs as scheduled inside
 * one transaction and only afterwards passes them to each scheduler. The lazily created tasks hub
 * is shared by every caller.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.time.Clock;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** Enqueues work into the work database and hands enqueued work to the schedulers. */
public final class SchedulerUtils {
    /**
     * Created by the first tasks() call and then reused. Access goes through the synchronized
     * getter.
     */
    private static ResourceHub tasks;

    private SchedulerUtils() {
    }

    /** The task executor (ResourceHub kind 24) on whose one thread all work bookkeeping runs. */
    public static synchronized ResourceHub tasks() {
        if (tasks == null) {
            tasks = new ResourceHub(Executors.newSingleThreadExecutor());
        }
        return tasks;
    }

    /**
     * Stores the request's spec unless its worker class already has unfinished work (that work is
     * kept), then cancels this app's jobs and schedules all unfinished work again. Runs on the
     * task thread.
     */
    public static void enqueue(Context context, WorkRequest request) {
        // The application context is captured, so the queued lambda does not hold the caller's
        // context.
        Context app = context.getApplicationContext();
        tasks().executeOnTaskThread(() -> {
            WorkDatabase_Impl database = WorkDatabase_Impl.getInstance(app);
            WorkSpecQueries workSpecs = database.workSpecDao();
            Clock clock = Clock.systemUTC();
            // The unfinished-work query and the insert share one transaction.
            database.beginTransaction();
            try {
                // If any unfinished spec exists for this worker class, the new request is dropped
                // rather than merged, and only the reschedule below still runs.
                if (workSpecs.unfinished(request.workSpec.workerClassName).isEmpty()) {
                    request.workSpec.lastEnqueueTime = clock.millis();
                    workSpecs.insert(request.workSpec);
                }
                database.setTransactionSuccessful();
            } finally {
                // endTransaction without setTransactionSuccessful rolls back, so a failing query
                // or insert leaves the database unchanged.
                database.endTransaction();
            }
            // The stop-and-reschedule runs after the transaction has ended, with one job scheduler
            // bound to this database.
            List<JobSchedulerHelpers> schedulers = Collections.singletonList(new JobSchedulerHelpers(app, database));
            // Any kind outside 0 to 28 is DispatchTask's stop-and-reschedule.
            new DispatchTask(-1, new WorkStopTask(app, database, clock, schedulers)).invoke();
        });
    }

    /** Marks the enqueued, not yet scheduled work as scheduled now and hands it to each scheduler. */
    public static void schedule(Clock configuration, WorkDatabase database, List<JobSchedulerHelpers> schedulers) {
        WorkSpecQueries workSpecs = database.workSpecDao();
        List<WorkSpec> eligible;
        database.beginTransaction();
        try {
            // Reading and marking happen in one transaction, so the marks commit together with the
            // list that was read.
            eligible = workSpecs.eligibleForScheduling();
            for (WorkSpec spec : eligible) {
                // Each spec gets its own millis() reading, so timestamps within one batch can
                // differ slightly.
                workSpecs.markScheduled(spec.id, configuration.millis());
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Schedulers are called only after the commit. If a mark throws, no scheduler runs. Every
        // scheduler receives every spec, and an empty list calls none.
        for (JobSchedulerHelpers scheduler : schedulers) {
            for (WorkSpec spec : eligible) {
                scheduler.schedule(spec);
            }
        }
    }
}
