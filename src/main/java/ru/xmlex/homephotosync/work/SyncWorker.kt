/*
 * Runs the whole sync of all folders on the calling thread and blocks until it ends. It publishes
 * progress, and then the summary, to the shared status holder. stop() may come from another thread
 * before or during the run.
 */
package ru.xmlex.homephotosync.work

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import ru.xmlex.homephotosync.MainActivity
import unnamed.ScanUpdate
import unnamed.Status

/**
 * The background sync that the periodic job runs: the same run over all folders as "Sync now",
 * with its progress and summary published to the app's status holder.
 */
class SyncWorker(private val context: Context) : Runnable {
    @Volatile
    private var job: Job? = null
    @Volatile
    private var stopped = false

    override fun run() {
        val status = MainActivity.syncStatus(context)
        try {
            val summary = runBlocking {
                // Keeps the coroutine's Job so stop() can cancel it. The stopped check just after
                // covers a stop() that came before the Job was stored.
                job = coroutineContext[Job]
                if (stopped) {
                    job?.cancel()
                }
                MainActivity.syncHub(context).sync { status.publishStatus(it) }
            }
            // Reached only when sync returns; a cancellation throws out of runBlocking and goes to
            // the catch instead.
            status.publishSummary(summary)
        } catch (e: Exception) {
            // As with "Sync now", a failed or stopped run is shown in the status.
            status.publishStatus(ScanUpdate(message = "Background sync failed: $e", status = Status.Done))
        }
    }

    /** Cancels the run; the sync stops before its next item. */
    fun stop() {
        stopped = true
        job?.cancel()
    }
}
