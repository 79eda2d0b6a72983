/*
 * Runs the background sync when JobScheduler starts a job tied to a WorkManager work spec.
 * onStartJob reads the spec id from the job extras and looks the spec up on the task thread. If
 * the spec still needs running, it starts a SyncWorker on a thread of its own. The running map,
 * keyed by job id, lets both onStopJob and the timeout reach the worker. Every path ends with
 * jobFinished on the main-thread executor, without asking for a reschedule.
 */
package ru.xmlex.homephotosync.work;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import unnamed.GenerationalWorkId;
import unnamed.JobSchedulerHelpers;
import unnamed.ResourceHub;
import unnamed.SchedulerUtils;
import unnamed.SharedHost;
import unnamed.WorkLogger;
import unnamed.WorkSpec;
import unnamed.WorkToken;

/** Runs SyncWorker for the WorkSpec of a job when JobScheduler starts that job. */
public final class SyncJobService extends JobService {
    /**
     * Written on the task thread and the worker thread and read from onStopJob, so it must be a
     * concurrent map.
     */
    private final Map<Integer, SyncWorker> running = new ConcurrentHashMap<>();
    // A run still going after the work timeout (ResourceHub.startTimeout) is stopped.
    private final ResourceHub timeouts = new ResourceHub(new SharedHost(new Handler(Looper.getMainLooper())), running::values);

    @Override
    public boolean onStartJob(JobParameters params) {
        String workSpecId = params.getExtras().getString(JobSchedulerHelpers.EXTRA_WORK_SPEC_ID);
        Context context = getApplicationContext();
        ResourceHub tasks = SchedulerUtils.tasks();
        Executor mainThread = (Executor) tasks.quaternary;
        tasks.executeOnTaskThread(() -> {
            WorkSpec spec = workSpecId == null ? null : WorkDatabase_Impl.getInstance(context).workSpecDao().get(workSpecId);
            // Work that is gone from the database or finished does not run again.
            if (spec == null || spec.state.isFinished()) {
                mainThread.execute(() -> jobFinished(params, false));
                return;
            }
            SyncWorker worker = new SyncWorker(context);
            // The worker is registered before its thread starts, so onStopJob can find and stop it
            // at once.
            running.put(params.getJobId(), worker);
            WorkToken token = new WorkToken(new GenerationalWorkId(spec.id, spec.generation), worker::stop);
            timeouts.startTimeout(token);
            // The sync blocks until it ends, so it gets its own thread instead of holding up the
            // task thread.
            new Thread(() -> {
                try {
                    worker.run();
                } catch (RuntimeException e) {
                    WorkLogger.get().error(JobSchedulerHelpers.TAG, "Background sync failed", e);
                } finally {
                    // Runs whether the sync returns, throws or is stopped, so neither the timeout
                    // nor the map entry outlives the run.
                    timeouts.cancelTimeout(token);
                    running.remove(params.getJobId());
                    mainThread.execute(() -> jobFinished(params, false));
                }
            }, "hps-sync-worker").start();
        });
        // true tells JobScheduler the work goes on after this returns; jobFinished ends it later.
        return true;
    }

    /** Stops a run in progress; a run cut short is tried again. */
    @Override
    public boolean onStopJob(JobParameters params) {
        // Removing here makes the later remove in the finally block a no-op for this job id.
        SyncWorker worker = running.remove(params.getJobId());
        if (worker != null) {
            worker.stop();
        }
        return worker != null;
    }
}
