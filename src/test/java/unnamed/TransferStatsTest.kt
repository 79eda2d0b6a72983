/*
 * Feeds AbstractTransferTracker events into a TransferStats listener under the shadowed system
 * clock and checks the running totals and the bitrate samples. The transfer helper runs one whole
 * transfer and advances the clock by the given milliseconds between the bytes and the end.
 */
package unnamed

import android.net.Uri
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class TransferStatsTest {
    private class Tracker(isNetwork: Boolean) : AbstractTransferTracker(isNetwork)

    private fun transfer(tracker: Tracker, bytes: Int, millis: Long) {
        tracker.transferStarted(DataSpec(Uri.parse("https://example.com/a.jpg"), 0))
        tracker.bytesTransferred(bytes)
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
        tracker.transferEnded()
    }

    @Test
    fun networkTransfersUpdateSharedStatsAndLocalOnesDoNot() {
        val stats = TransferStats(1_000_000L)
        val samples = ArrayList<List<Long>>()
        stats.addSampleListener { ms, bytes, estimate -> samples.add(listOf(ms.toLong(), bytes, estimate)) }
        // Adding the same listener twice keeps a single entry.
        val network = Tracker(true).apply { addListener(stats); addListener(stats) }
        val local = Tracker(false).apply { addListener(stats) }
        assertEquals(1, network.listenerCount)

        // The local tracker's events never reach the stats: the stream count and byte totals below
        // reflect the network transfer alone.
        local.transferStarted(DataSpec(Uri.parse("file:///sdcard/a.jpg"), 0))
        local.bytesTransferred(999)
        network.transferStarted(DataSpec(Uri.parse("https://example.com/a.jpg"), 0))
        network.bytesTransferred(125_000)
        assertEquals(1, stats.streamCount)
        assertEquals(125_000L, stats.sampleBytesTransferred)
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        network.transferEnded()
        local.transferEnded()
        // Ending the network transfer folds its sample into the totals, closes the stream and
        // resets the sample bytes to zero.
        assertEquals(0, stats.streamCount)
        assertEquals(500L, stats.totalElapsedTimeMs)
        assertEquals(125_000L, stats.totalBytesTransferred)
        assertEquals(0L, stats.sampleBytesTransferred)
        // Under 2000 ms and 524288 bytes the estimate keeps its initial value.
        assertEquals(listOf(listOf(500L, 125_000L, 1_000_000L)), samples)

        // 600000 bytes in 1 s weighs more than the first sample, so the median is its 4.8 Mbit/s.
        transfer(network, 600_000, 1000)
        // Totals add up across transfers: 125000 + 600000 = 725000 bytes.
        assertEquals(725_000L, stats.totalBytesTransferred)
        assertEquals(4_800_000L, stats.bitrateEstimate)
    }
}
