/*
 * Runs a folder's transfer to a destination and uploads single media items, reporting progress
 * through a listener. navigate resolves the folder and its settings, opens a destination unless
 * one is passed in, and runs a FolderSyncTask inside coroutineScope. The task shares an
 * AtomicReference of counters, a CopyOnWriteArrayList of errors and a Semaphore that limits
 * concurrency. Once the scope finishes, navigate turns the counters and errors into a folder
 * message and a final progress update. loadCached loads one item, uploads it under a built path,
 * may start a background task after a completed transfer, and removes temporary source files.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

/**
 * Transfers a folder's items to its destination and uploads single items,
 * reporting progress along the way.
 */
class DestinationResolver(
    internal val config: NavConfig,
    private val settingsStore: FileStore,
    private val nodeRepo: NodeRepository,
    private val contentResolver: ContentResolver,
    context: Context,
    private val mediaLoader: ResourceHub,
) {
    companion object {
        /** Reports the current counters of a running scan to the listener. */
        @JvmStatic
        suspend fun publishScanState(
            reference: AtomicReference<ScanState>,
            listener: suspend (ScanUpdate) -> Unit,
            entry: Entry,
            currentFile: String,
            status: Status,
        ) {
            // One snapshot is read, so processed and total in the update come from the same state.
            val state = reference.get()
            listener.invoke(
                ScanUpdate(
                    active = true,
                    folderName = entry.name,
                    processed = state.processed,
                    total = state.total,
                    currentFile = currentFile,
                    status = status,
                )
            )
        }
    }

    suspend fun navigate(folderId: Long, destination: Node?, onProgress: ProgressListener): NavResult {
        // A missing folder yields zero copied, zero skipped, one failed and a single NotFound
        // error.
        val entry = config.findFolder(folderId)
            ?: return NavResult(0, 0, 1, listOf(NavError(ErrorKind.NotFound, "Folder $folderId not found", null)))
        val defaults = settingsStore.loadSettings()
        // The folder's own mode replaces the default type only when it is non-null.
        val settings = defaults.copy(type = entry.options.mode ?: defaults.type)
        // A destination opened here is also closed here
        val ownsDestination = destination == null
        val target: Node
        if (destination == null) {
            // This return comes before the try, so nothing is opened and nothing needs closing.
            if (!settings.isConfigured(settings.type)) {
                config.updateMessage(folderId, "Destination is not configured")
                return NavResult(0, 0, 1, listOf(NavError(ErrorKind.Unknown, "Destination is not configured", null)))
            }
            target = nodeRepo.openDestination(settings)
        } else {
            target = destination
        }
        try {
            onProgress.invoke(ScanUpdate(active = true, folderName = entry.name, status = Status.Scanning))
            val startedAt = System.currentTimeMillis()
            val stats = AtomicReference(ScanState(0, 0, 0, 0, 0))
            val errors = CopyOnWriteArrayList<NavError>()
            // Clamped into 1..8, for example 0 becomes 1 and 12 becomes 8, and used as the
            // semaphore's permit count.
            val parallelism = entry.options.parallelism.coerceIn(1, 8)
            val limiter = Semaphore(parallelism)
            // Each destination type has its own overwrite option.
            val overwrite = when (settings.type.ordinal) {
                // Selection goes by enum position, so reordering the type's constants changes
                // which options apply.
                0 -> settings.localOptions.overwrite
                1 -> settings.remoteOptions.overwrite
                2 -> settings.s3Options.overwrite
                else -> throw NoWhenBranchMatchedException()
            }
            // coroutineScope returns only after every child coroutine started by the task has
            // finished, so the counters read below are final.
            coroutineScope(
                FolderSyncTask(this, entry, errors, stats, startedAt, limiter, onProgress, target, overwrite)
            )
            val finalStats = stats.get()
            // Only the first five error messages are joined with "; ", while the result below
            // still carries every error.
            val joined = errors.take(5).joinToString("; ") { it.message }
            var message: String? = if (joined.isBlank()) null else joined
            if (message == null) {
                // For example, copied 0, skipped 3 and failed 0 gives "Already on destination: 3".
                // Any copy or failure leaves the message null.
                message = if (finalStats.copied == 0 && finalStats.skipped > 0 && finalStats.failed == 0) {
                    "Already on destination: ${finalStats.skipped}"
                } else {
                    null
                }
            }
            // A null message is also stored, replacing whatever message the folder had before.
            config.updateMessage(folderId, message)
            onProgress.invoke(
                ScanUpdate(
                    active = false,
                    folderName = entry.name,
                    processed = finalStats.processed,
                    total = finalStats.total,
                    message = message ?: "",
                    status = Status.Done,
                )
            )
            return NavResult(finalStats.copied, finalStats.skipped, finalStats.failed, errors.toList())
        } finally {
            if (ownsDestination) {
                // A destination passed in by the caller stays open for the caller to close.
                target.client.close()
            }
        }
    }

    suspend fun loadCached(
        destination: Node,
        baseName: String,
        policy: RetentionPolicy,
        item: MediaItem,
        overwrite: Boolean,
    ): TransferOutcome {
        // Kept nullable so the finally block can tell whether loading got far enough to produce a
        // source.
        var source: SourceFile? = null
        try {
            source = mediaLoader.loadMedia(item, policy) as SourceFile
            val path = StatementCloser.appendSuffix(
                StatementCloser.buildFileName(baseName, item.name, item.createdAt, item.subfolder),
                source.suffix,
            )
            destination.client.createDirectories(path)
            val outcome = destination.upload(path, source, overwrite)
            // Outcomes other than TransferCompleted are returned without any follow-up work.
            if (outcome == TransferCompleted) {
                val cutoff = policy.cutoff
                // For example, with cutoff 1000 an item modified at 1500 qualifies. A null cutoff
                // qualifies only when deleteAll is set.
                if (policy.deleteAll || (cutoff != null && item.modifiedAt >= cutoff)) {
                    // Launched without waiting, so the outcome is returned before the background
                    // task finishes.
                    CoroutineLauncher.runOn(Dispatchers.IO, BackgroundTask(item, contentResolver))
                }
            }
            return outcome
        } finally {
            // Temporary copies are removed once the upload is over
            val file = source?.file
            // Only temporary sources are deleted, and other source files are left in place.
            if (file is TempFileSource) {
                File(file.path).delete()
            }
        }
    }
}
