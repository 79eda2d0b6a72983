/*
 * Packs many small deferred actions into one Function0 class whose constructor stores a selector
 * and a payload in final fields. Each invoke switches on kind to a private static helper, casts
 * payload for it, and returns that helper's value, or Unit.INSTANCE for helpers that only act.
 * Kinds 0 to 28 each have their own case, and every other kind, negative ones included, runs
 * stopWork. The whole switch sits in one try block, so any Throwable leaves invoke as itself
 * rather than wrapped, including checked exceptions from callTask or sendAction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import aws.sdk.kotlin.runtime.auth.credentials.ProfileCredentialsProvider;
import aws.sdk.kotlin.runtime.auth.credentials.SsoCredentialsProvider;
import aws.sdk.kotlin.runtime.auth.credentials.profile.RoleArn;
import aws.smithy.kotlin.runtime.client.region.RegionProvider;
import aws.smithy.kotlin.runtime.client.region.RegionProviderChain;
import aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * One Function0 for many deferred actions: kind picks the action and payload is cast to the
 * type it needs, so a mismatched pair fails with ClassCastException only when invoked.
 */
public final class DispatchTask implements Function0<Object>
{
    public final int kind;
    public final Object payload;

    public DispatchTask(int kind, Object payload)
    {
        this.kind = kind;
        this.payload = payload;
    }

