/*
 * Holds every stored column of a unit of work as mutable fields. For each parameter, the
 * constructor tests its bit in the mask and takes either the passed value or a fixed default. id
 * and workerClassName have no bit and are always taken as passed. WorkSpecQueries builds specs
 * this way, then overwrites the columns it reads.
 */
package unnamed;

/**
 * One unit of work as stored in the workspec table. The last constructor argument is a default
 * mask: each set bit n gives parameter n its default (bit 19 is the generation, which is never
 * passed and so always defaults to 0).
 */
public final class WorkSpec {
    public static final String TAG = "WM-WorkSpec";

    public String id;
    public WorkState state;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public int outOfQuotaPolicy;
    public int periodCount;
    public int generation;
    public long nextScheduleTimeOverride;
    public int nextScheduleTimeOverrideGeneration;
    public int stopReason;
    public String traceTag;

    /**
     * Bits 0 and 2 are never read, and bit 19 matches no parameter because the bit positions keep
     * a slot for the unpassed generation. From bit 20 on, bit n is the zero-based parameter n - 1
     * of this list, so nextScheduleTimeOverride, parameter 19, is bit 20.
     */
    public WorkSpec(String id, WorkState state, String workerClassName, String inputMergerClassName, Data input, Data output,
            long initialDelay, long intervalDuration, long flexDuration, Constraints constraints, int runAttemptCount,
            int backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, long minimumRetentionDuration,
            long scheduleRequestedAt, boolean expedited, int outOfQuotaPolicy, int periodCount,
            long nextScheduleTimeOverride, int nextScheduleTimeOverrideGeneration, int stopReason, String traceTag, int defaults) {
        this.id = id;
        // Example: defaults 0b110 sets bits 1 and 2. Bit 1 makes state ENQUEUED whatever was
        // passed; bit 2 is never tested, so workerClassName stays as passed.
        this.state = (defaults & 1 << 1) != 0 ? WorkState.ENQUEUED : state;
        this.workerClassName = workerClassName;
        this.inputMergerClassName = (defaults & 1 << 3) != 0 ? "androidx.work.OverwritingInputMerger" : inputMergerClassName;
        this.input = (defaults & 1 << 4) != 0 ? Data.EMPTY : input;
        this.output = (defaults & 1 << 5) != 0 ? Data.EMPTY : output;
        this.initialDelay = (defaults & 1 << 6) != 0 ? 0L : initialDelay;
        this.intervalDuration = (defaults & 1 << 7) != 0 ? 0L : intervalDuration;
        this.flexDuration = (defaults & 1 << 8) != 0 ? 0L : flexDuration;
        this.constraints = (defaults & 1 << 9) != 0 ? Constraints.NONE : constraints;
        this.runAttemptCount = (defaults & 1 << 10) != 0 ? 0 : runAttemptCount;
        // 0 is exponential backoff, 30 seconds its default delay.
        this.backoffPolicy = (defaults & 1 << 11) != 0 ? 0 : backoffPolicy;
        this.backoffDelayDuration = (defaults & 1 << 12) != 0 ? 30000L : backoffDelayDuration;
        this.lastEnqueueTime = (defaults & 1 << 13) != 0 ? -1L : lastEnqueueTime;
        this.minimumRetentionDuration = (defaults & 1 << 14) != 0 ? 0L : minimumRetentionDuration;
        // -1 means not yet scheduled.
        this.scheduleRequestedAt = (defaults & 1 << 15) != 0 ? -1L : scheduleRequestedAt;
        // Inverted compared with the others: a set bit 16 forces false, and a clear one keeps the
        // argument.
        this.expedited = (defaults & 1 << 16) == 0 && expedited;
        this.outOfQuotaPolicy = (defaults & 1 << 17) != 0 ? 0 : outOfQuotaPolicy;
        this.periodCount = (defaults & 1 << 18) != 0 ? 0 : periodCount;
        // The default here is Long.MAX_VALUE rather than 0.
        this.nextScheduleTimeOverride = (defaults & 1 << 20) != 0 ? Long.MAX_VALUE : nextScheduleTimeOverride;
        this.nextScheduleTimeOverrideGeneration = (defaults & 1 << 21) != 0 ? 0 : nextScheduleTimeOverrideGeneration;
        // -256 means not stopped.
        this.stopReason = (defaults & 1 << 22) != 0 ? -256 : stopReason;
        // traceTag is the only reference field that defaults to null; input, output and
        // constraints default to the shared Data.EMPTY and Constraints.NONE.
        this.traceTag = (defaults & 1 << 23) != 0 ? null : traceTag;
    }

    /**
     * Periodic exactly when intervalDuration is non-zero; flexDuration is not consulted.
     */
    public boolean isPeriodic() {
        return intervalDuration != 0L;
    }
}
