/*
 * Keeps TransferStats listeners informed of one transfer at a time and lets each fold it into its
 * bitrate samples. Callers run transferStarted, then any number of bytesTransferred, then
 * transferEnded; the last two read the data spec stored by the first, and transferEnded clears it.
 * Only a tracker built with isNetwork set changes the stats; otherwise the loops lock each
 * listener and leave it untouched. Each listener is locked while its counters change, so several
 * trackers can feed one TransferStats.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Objects;

public abstract class AbstractTransferTracker implements TransferListenerRegistry {
    /**
     * Kept equal to the size of listeners; every loop runs up to this count.
     */
    public int listenerCount;
    public DataSpec dataSpec;
    public final boolean isNetwork;
    public final ArrayList listeners;

    public AbstractTransferTracker(boolean isNetwork) {
        this.isNetwork = isNetwork;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void addListener(TransferStats listener) {
        // Null listeners are rejected and duplicates ignored, so a listener is never counted
        // twice.
        Objects.requireNonNull(listener);
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            ++this.listenerCount;
        }
    }

    /**
     * Only checks that each registered listener is non-null; no listener state changes.
     */
    public final void notifyListenersInit() {
        for(int i = 0; i < this.listenerCount; ++i) {
            Objects.requireNonNull(this.listeners.get(i));
        }
    }

    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;

        for(int i = 0; i < this.listenerCount; ++i) {
            TransferStats stats = (TransferStats)this.listeners.get(i);
            boolean isNetwork = this.isNetwork;
            synchronized (stats) {
                Level defaults = TransferStats.DEFAULTS;
                if (isNetwork) {
                    // The first open stream starts the sample clock; streams opened while another
                    // is running share that sample.
                    if (stats.streamCount == 0) {
                        stats.sampleStartTimeMs = SystemClock.elapsedRealtime();
                    }
                    ++stats.streamCount;
                }
            }
        }
    }

    public final void bytesTransferred(int bytesTransferred) {
        DataSpec dataSpec = this.dataSpec;
        String tag = Util.TAG;

        for(int i = 0; i < this.listenerCount; ++i) {
            TransferStats stats = (TransferStats)this.listeners.get(i);
            boolean isNetwork = this.isNetwork;
            synchronized (stats) {
                Level defaults = TransferStats.DEFAULTS;
                boolean counted;
                if (isNetwork) {
                    int flags = dataSpec.flags;
                    counted = true;
                } else {
                    counted = false;
                }
                if (counted) {
                    stats.sampleBytesTransferred += (long) bytesTransferred;
                }
            }
        }
    }

    public final void transferEnded() {
        DataSpec dataSpec = this.dataSpec;
        String tag = Util.TAG;

        for(int i = 0; i < this.listenerCount; ++i) {
            TransferStats stats = (TransferStats)this.listeners.get(i);
            boolean isNetwork = this.isNetwork;
            synchronized (stats) {
                Level defaults = TransferStats.DEFAULTS;
                boolean counted;
                if (isNetwork) {
                    int flags = dataSpec.flags;
                    counted = true;
                } else {
                    counted = false;
                }
                if (counted) {
                    // transferEnded without a matching transferStarted on a network tracker fails
                    // here.
                    Assertions.checkState(stats.streamCount > 0);
                    long nowMs = SystemClock.elapsedRealtime();
                    // Example: 1,000,000 bytes in 2,000 ms adds a sample of 4,000,000 bits per
                    // second with weight 1,000.
                    int sampleElapsedTimeMs = (int) (nowMs - stats.sampleStartTimeMs);
                    stats.totalElapsedTimeMs += (long) sampleElapsedTimeMs;
                    long totalBytes = stats.totalBytesTransferred;
                    long sampleBytes = stats.sampleBytesTransferred;
                    stats.totalBytesTransferred = totalBytes + sampleBytes;
                    // When no time has passed, no sample is recorded and the sample byte counter
                    // is not reset.
                    if (sampleElapsedTimeMs > 0) {
                        // Bits per second, weighted by the square root of the sample size.
                        stats.bitrateSamples.addSample(sampleBytes * 8000.0F / sampleElapsedTimeMs, (int) Math.sqrt(sampleBytes));
                        // The estimate is updated only once 2,000 ms or 524,288 bytes have been
                        // seen in total; before that the previous estimate is reported.
                        if (stats.totalElapsedTimeMs >= 2000L || stats.totalBytesTransferred >= 524288L) {
                            stats.bitrateEstimate = (long) stats.bitrateSamples.estimate();
                        }
                        stats.notifySample(sampleElapsedTimeMs, stats.sampleBytesTransferred, stats.bitrateEstimate);
                        // Restarting the sample here means the next sample, including streams
                        // still open, is measured from this point.
                        stats.sampleStartTimeMs = nowMs;
                        stats.sampleBytesTransferred = 0L;
                    }
                    --stats.streamCount;
                }
            }
        }

        this.dataSpec = null;
    }
}
