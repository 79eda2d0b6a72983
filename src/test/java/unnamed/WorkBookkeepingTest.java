/*
 * Exercises work bookkeeping: system id records kept in a WorkDatabase_Impl behind ResourceHub,
 * run timeouts posted on the main looper, an ordered task executor, stopping and rescheduling
 * jobs, and WorkRequestBuilder validation. The database lookups refuse the main thread, so offMain
 * runs each such call on a fresh single-thread executor and waits for it. Robolectric's paused
 * main looper lets the timeout test advance time by exact amounts.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase_Impl;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.xmlex.homephotosync.work.SyncJobService;

@RunWith(RobolectricTestRunner.class)
public class WorkBookkeepingTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * get rethrows a failure of the call wrapped in ExecutionException, and gives up after 10
     * seconds.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void systemIdsAreFoundByIdAndGenerationOffTheMainThread() throws Exception {
        ResourceHub dao = new ResourceHub(new WorkDatabase_Impl(app, null));
        offMain(() -> {
            dao.insertSystemIdRecord(new SystemIdRecord("a", 0, 7));
            dao.insertSystemIdRecord(new SystemIdRecord("a", 1, 8));
            // A second record for the same id and generation replaces the first, so the lookup
            // returns 9 rather than 8.
            dao.insertSystemIdRecord(new SystemIdRecord("a", 1, 9));
            return null;
        });
        assertEquals(7, (int) offMain(() -> dao.findSystemIdRecord(new GenerationalWorkId("a", 0)).systemId));
        assertEquals(9, (int) offMain(() -> dao.findSystemIdRecord(new GenerationalWorkId("a", 1)).systemId));
        // An unknown id gives null.
        assertNull(offMain(() -> dao.findSystemIdRecord(new GenerationalWorkId("b", 0))));
        // Run on the test's own main thread, the same lookup throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> dao.findSystemIdRecord(new GenerationalWorkId("a", 0)));
    }

    @Test
    public void timeoutStopsTheRunAfterNinetyMinutesUnlessCancelled() {
        ResourceHub timeouts = new ResourceHub(new SharedHost(new Handler(Looper.getMainLooper())), new FileStore(app));
        AtomicInteger stops = new AtomicInteger();
        WorkToken a = new WorkToken(new GenerationalWorkId("a", 0), () -> stops.addAndGet(1));
        WorkToken b = new WorkToken(new GenerationalWorkId("b", 0), () -> stops.addAndGet(10));
        // Both timeouts start together, and cancelling b removes its stop; b would add 10, so a
        // count of 1 can only come from a.
        timeouts.startTimeout(a);
        timeouts.startTimeout(b);
        timeouts.cancelTimeout(b);
        // At 89 minutes nothing has fired yet; one more minute reaches 90 and a's stop runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
        assertEquals(0, stops.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, stops.get());
        // Three more hours add nothing, so each timeout fires once and is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(1, stops.get());
    }

    @Test
    public void taskExecutorRunsTasksInOrderOffTheMainThread() throws Exception {
        // There are four pool threads, yet every task is expected in submission order; a -1 would
        // mark a task that ran on the main thread.
        ResourceHub tasks = new ResourceHub(Executors.newFixedThreadPool(4));
        List<Integer> seen = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            int n = i;
            tasks.executeOnTaskThread(() -> {
                seen.add(Looper.getMainLooper().isCurrentThread() ? -1 : n);
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) seen.get(i));
        }
    }

    @Test
    public void stopWorkCancelsThisAppsJobsAndReschedulesUnfinishedWork() throws Exception {
        WorkDatabase_Impl db = new WorkDatabase_Impl(app, null);
        // The default builder gives a periodic request; after the stop it is expected back in the
        // scheduler with a six-hour interval.
        WorkSpec periodic = new WorkRequestBuilder().build().workSpec;
        WorkSpec finished = new WorkRequestBuilder().build().workSpec;
        // A SUCCEEDED spec counts as finished, and no job is made for it again.
        finished.state = WorkState.SUCCEEDED;
        // work is the scheduler that JobSchedulerAccess returns for the app, and plain is the
        // system service. After the stop, jobs 41 and 43 for SyncJobService are gone, while 42 for
        // another component stays.
        JobScheduler work = JobSchedulerAccess.forContext(app);
        JobScheduler plain = app.getSystemService(JobScheduler.class);
        ComponentName service = new ComponentName(app, SyncJobService.class);
        plain.schedule(new JobInfo.Builder(41, service).setMinimumLatency(1000).build());
        plain.schedule(new JobInfo.Builder(42, new ComponentName(app, "other.Service")).setMinimumLatency(1000).build());
        work.schedule(new JobInfo.Builder(43, service).setMinimumLatency(1000).build());
        // Inserting the specs and running WorkStopTask both touch the database, so they run
        // together off the main thread.
        offMain(() -> {
            db.workSpecDao().insert(periodic);
            db.workSpecDao().insert(finished);
            db.workSpecDao().markScheduled(periodic.id, 5L);
            new DispatchTask(-1, new WorkStopTask(app, db, Clock.systemUTC(),
                    Collections.singletonList(new JobSchedulerHelpers(app, db)))).invoke();
            return null;
        });
        List<JobInfo> jobs = work.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(periodic.id, jobs.get(0).getExtras().getString(JobSchedulerHelpers.EXTRA_WORK_SPEC_ID));
        assertEquals(TimeUnit.HOURS.toMillis(6), jobs.get(0).getIntervalMillis());
        // The rescheduled job's id must equal the system id stored for the spec at generation 0,
        // which ties the job to its database record.
        int systemId = offMain(() -> new ResourceHub(db).findSystemIdRecord(new GenerationalWorkId(periodic.id, 0)).systemId);
        assertEquals(systemId, jobs.get(0).getId());
        assertEquals(1, plain.getAllPendingJobs().size());
        assertEquals(42, plain.getAllPendingJobs().get(0).getId());
    }

    @Test
    public void buildGivesEachRequestItsOwnIdAndRefusesInvalidSpecs() {
        WorkRequestBuilder builder = new WorkRequestBuilder();
        WorkRequest first = builder.build();
        assertTrue(first instanceof PeriodicWorkRequest);
        // Each build makes a new id, so one builder can be built repeatedly.
        assertNotEquals(first.id, builder.build().id);
        assertEquals("SyncWorker", first.workSpec.traceTag);
        // Passing a class gives a one-time request instead of a periodic one.
        assertTrue(new WorkRequestBuilder(Clock.class).build() instanceof OneTimeWorkRequest);

        // For both request kinds, backoff criteria are refused when only the constraints' second
        // flag is set.
        for (WorkRequestBuilder idle : new WorkRequestBuilder[] {new WorkRequestBuilder(), new WorkRequestBuilder(Clock.class)}) {
            idle.backoffCriteriaSet = true;
            idle.workSpec.constraints = new Constraints(false, true, false, Collections.emptySet());
            assertRefused(idle, "Cannot set backoff criteria on an idle mode job");
        }
        // Expedited is checked per kind, and a periodic request refuses it outright.
        builder.workSpec.expedited = true;
        assertRefused(builder, "PeriodicWorkRequests cannot be expedited");
        WorkRequestBuilder oneTime = new WorkRequestBuilder(Clock.class);
        oneTime.workSpec.expedited = true;
        // An expedited job is still refused when only the first constraint flag is set.
        oneTime.workSpec.constraints = new Constraints(true, false, false, Collections.emptySet());
        assertRefused(oneTime, "Expedited jobs only support network and storage constraints");
        oneTime.workSpec.constraints = Constraints.NONE;
        // Even 1 ms of initial delay is refused.
        oneTime.workSpec.initialDelay = 1L;
        assertRefused(oneTime, "Expedited jobs cannot be delayed");
        oneTime.workSpec.initialDelay = 0L;
        // With no constraints and no delay, the expedited one-time request builds and keeps its
        // flag.
        assertTrue(oneTime.build().workSpec.expedited);
    }

    /**
     * Checks both the exception type and its exact message.
     */
    private static void assertRefused(WorkRequestBuilder builder, String message) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, builder::build).getMessage());
    }
}
