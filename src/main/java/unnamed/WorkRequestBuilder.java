/*
 * Builds one-time or periodic background work requests from a WorkSpec and a tag set. The Class
 * constructor makes a one-time builder for any worker class, while the no-argument one sets up a
 * periodic SyncWorker request every six hours. build checks the backoff, expedited and delay
 * rules, fills in a trace tag when none is set and creates the request. It then gives the builder
 * a new id and a newly constructed WorkSpec. On a failed check it calls GraphError.fail and
 * returns null if that call returns.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import ru.xmlex.homephotosync.work.SyncWorker;

public final class WorkRequestBuilder {
    /**
     * When this is true together with a device-idle constraint, build rejects the request.
     */
    public boolean backoffCriteriaSet;
    // 0 builds a one-time request, any other value a periodic one
    public int kind;
    /**
     * Id for the next request. build hands it to the request and then replaces it with a new
     * random one.
     */
    public UUID uuid;
    public WorkSpec workSpec;
    /**
     * Starts with only the worker class name and is passed as is to every request built.
     */
    public final Set tags;

    /**
     * Base constructor shared by the other two. The byte only tells it apart from them, and kind
     * keeps its default of 0.
     */
    public WorkRequestBuilder(Class workerClass, byte b) {
        this.uuid = UUID.randomUUID();
        String uuid = this.uuid.toString();
        this.workSpec = new WorkSpec(uuid, null, workerClass.getName(), null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0, null, 16777210);
        this.tags = SetsKt.setOf(new String[]{workerClass.getName()});
    }

    public WorkRequestBuilder(Class workerClass) {
        this(workerClass, (byte) 0);
        this.kind = 0;
    }

    public WorkRequestBuilder() {
        this(SyncWorker.class, (byte) 0);
        this.kind = 1;
        WorkSpec workSpec = this.workSpec;
        String tag = WorkSpec.TAG;
        // six-hour interval, flex clamped into [300000, interval]
        workSpec.intervalDuration = 21600000L;
        if (21600000L > 21600000L) {
            WorkLogger.get().warning(tag, new StringBuilder("Flex duration greater than interval duration; Changed to ").append(21600000L).toString());
        }
        // With interval and flex both at 21600000, coerceIn keeps 21600000, since it already lies
        // within 300000 to the interval.
        workSpec.flexDuration = ExceptionUtils.coerceIn(21600000L, 300000L, workSpec.intervalDuration);
    }

    public final WorkRequest build() {
        int kind = this.kind;
        Set tags = this.tags;
        WorkRequest workRequest;
        switch (kind) {
            case 0:
                {
                    // Both kinds reject backoff criteria combined with a device-idle requirement.
                    // If fail returns, workRequest stays null.
                    if (backoffCriteriaSet && this.workSpec.constraints.requiresDeviceIdle) {
                        GraphError.fail("Cannot set backoff criteria on an idle mode job");
                        workRequest = null;
                        break;
                    }
                    UUID uuid = this.uuid;
                    WorkSpec workSpec = this.workSpec;
                    workRequest = new OneTimeWorkRequest(uuid, workSpec, tags);
                    break;
                }
            default:
                {
                    if (backoffCriteriaSet && this.workSpec.constraints.requiresDeviceIdle) {
                        GraphError.fail("Cannot set backoff criteria on an idle mode job");
                        workRequest = null;
                        break;
                    }
                    WorkSpec workSpec = this.workSpec;
                    // Periodic requests may not be expedited.
                    if (!workSpec.expedited) {
                        UUID uuid = this.uuid;
                        workRequest = new PeriodicWorkRequest(uuid, workSpec, tags);
                        break;
                    }
                    GraphError.fail("PeriodicWorkRequests cannot be expedited");
                    workRequest = null;
                    break;
                }
        }
        Constraints constraints = this.workSpec.constraints;
        // Any constraint other than network and storage counts here: content URI triggers,
        // battery-not-low, charging or device idle.
        boolean hasOtherConstraints = !((Collection) constraints.contentUriTriggers).isEmpty() || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
        WorkSpec workSpec = this.workSpec;
        if (workSpec.expedited) {
            if (hasOtherConstraints) {
                GraphError.fail("Expedited jobs only support network and storage constraints");
                return null;
            }
            // A positive initial delay is rejected for expedited work, while zero is allowed.
            if (workSpec.initialDelay > 0L) {
                GraphError.fail("Expedited jobs cannot be delayed");
                return null;
            }
        }
        if (workSpec.traceTag == null) {
            // The default trace tag is the text after the last dot in the worker class name,
            // capped at 127 characters. For example, "a.b.SyncWorker" gives "SyncWorker".
            List nameParts = StringsKt.split(workSpec.workerClassName, new String[]{"."}, false, 0);
            String simpleName;
            if (nameParts.size() == 1) {
                simpleName = (String) nameParts.get(0);
            } else {
                simpleName = (String) CollectionsKt.last(nameParts);
            }
            workSpec.traceTag = simpleName.length() > 127 ? StringsKt.take(simpleName, 127) : simpleName;
        }
        // A new id and a new WorkSpec built from the old spec's fields mean later edits through
        // this builder go to a fresh spec object, not the one the returned request holds.
        UUID newId = UUID.randomUUID();
        this.uuid = newId;
        Object tag = WorkSpec.TAG;
        String idString = newId.toString();
        WorkSpec oldSpec = this.workSpec;
        String workerClassName = oldSpec.workerClassName;
        WorkState state = oldSpec.state;
        String inputMergerClassName = oldSpec.inputMergerClassName;
        Object emptyData = Data.EMPTY;
        Data input = new Data(oldSpec.input);
        Data output = new Data(oldSpec.output);
        long initialDelay = oldSpec.initialDelay;
        long intervalDuration = oldSpec.intervalDuration;
        long flexDuration = oldSpec.flexDuration;
        Object noConstraints = Constraints.NONE;
        Constraints constraintsCopy = new Constraints(oldSpec.constraints);
        this.workSpec = new WorkSpec(idString, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraintsCopy, oldSpec.runAttemptCount, oldSpec.backoffPolicy, oldSpec.backoffDelayDuration, oldSpec.lastEnqueueTime, oldSpec.minimumRetentionDuration, oldSpec.scheduleRequestedAt, oldSpec.expedited, oldSpec.outOfQuotaPolicy, oldSpec.periodCount, oldSpec.nextScheduleTimeOverride, oldSpec.nextScheduleTimeOverrideGeneration, oldSpec.stopReason, oldSpec.traceTag, 524288);
        return workRequest;
    }
}
