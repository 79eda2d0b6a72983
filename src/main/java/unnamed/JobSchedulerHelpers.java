/*
 * Turns a WorkSpec into a persisted JobScheduler job for SyncJobService, and offers helpers that
 * list and cancel the app's jobs. schedule first looks up the job id stored for the spec's id and
 * generation. Only when there is none does it take the highest stored id plus one and record it.
 * Rescheduling the same generation therefore reuses its id. Jobs go through JobSchedulerAccess, so
 * from API 34 they are placed in the app's namespace.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.PersistableBundle;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import ru.xmlex.homephotosync.work.SyncJobService;

/**
 * Schedules WorkSpecs as JobScheduler jobs of SyncJobService. Each spec generation keeps one job
 * id, recorded in SystemIdInfo.
 */
public final class JobSchedulerHelpers {
    public static final String TAG = "WM-SystemJobScheduler";
    public static final String EXTRA_WORK_SPEC_ID = "EXTRA_WORK_SPEC_ID";

    /**
     * The application context is kept so the helper does not hold on to a shorter-lived context.
     */
    private final Context context;
    private final WorkDatabase_Impl database;

    public JobSchedulerHelpers(Context context, WorkDatabase_Impl database) {
        this.context = context.getApplicationContext();
        this.database = database;
    }

    public void schedule(WorkSpec spec) {
        // Wraps the database for the SystemIdInfo lookup and insert below.
        ResourceHub systemIds = new ResourceHub(database);
        SystemIdRecord record = systemIds.findSystemIdRecord(new GenerationalWorkId(spec.id, spec.generation));
        int jobId;
        if (record != null) {
            jobId = record.systemId;
        } else {
            // Example: with stored ids up to 41, the new job gets 42.
            jobId = nextJobId();
            systemIds.insertSystemIdRecord(new SystemIdRecord(spec.id, spec.generation, jobId));
        }
        PersistableBundle extras = new PersistableBundle();
        // The spec id is the only extra the job carries, stored under EXTRA_WORK_SPEC_ID.
        extras.putString(EXTRA_WORK_SPEC_ID, spec.id);
        JobInfo.Builder job = new JobInfo.Builder(jobId, new ComponentName(context, SyncJobService.class))
                .setExtras(extras)
                .setPersisted(true)
                .setRequiresCharging(spec.constraints.requiresCharging)
                .setRequiresDeviceIdle(spec.constraints.requiresDeviceIdle)
                .setRequiresBatteryNotLow(spec.constraints.requiresBatteryNotLow);
        // A periodic spec repeats every intervalDuration within a flex window of flexDuration. A
        // one-off spec waits at least initialDelay. The values go to JobInfo unchanged, and
        // JobInfo reads them as milliseconds.
        if (spec.isPeriodic()) {
            job.setPeriodic(spec.intervalDuration, spec.flexDuration);
        } else {
            job.setMinimumLatency(spec.initialDelay);
        }
        // Scheduling with an id that already has a job replaces that job, which is why each
        // generation keeps reusing its own id.
        JobSchedulerAccess.forContext(context).schedule(job.build());
    }

    /**
     * The next id is one more than the largest in SystemIdInfo. The cursor is closed and the query
     * released in finally, even when reading fails.
     */
    private int nextJobId() {
        RoomQuery query = RoomQuery.acquire(0, "SELECT MAX(system_id) FROM SystemIdInfo");
        Cursor cursor = DbUtils.query(database, query, false);
        try {
            // No row yet (MAX gives NULL, read as 0) starts the ids at 1.
            return cursor.moveToFirst() ? cursor.getInt(0) + 1 : 1;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** This app's jobs on the scheduler, or null when the scheduler cannot list them. */
    public static ArrayList<JobInfo> pendingJobs(Context context, JobScheduler scheduler) {
        // getAllPendingJobs can throw at runtime. In that case null tells callers the list could
        // not be read, which differs from an empty list meaning there are no jobs.
        List<JobInfo> jobs;
        try {
            jobs = scheduler.getAllPendingJobs();
        } catch (RuntimeException e) {
            WorkLogger.get().error(TAG, "getAllPendingJobs() failed", e);
            return null;
        }
        ComponentName service = new ComponentName(context, SyncJobService.class);
        ArrayList<JobInfo> own = new ArrayList<>();
        // Only jobs whose service is SyncJobService are kept, so jobs of other components on the
        // same scheduler are left out.
        for (JobInfo job : jobs) {
            if (service.equals(job.getService())) {
                own.add(job);
            }
        }
        return own;
    }

    /**
     * Cancels one job by id. A failure is logged and swallowed, so callers never see it.
     */
    public static void cancelJob(JobScheduler scheduler, int jobId) {
        try {
            scheduler.cancel(jobId);
        } catch (RuntimeException e) {
            WorkLogger.get().error(TAG, "Cancelling job " + jobId + " failed", e);
        }
    }
}