    // Runs the action selected by kind.
    @Override
    public final Object invoke()
    {
        // Checked exceptions can't pass through invoke's signature directly, so the catch hands
        // them to sneakyThrow.
        try {
            switch (kind) {
                case 0:
                    return savedStateHandle((BackStackEntry) payload);
                case 1:
                    return ContextFactory.create((Context) payload);
                case 2:
                    return okHttpEngineValue((OkHttpEngine) payload);
                case 3:
                    return spacing((FractionProvider) payload);
                case 4:
                    return resolveDeferred((DeferredCall) payload);
                case 5:
                    return roleArnValue((RoleArn) payload);
                case 6:
                    return profileValue((ProfileCredentialsProvider) payload);
                case 7:
                    return clampedFraction((Function0<Object>) payload);
                case 8:
                    return regionValue((RegionProvider) payload);
                case 9:
                    return runTask((Runnable) payload);
                case 10:
                    return callTask((Callable) payload);
                case 11:
                    return savedValue((StateSaverEntry) payload);
                case 12:
                    return existingArguments((ArgumentsHolder) payload);
                case 13:
                    return createHandle((StoreOwner) payload);
                case 14:
                    return attachObserver((RegistryOwner) payload);
                case 15:
                    return updateBounds((BoundsNode) payload);
                case 16:
                    return updateLastValue((RemeasureNode) payload);
                case 17:
                    return describePart((PartWriter) payload);
                case 18:
                    return drawContent((DeferredDrawNode) payload);
                case 19:
                    return compileQuery((SharedStatement) payload);
                case 20:
                    return readHasMore((PagingState) payload);
                case 21:
                    return dismiss((PendingDismissal) payload);
                case 22:
                    return dispatchChanges((ObserverRegistry) payload);
                case 23:
                    return ssoValue((SsoCredentialsProvider) payload);
                case 24:
                    return sendAction((RemoteAction) payload);
                case 25:
                    return anchoredSnapshot((SwipeableState) payload);
                case 26:
                    return clearTab((TabNode) payload);
                case 27:
                    return toggleExpanded((SearchBarState) payload);
                case 28:
                    return performWebAction((WebViewState) payload);
                default:
                    return stopWork((WorkStopTask) payload);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Gives the SavedStateHandle of the back-stack entry's SavedStateViewModel, and fails through
     * Checks.checkFailed when the entry isn't attached or its lifecycle is DESTROYED.
     */
    private static Object savedStateHandle(BackStackEntry entry) {
        Object result = null;
        BackStackEntryState state = entry.entryState;
        if (state.attached) {
            if (state.lifecycle.currentState != LifecycleState.DESTROYED) {
                // The model is fetched from the entry's store owner with its default factory and
                // keyed by the fixed DefaultKey prefix plus the class's qualified name, so
                // repeated calls for one entry look up the same key.
                ProviderHolder holder = ViewModelProviders.create(state.storeOwner, (ModelFactory) state.defaultFactory.getValue(), 4);
                KClass kClass = Reflection.getOrCreateKotlinClass(SavedStateViewModel.class);
                ResourceHub provider = (ResourceHub) holder.provider;
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    result = provider.getModel(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
                } else {
                    // A class without a qualified name, such as a local or anonymous one, can't be
                    // keyed, so it is rejected.
                    Checks.requireFailed("Local and anonymous classes can not be ViewModels");
                }
                result = ((SavedStateViewModel) result).handle;
            } else {
                Checks.checkFailed(
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
            }
        } else {
            Checks.checkFailed(
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
        }
        return result;
    }

    /**
     * Like the other LibraryLambdas helpers here, this passes the payload unchanged to a named
     * lambda of the owning library class and returns its result.
     */
    private static Object okHttpEngineValue(OkHttpEngine okHttpEngine) {
        return LibraryLambdas.call(OkHttpEngine.class, "client_delegate$lambda$0", okHttpEngine);
    }

    /**
     * Gives a DpValue from CommonUtils.lerp, with 24 and 16 as the endpoints and the provider's
     * current fraction as the weight.
     */
    private static DpValue spacing(FractionProvider provider) {
        float size = CommonUtils.lerp(24.0F, 16.0F, provider.invoke());
        return new DpValue(size);
    }

    /**
     * Calls resolve on the call's target with the argument stored beside it.
     */
    private static Object resolveDeferred(DeferredCall call) {
        return call.target.resolve(call.argument);
    }

    private static Object roleArnValue(RoleArn roleArn) {
        return LibraryLambdas.call(ProfileCredentialsProvider.class, "resolve$lambda$3$0", roleArn);
    }

    private static Object profileValue(ProfileCredentialsProvider profileCredentialsProvider) {
        return LibraryLambdas.call(ProfileCredentialsProvider.class, "namedProviders$lambda$0", profileCredentialsProvider);
    }

    /**
     * Keeps the source's number within 0 to 1, so 1.4 becomes 1 and -0.2 becomes 0. A NaN fails
     * both comparisons and is returned unchanged.
     */
    private static Float clampedFraction(Function0<Object> source) {
        float fraction = ((Number)source.invoke()).floatValue();
        if (fraction < (float)0) {
            fraction = (float)0;
        }
        if (fraction > (float)1) {
            fraction = (float)1;
        }
        return fraction;
    }

    private static Object regionValue(RegionProvider regionProvider) {
        return LibraryLambdas.call(RegionProviderChain.class, "resolveRegion$lambda$1", regionProvider);
    }

    /**
     * Fits a Runnable to the Function0 shape by returning Unit after run.
     */
    private static Unit runTask(Runnable runnable) {
        runnable.run();
        return Unit.INSTANCE;
    }

    /**
     * Any exception from call is rethrown by invoke without wrapping.
     */
    private static Object callTask(Callable callable) throws Exception {
        return callable.call();
    }

    /**
     * Saves a non-null value with the entry's saver and passes the entry itself as the first
     * argument; a null value is reported through Checks.requireFailed.
     */
    private static Object savedValue(StateSaverEntry entry) {
        StateSaver saver = entry.saver;
        Object value = entry.value;
        if (value != null) {
            return saver.save(entry, value);
        }
        Checks.requireFailed("Value should be initialized");
        return null;
    }

    /**
     * Returns the holder's written state as a Bundle, or null when there is no writer or the
     * writer adds nothing, so callers never receive an empty bundle.
     */
    private static Bundle existingArguments(ArgumentsHolder holder) {
        StateWriter writer;
        writer = holder.writer;
        if (writer != null) {
            // Starts from an empty bundle built with no key-value pairs.
            Bundle bundle = NodeHelpers.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
            writer.writeTo(bundle);
            if (!bundle.isEmpty()) {
                return bundle;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private static Object createHandle(StoreOwner owner) {
        return SavedStateHelpers.createHandle(owner);
    }

    /**
     * Registers a new OwnerObserver for the owner on its own lifecycle, and each call creates a
     * fresh observer.
     */
    private static Unit attachObserver(RegistryOwner owner) {
        LifecycleHost host = owner;
        host.lifecycle().addObserver(new OwnerObserver(0, host));
        return Unit.INSTANCE;
    }

    /**
     * Reads the node's current BOUNDS value and stores both the value and a RectSnapshot copy of
     * its four edges; a null value clears both fields.
     */
    private static Unit updateBounds(BoundsNode node) {
        RectValues bounds;
        bounds = (RectValues) CommonUtils.currentValueOf(node, CompositionKeys.BOUNDS);
        node.bounds = bounds;
        RectSnapshot snapshot;
        if (bounds != null) {
            snapshot = new RectSnapshot(bounds.left, bounds.top, bounds.right, bounds.bottom);
        } else {
            snapshot = null;
        }
        node.boundsSnapshot = snapshot;
        return Unit.INSTANCE;
    }

    /**
     * Caches the holder state's value as a long, or 0 when the node has no holder.
     */
    private static Unit updateLastValue(RemeasureNode node) {
        StateHolder holder = node.holder;
        node.lastValue = holder != null ? ((Number)holder.state.getValue()).longValue() : 0L;
        return Unit.INSTANCE;
    }

    /**
     * Describes the writer through LogMessages, together with the writer's name.
     */
    private static Object describePart(PartWriter writer) {
        return LogMessages.describe(writer, writer.name);
    }

    /**
     * Returns the target's content only when the size is specified and not empty, and null
     * otherwise.
     */
    private static Object drawContent(DeferredDrawNode node) {
        Object result = null;
        StateCell size = node.size;
        // The packed NaN pair marks an unspecified size.
        if (((PackedSize) size.getValue()).packed != 9205357640488583168L
                && !PackedSize.isEmpty(((PackedSize) size.getValue()).packed)) {
            DrawTarget target = node.target;
            long packed = ((PackedSize) size.getValue()).packed;
            result = target.content;
        }
        return result;
    }

    /**
     * Builds the statement's SQL and compiles it on the writable database. Both database checks
     * run first, before the open helper is reached.
     */
    private static Object compileQuery(SharedStatement statement) {
        String query = statement.createQuery();
        SqlDatabase db = (SqlDatabase) statement.database;
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        return db.openHelper().writableDatabase().prepare(query);
    }

    /**
     * Reads hasMore and discards the Boolean; that read is all this kind does.
     */
    private static Unit readHasMore(PagingState state) {
        ((Boolean)state.hasMore.getValue()).booleanValue();
        return Unit.INSTANCE;
    }

    /**
     * Resumes the pending result with Dismissed only while its state is still an ActiveState, and
     * returns TRUE either way.
     */
    private static Boolean dismiss(PendingDismissal dismissal) {
        PendingResult result = dismissal.result;
        if (result.currentState() instanceof ActiveState) {
            result.resumeWith(DismissReason.Dismissed);
        }
        return Boolean.TRUE;
    }

    /**
     * Delivers each observer's changed keys to its onChanged callback and then clears them, all
     * while holding registry.lock.
     */
    private static Unit dispatchChanges(ObserverRegistry registry) {
        int index;
        Callback changedKeys;
        Object[] entries;
        int size;
        // The pass repeats while registry.hasPending() is true. When a dispatch is already in
        // progress, the dispatching flag makes a pass do nothing.
        do {
            synchronized (registry.lock) {
                if (!registry.dispatching) {
                    registry.dispatching = true;
                    try {
                        ObjectList observers = registry.observers;
                        entries = observers.content;
                        size = observers.size;
                        index = 0;
                        while (index < size) {
                            ObserverEntry entry = (ObserverEntry)entries[index];
                            changedKeys = entry.changedKeys;
                            Function1<Object, Object> callback = entry.onChanged;
                            // changedKeys stores keys in groups of eight. Metadata word i holds
                            // one control byte per slot, lowest byte first, and that group's keys
                            // sit at indices i*8 to i*8+7.
                            Object[] keys = changedKeys.keys;
                            long[] metadata = changedKeys.metadata;
                            // lastGroup is the index of the final group to scan. A metadata array
                            // of length 3 gives 1, and a length below 2 makes it negative, so
                            // nothing is scanned.
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int i = 0;
                                while (true) {
                                    long word = metadata[i];
                                    // Skip groups whose slots are all empty or deleted.
                                    if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                        // slotCount is 8 for every group but the last, where i -
                                        // lastGroup is 0, so ~0 >>> 31 is 1 and slotCount becomes 7.
                                        int slotCount = 8 - (~(i - lastGroup) >>> 31);
                                        int slot = 0;
                                        while (slot < slotCount) {
                                            // A control byte below 128 has its high bit clear and
                                            // marks an occupied slot; for group 2, slot 3, this
                                            // reads keys[19].
                                            if ((word & 0xFFL) < 128L) {
                                                Object key = keys[(i << 3) + slot];
                                                callback.invoke(key);
                                            }
                                            // Shifting by eight brings the next slot's control
                                            // byte into the low byte.
                                            word >>= 8;
                                            ++slot;
                                        }
                                        // Only the last group has slotCount below 8, so this ends the
                                        // scan after it.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (i == lastGroup) {
                                        break;
                                    }
                                    ++i;
                                }
                            }
                            // Each entry's changed keys are emptied once they have been delivered.
                            changedKeys.clear();
                            ++index;
                        }
                        registry.dispatching = false;
                    } catch (Throwable error) {
                        // The flag is reset before rethrowing, so a failed pass doesn't cause
                        // later dispatches to be skipped.
                        registry.dispatching = false;
                        throw error;
                    }
                }
            }
        } while (registry.hasPending());
        return Unit.INSTANCE;
    }

    private static Object ssoValue(SsoCredentialsProvider ssoCredentialsProvider) {
        return LibraryLambdas.call(SsoCredentialsProvider.class, "resolve$lambda$0", ssoCredentialsProvider);
    }

    /**
     * On API 34 and above, the intent is sent with an ActivityOptions bundle from
     * ActivityOptionsHelper.withBackgroundActivityStart, and a cancelled intent is only logged.
     * Below 34 it is sent plainly, and PendingIntent.CanceledException propagates through invoke.
     */
    private static Unit sendAction(RemoteAction remoteAction) throws PendingIntent.CanceledException {
        PendingIntent pendingIntent;
        pendingIntent = remoteAction.getActionIntent();
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                pendingIntent.send(ActivityOptionsHelper
                        .withBackgroundActivityStart(ActivityOptions.makeBasic())
                        .toBundle());
            } catch (PendingIntent.CanceledException cause) {
                Log.e("TextClassification",
                        "error sending pendingIntent: " + pendingIntent + " error: " + cause);
            }
        } else {
            pendingIntent.send();
        }
        return Unit.INSTANCE;
    }

    /**
     * Gives a snapshot of the state when it has anchors, and EmptyStates.EMPTY otherwise.
     */
    private static Object anchoredSnapshot(SwipeableState swipeableState) {
        AnchoredState state = swipeableState;
        if (state.hasAnchors) {
            return StateSnapshots.snapshotOf(state);
        } else {
            return EmptyStates.EMPTY;
        }
    }

    /**
     * Drops the pending action, invalidates the node's layer, draw and measure, then reports TRUE.
     */
    private static Boolean clearTab(TabNode tabNode) {
        tabNode.pendingAction = null;
        NodeHelpers.invalidateLayer(tabNode);
        NodeInvalidation.invalidateDraw(tabNode);
        NodeInvalidation.invalidateMeasure(tabNode);
        return Boolean.TRUE;
    }

    /**
     * Asks the owner to flip the expanded flag by passing its negation to onExpandedChange;
     * state.expanded itself is not written here.
     */
    private static Unit toggleExpanded(SearchBarState state) {
        state.onExpandedChange.invoke(!state.expanded);
        return Unit.INSTANCE;
    }

    private static Unit performWebAction(WebViewState state) {
        ViewActions.perform(state);
        return Unit.INSTANCE;
    }

    /**
     * Cancels the context's scheduled jobs, runs the work-spec DAO's shared statement in a
     * transaction, then schedules work again with the task's configuration and schedulers.
     */
    private static Unit stopWork(WorkStopTask task) {
        WorkDatabase workDatabase = task.workDatabase;
        Context context = task.context;
        String tag = JobSchedulerHelpers.TAG;
        if (Build.VERSION.SDK_INT >= 34) {
            // On API 34 and above, jobs are also cancelled through JobSchedulerAccess for this
            // context, before the per-id cancellations below.
            JobSchedulerAccess.forContext(context).cancelAll();
        }
        JobScheduler jobScheduler = (JobScheduler)context.getSystemService("jobscheduler");
        ArrayList allJobs = JobSchedulerHelpers.pendingJobs(context, jobScheduler);
        // A null or empty job list skips the per-id cancellation.
        if (allJobs != null && !allJobs.isEmpty()) {
            Iterator jobIterator = allJobs.iterator();
            while (jobIterator.hasNext()) {
                JobInfo jobInfo = (JobInfo)jobIterator.next();
                JobSchedulerHelpers.cancelJob(jobScheduler, jobInfo.getId());
            }
        }

        WorkSpecQueries workSpecDao = workDatabase.workSpecDao();
        SqlDatabase db = workSpecDao.database;
        db.assertNotSuspendingTransaction();
        SharedStatement statement = workSpecDao.statement;
        Statement acquire = statement.acquire();
        try {
            // The transaction is marked successful only after execute returns. endTransaction
            // always runs, and release hands the statement back even when execute or the
            // transaction throws.
            db.beginTransaction();
            try {
                acquire.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(acquire);
        }
        // Scheduling runs only after the statement's transaction has ended.
        SchedulerUtils.schedule(task.configuration, workDatabase, task.schedulers);
        return Unit.INSTANCE;
    }
}
