/*
 * Holds mutable bandwidth fields that callers update directly, a list of SampleListeners told of
 * each finished sample, and a WeightedMedian over at most 2000 units of sample weight.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bandwidth statistics shared by the transfers that report to it (see AbstractTransferTracker,
 * which updates the fields under this object's lock): open streams, the current sample and the
 * totals, and a bitrate estimate from the weighted median of past samples.
 */
public final class TransferStats {
    public static final Level DEFAULTS = Level.DEFAULT;

    /** Told of each finished sample: its duration, its bytes and the bitrate estimate then. */
    public interface SampleListener {
        void onSample(int elapsedMs, long bytes, long bitrateEstimate);
    }

    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalElapsedTimeMs;
    public long totalBytesTransferred;
    public long bitrateEstimate;
    public final WeightedMedian bitrateSamples = new WeightedMedian(2000);
    private final CopyOnWriteArrayList<SampleListener> sampleListeners = new CopyOnWriteArrayList<>();

    public TransferStats(long initialBitrateEstimate) {
        // The estimate given here stays until something writes bitrateEstimate.
        this.bitrateEstimate = initialBitrateEstimate;
    }

    public void addSampleListener(SampleListener listener) {
        sampleListeners.add(listener);
    }

    public void notifySample(int elapsedMs, long bytes, long bitrateEstimate) {
        // CopyOnWriteArrayList iterates a snapshot, so a listener added during delivery is not
        // called this time and no ConcurrentModificationException arises.
        for (SampleListener listener : sampleListeners) {
            listener.onSample(elapsedMs, bytes, bitrateEstimate);
        }
    }

    /** Weighted median of the newest samples whose weights add up to at most maxWeight. */
    public static final class WeightedMedian {
        private final int maxWeight;
        // Oldest first; each entry is {value, weight}.
        private final ArrayList<float[]> samples = new ArrayList<>();
        private int totalWeight;

        public WeightedMedian(int maxWeight) {
            this.maxWeight = maxWeight;
        }

        public void addSample(float value, int weight) {
            samples.add(new float[] {value, weight});
            totalWeight += weight;
            // The oldest samples lose weight, and go once they have none, until the total fits.
            while (totalWeight > maxWeight) {
                float[] oldest = samples.get(0);
                // For example, with maxWeight 2000, weights 1500 then 800 total 2300, so the
                // oldest drops to 1200; a later sample of 2500 removes both and is itself cut to
                // 2000.
                int excess = totalWeight - maxWeight;
                if (oldest[1] <= excess) {
                    totalWeight -= (int) oldest[1];
                    samples.remove(0);
                } else {
                    oldest[1] -= excess;
                    totalWeight -= excess;
                }
            }
        }

        /** The median value by weight, or NaN with no samples. */
        public float estimate() {
            // Sorting a copy keeps samples in age order, which addSample relies on to find the
            // oldest at index 0.
            ArrayList<float[]> sorted = new ArrayList<>(samples);
            sorted.sort(Comparator.comparingDouble(sample -> sample[0]));
            // For example, values 10, 20 and 30 with weights 500, 1000 and 500 give half 1000; the
            // running sums 500, then 1500, stop at 20.
            float half = totalWeight / 2f;
            int weight = 0;
            for (float[] sample : sorted) {
                weight += (int) sample[1];
                if (weight >= half) {
                    return sample[0];
                }
            }
            // With no samples the loop is skipped and NaN comes back.
            return sorted.isEmpty() ? Float.NaN : sorted.get(sorted.size() - 1)[0];
        }
    }
}
