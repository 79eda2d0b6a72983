/*
 * Checks the two flows of a ResourceHub. secondary is a StateFlow that holds the latest ScanUpdate
 * and starts from the default one. quaternary is a SharedFlow that carries the NavResult summary.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SyncStatusTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun keepsTheLatestStatusAndEmitsTheSummaryBeforeDone() = runBlocking {
        val holder = ResourceHub(17)
        val status = holder.secondary as StateFlow<ScanUpdate>
        assertEquals(ScanUpdate(), status.value)

        val running = ScanUpdate(true, "a", 1, 3, "1.jpg", "", Status.Uploading)
        holder.publishStatus(running)
        assertEquals(running, status.value)

        val summary = NavResult(2, 1, 0, emptyList())
        // Starting undispatched subscribes the collector before publishSummary runs. It reads the
        // status at the moment the summary arrives, and that status must still be Uploading, so
        // the summary is emitted before the status turns Done.
        val statusAtSummary = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            (holder.quaternary as SharedFlow<NavResult>).first().let { it to status.value.status }
        }
        holder.publishSummary(summary)
        assertEquals(summary to Status.Uploading, statusAtSummary.await())
        assertEquals(ScanUpdate(status = Status.Done), status.value)
    }
}
