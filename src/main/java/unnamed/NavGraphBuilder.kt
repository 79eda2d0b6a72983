package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.StateFlow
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

    @Volatile
    private var lastSummary: NavResult? = null

    /**
     * Syncs every folder (folderId null) or the one folder on the worker thread, publishing its
     * progress and summary to the status holder; done then runs on the main thread.
     */
    fun sync(folderId: Long?, done: Runnable) {
        worker.execute {
            try {
                val summary = runBlocking {
                    if (folderId == null) {
                        syncHub.sync { status.publishStatus(it) }
                    } else {
                        resolver.navigate(folderId, null) { status.publishStatus(it) }
                    }
                }
                lastSummary = summary
                status.publishSummary(summary)
            } catch (e: Exception) {
                status.publishStatus(ScanUpdate(message = "Sync failed: $e", status = Status.Done))
            }
            main.post(done)
        }
    }

    /** The current sync status and the counts of the last run started here, as one line. */
    fun statusText(): String {
        val now = (status.secondary as StateFlow<*>).value as ScanUpdate
        val last = lastSummary
        val text = StringBuilder("Sync: ").append(now.status)
        if (now.active) {
            text.append(' ').append(now.folderName).append(' ').append(now.processed).append('/').append(now.total)
        }
        if (now.message.isNotEmpty()) {
            text.append(" - ").append(now.message)
        }
        if (last != null) {
            text.append(" (last run: copied ${last.copied}, skipped ${last.skipped}, failed ${last.failed}")
            last.errors.firstOrNull()?.let { text.append(": ").append(it.message) }
            text.append(')')
        }
        return text.toString()
    }
}
