/*
 * Runs the app end to end under Robolectric: it seeds a photo folder and a backup folder, launches
 * MainActivity twice, and checks that exactly one periodic job with a six-hour interval is
 * pending. It then starts that job through SyncJobService with hand-built JobParameters and pumps
 * the main looper until the shadow reports the job finished. Meanwhile it collects the next
 * NavResult from the sync-status shared flow. Last, it checks that the backup holds the file and
 * that the home status text shows the background run's counts, then the counts of a Sync now run
 * that skips the copied file.
 */
package unnamed

import android.app.job.JobParameters
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.xmlex.homephotosync.MainActivity
import ru.xmlex.homephotosync.work.SyncJobService

@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun launchedAppLeavesOneSixHourJobWhoseRunUploadsNewFiles() {
        val app = RuntimeEnvironment.getApplication()
        val photos = tmp.newFolder("photos")
        val backup = tmp.newFolder("backup")
        File(photos, "a.jpg").writeText("jpeg bytes")
        FolderDao.get(app).insert(FolderEntity(Uri.fromFile(photos).toString(), "Photos"))
        // The local target is the backup folder, so a run writes plain files that the test can
        // read back from disk.
        FileStore(app).save(Settings(localOptions = LocalOptions(backup.path)))
        // A second launch keeps the one job; home stays open.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun status() = (home.get().window.decorView.findViewWithTag<TextView>("status")).text.toString()
        val tasksDone = CountDownLatch(1)
        // The latch opens only when the task thread reaches this posted block, so pending jobs are
        // read after the work the launches queued there before it.
        SchedulerUtils.tasks().executeOnTaskThread { tasksDone.countDown() }
        assertTrue(tasksDone.await(10, TimeUnit.SECONDS))

        val jobs = JobSchedulerAccess.forContext(app).allPendingJobs
        assertEquals(1, jobs.size)
        assertEquals(TimeUnit.HOURS.toMillis(6), jobs[0].intervalMillis)

        val service = Robolectric.buildService(SyncJobService::class.java).create().get()
        val params = JobParameters(null, null, jobs[0].id, jobs[0].extras, null, null, 0, false, false, false, null, null, null)
        val summaries = MainActivity.syncStatus(app).quaternary as SharedFlow<*>
        // Started undispatched on the Unconfined dispatcher, the collector subscribes before
        // onStartJob runs, so it cannot miss the summary the job emits.
        val summary = CoroutineScope(Dispatchers.Unconfined).async(start = CoroutineStart.UNDISPATCHED) { summaries.first() }
        assertTrue(service.onStartJob(params))
        val deadline = System.currentTimeMillis() + 20000
        // The job ends asynchronously, so the main looper is idled in 50 ms steps for up to 20 s.
        while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(shadowOf(service).isJobFinished)
        assertEquals(1, (runBlocking { withTimeout(5000) { summary.await() } } as NavResult).copied)
        assertEquals(listOf("jpeg bytes"), backup.walkTopDown().filter { it.isFile }.map { it.readText() }.toList())
        // Home shows the background run's summary, and then that of Sync now.
        home.pause().resume()
        assertEquals("Sync: Done (last run: copied 1, skipped 0, failed 0)", status())
        home.get().window.decorView.findViewWithTag<TextView>("Sync now").performClick()
        val shown = System.currentTimeMillis() + 20000
        // The second run finds a.jpg already in the backup, so it counts it as skipped; the loop
        // waits until that text appears.
        while (!status().contains("skipped 1") && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("Sync: Done (last run: copied 0, skipped 1, failed 0)", status())
    }
}
