/*
 * Holds the activity's shared objects and runs syncs off the main thread. sync runs either the
 * whole sync or one folder's navigation on the worker, publishes status updates and the final
 * summary to the status holder, and then posts the callback to the main looper. statusText
 * combines the current status value with the last summary that summaries kept.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/** The app's objects that the screens use, and the sync runs that the screens start. */
class NavGraphBuilder(
    @JvmField val activity: Activity,
    @JvmField val folders: FolderDao,
    @JvmField val settings: FileStore,
    @JvmField val syncHub: ResourceHub,
    @JvmField val status: ResourceHub,
    @JvmField val resolver: DestinationResolver,
    private val worker: Executor,
) {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Unconfined dispatch runs the summaries collector on the emitting thread rather than a fixed
     * one.
     */
    private val collecting = CoroutineScope(Dispatchers.Unconfined)

    /** The last summary that the status holder emitted while the activity lives, from any run. */
    @Suppress("UNCHECKED_CAST")
    private val summaries = (status.quaternary as SharedFlow<NavResult>).stateIn(collecting, SharingStarted.Eagerly, null)

    /**
     * Syncs every folder (folderId null) or the one folder on the worker thread, publishing its
     * progress and summary to the status holder; done then runs on the main thread.
     */
    fun sync(folderId: Long?, done: Runnable) {
        worker.execute {
            try {
                // Holds the worker thread until the suspending run returns its summary.
                val summary = runBlocking {
                    if (folderId == null) {
                        syncHub.sync { status.publishStatus(it) }
                    } else {
                        resolver.navigate(folderId, null) { status.publishStatus(it) }
                    }
                }
                status.publishSummary(summary)
            } catch (e: Exception) {
                // A failure publishes a Done status with the exception text and no summary, so
                // summaries keeps an earlier run's counts.
                status.publishStatus(ScanUpdate(message = "Sync failed: $e", status = Status.Done))
            }
            // Posted after both success and a caught Exception, so the callback runs on the main
            // thread in either case.
            main.post(done)
        }
    }

    /** Stops collecting the summaries; the activity calls it when it is destroyed. */
    fun close() = collecting.cancel()

    /** The current sync status and the counts of the last run, as one line. */
    fun statusText(): String {
        // Assumes the holder's secondary is a StateFlow of ScanUpdate; any other type throws
        // ClassCastException.
        val now = (status.secondary as StateFlow<*>).value as ScanUpdate
        val last = summaries.value
        val text = StringBuilder("Sync: ").append(now.status)
        // Progress appears only while a run is active; for example, folder Photos at 3 of 10 adds
        // " Photos 3/10".
        if (now.active) {
            text.append(' ').append(now.folderName).append(' ').append(now.processed).append('/').append(now.total)
        }
        if (now.message.isNotEmpty()) {
            text.append(" - ").append(now.message)
        }
        // Null until the first summary is emitted after creation, because stateIn starts from
        // null.
        if (last != null) {
            text.append(" (last run: copied ${last.copied}, skipped ${last.skipped}, failed ${last.failed}")
            last.errors.firstOrNull()?.let { text.append(": ").append(it.message) }
            text.append(')')
        }
        return text.toString()
    }
}
