/*
 * FolderSyncTask lists one folder's media, then launches one coroutine per item in the given
 * scope. Each coroutine waits for a permit of the shared Semaphore, uploads through loadCached and
 * records the result in the shared ScanState and error list. invoke returns once all are launched,
 * and the scope's owner waits for them. BackgroundTask deletes one source item.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Uploads every media file of one folder, at most as many at a time as the limiter allows,
 * counting each item in [stats] and keeping each failure in [errors].
 */
class FolderSyncTask(
    private val resolver: DestinationResolver,
    private val entry: Entry,
    private val errors: MutableList<NavError>,
    private val stats: AtomicReference<ScanState>,
    private val startedAt: Long,
    private val limiter: Semaphore,
    private val onProgress: ProgressListener,
    private val target: Node,
    private val overwrite: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = try {
            resolver.config.listMedia(entry)
        } catch (e: Exception) {
            // A listing failure is recorded as a single NotFound error and one failed count, and
            // no item is launched.
            errors.add(NavError(ErrorKind.NotFound, e.message ?: e.toString(), e))
            stats.updateAndGet { it.copy(failed = it.failed + 1) }
            return
        }
        // total is replaced with this folder's item count, not added to.
        stats.updateAndGet { it.copy(total = items.size) }
        // The policy is built once from startedAt, so every item is judged against the same
        // moment.
        val policy = entry.options.policy(startedAt)
        for (item in items) {
            scope.launch {
                // withPermit hands the permit back even when the upload throws, so failures don't
                // shrink the concurrency.
                limiter.withPermit {
                    DestinationResolver.publishScanState(stats, onProgress, entry, item.name, Status.Uploading)
                    try {
                        val outcome = resolver.loadCached(target, entry.name, policy, item, overwrite)
                        stats.updateAndGet {
                            // Only TransferCompleted counts as copied; every other outcome counts
                            // as skipped.
                            if (outcome == TransferCompleted) it.copy(processed = it.processed + 1, copied = it.copied + 1)
                            else it.copy(processed = it.processed + 1, skipped = it.skipped + 1)
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that a cancelled coroutine stops and is not counted as a
                        // failed item.
                        throw e
                    } catch (e: Exception) {
                        errors.add(NavError(ErrorKind.Unknown, "${item.name}: ${e.message ?: e.javaClass.simpleName}", e))
                        stats.updateAndGet { it.copy(processed = it.processed + 1, failed = it.failed + 1) }
                    }
                }
            }
        }
    }
}

/** Deletes a synced source item: a plain file, or a document through the resolver. */
class BackgroundTask(private val item: MediaEntry, private val resolver: ContentResolver) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val uri = Uri.parse(item.uri)
        // content URIs go through DocumentsContract; any other URI is treated as a file path, and
        // a URI without a path throws at the !! operator.
        return if (uri.scheme == "content") DocumentsContract.deleteDocument(resolver, uri) else File(uri.path!!).delete()
    }
}
