/*
 * Packs many unrelated one-argument callbacks into a single Function1, with the integer fixed at
 * construction choosing which body invoke runs. Each body reads the two captured objects, casts
 * the incoming argument to the type it expects and returns either Unit, a follow-up object or a
 * computed value. The bodies cover several kinds of work: removing registrations when a job
 * completes, drawing through renderer helpers, scrolling by pointer deltas, inserting a folder
 * row, navigation and lifecycle wiring, and building SDK client configs. Some bodies create
 * further instances of this class, so one callback can hand work to another case.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import aws.sdk.kotlin.runtime.auth.credentials.LoginCredentialsProviderKt;
import aws.sdk.kotlin.runtime.auth.credentials.SsoTokenProvider;
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.SigninClient;
import aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.SsoOidcClient;
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine;
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Shared implementation of several single-argument lambdas; {@code switchIndex} selects the body.
 */
public final class SuspendLambdaBlock implements Function1<Object, Object> {

   /**
    * Fixed at construction and never changed, so one instance always runs the same case. Negative
    * values reach the default body just as values above 28 do.
    */
   public final int switchIndex;
   /**
    * Each case gives these two captures its own meaning and casts them. Passing the wrong pair for
    * an index fails with a ClassCastException only when invoke runs.
    */
   public final Object firstArg, secondArg;

   /**
    * Builds a case-27 block, storing the state as firstArg and the close handler as secondArg.
    */
   public SuspendLambdaBlock(MutableState arg1, CloseHandler arg2) {
      this.switchIndex = 27;
      this.firstArg = arg1;
      this.secondArg = arg2;
   }

   /**
    * Each case casts the argument to its own type: a throwable, a draw
    * scope, a pointer offset, a connection or a config builder. Any index above 28 falls through
    * to the default body, so a mistyped index gets no error of its own.
    */
   @Override
   public final Object invoke(Object arg)  {
      switch(this.switchIndex) {
         // Completion callback: the throwable is ignored, and the entry is removed from the
         // handler whether the job failed, was cancelled or finished normally.
         case 0: {
            CloseHandler handler = (CloseHandler)this.secondArg;
            PendingEntry entry = (PendingEntry)this.firstArg;
            Throwable cause = (Throwable)arg;
            handler.remove(entry);
            return Unit.INSTANCE;
         }
         case 1: {
            NavGraphBuilder builder = (NavGraphBuilder)this.secondArg;
            NavControllerState controllerState = (NavControllerState)this.firstArg;
            NavGraphScope scope = (NavGraphScope)arg;
            // Registers three routes on the scope in order: home, folder with an id argument, then
            // settings. Each ScreenContent gets the same builder and controller state and differs
            // only in its index. The trailing integers passed to composable are kept exactly as
            // they are.
            ScreenContent home = new ScreenContent(builder, controllerState, 0);
            CommonUtils.composable(scope, "home", null, new ComposableBlock(home, true, 1148934670), 254);
            ArgumentType idType = HomeDestination.idType;
            Unit unit = Unit.INSTANCE;
            // The folder route declares a single typed argument, so the {id} placeholder in its
            // pattern is parsed with HomeDestination.idType.
            ArgumentBuilder argumentBuilder = new ArgumentBuilder(idType);
            List arguments = kotlin.collections.CollectionsKt.listOf(new NamedNavArgument(argumentBuilder));
            ScreenContent folder = new ScreenContent(builder, controllerState, 1);
            CommonUtils.composable(scope, "folder/{id}", arguments, new ComposableBlock(folder, true, -1513893243), 252);
            ScreenContent settings = new ScreenContent(builder, controllerState, 2);
            CommonUtils.composable(scope, "settings", null, new ComposableBlock(settings, true, 877613958), 254);
            return unit;
         }
         case 2: {
            SyncController controller = (SyncController)this.secondArg;
            SyncHolder holder = (SyncHolder)this.firstArg;
            SyncEvent event = (SyncEvent)arg;
            Unit unit = Unit.INSTANCE;
            // The subscription is cancelled before the field is cleared, so no collector stays
            // attached once the event arrives.
            Subscription subscription = controller.subscription;
            if (subscription != null) {
               subscription.cancel();
            }

            controller.subscription = null;
            // Completing the deferred with Unit resumes anyone awaiting it. Clearing the field
            // afterwards makes a second event find null and skip the completion.
            CompletableDeferred pending = holder.pending;
            if (pending != null) {
               pending.complete(unit);
            }

            holder.pending = null;
            return unit;
         }
         case 3: {
            LayoutModifier shape = (LayoutModifier)this.secondArg;
            BitmapPainter brush = (BitmapPainter)this.firstArg;
            DrawContext context = (DrawContext)arg;
            // The context is prepared before drawing, and shapes 3, 4 and 6 all follow this order.
            // Case 3 draws the captured shape, while case 4 draws the scroll state's current
            // outline.
            context.prepare();
            PainterRenderer.drawShape(context, shape, brush, 0.0F, null, 60);
            return Unit.INSTANCE;
         }
         case 4: {
            ScrollState scrollState = (ScrollState)this.secondArg;
            BitmapPainter brush = (BitmapPainter)this.firstArg;
            DrawContext context = (DrawContext)arg;
            context.prepare();
            PainterRenderer.drawShape(context, scrollState.outline, brush, 0.0F, null, 60);
            return Unit.INSTANCE;
         }
         case 5: {
            // Same pattern as case 0: the failure cause is ignored and the sink is dropped from
            // the holder's handler list.
            ErrorHandlerHolder holder = (ErrorHandlerHolder)this.secondArg;
            ErrorSink sink = (ErrorSink)this.firstArg;
            Throwable cause = (Throwable)arg;
            holder.handlers.remove(sink);
            return Unit.INSTANCE;
         }
         case 6: {
            ToolbarState state = (ToolbarState)this.secondArg;
            BitmapPainter brush = (BitmapPainter)this.firstArg;
            DrawContext context = (DrawContext)arg;
            context.prepare();
            // The highlight rectangle is drawn only while the toolbar is pressed or hovered.
            // Otherwise nothing is painted after prepare.
            if (((Boolean)state.pressed.getValue()).booleanValue() || ((Boolean)state.hovered.getValue()).booleanValue()) {
               PainterRenderer.drawRectangle(context, brush, 0L, 0L, 0.0F, null, 126);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            ScrollTarget target = (ScrollTarget)this.secondArg;
            SwipeConfig config = (SwipeConfig)this.firstArg;
            long offset = ((PointerOffset)arg).value;
            long scaled;
            // Reversal multiplies the packed offset by -1 before the axis is picked. For example,
            // a vertical offset with y = 12 scrolls by -12 when reverseDirection is set.
            if (config.reverseDirection) {
               scaled = FloatMath.scale(-1.0F, offset);
            } else {
               scaled = FloatMath.scale(1.0F, offset);
            }
            Orientation orientation = config.orientation;
            PackedFloats packing = FloatPacker.instance;
            // x is packed in the high 32 bits, y in the low 32 bits
            float delta = Float.intBitsToFloat((int)(orientation == Orientation.Vertical ? scaled & 0xffffffffL : scaled >> 32));
            target.scroller.scrollBy(delta);
            return Unit.INSTANCE;
         }
         case 8: {
            CloseHandler handler = (CloseHandler)this.secondArg;
            PendingTask task = (PendingTask)this.firstArg;
            Throwable cause = (Throwable)arg;
            // The task is removed regardless of the throwable, mirroring case 0 for a different
            // entry type.
            handler.remove(task);
            return Unit.INSTANCE;
         }
         case 9: {
            FolderDao dao = (FolderDao)this.secondArg;
            FolderEntity folder = (FolderEntity)this.firstArg;
            DatabaseConnection connection = (DatabaseConnection)arg;
            // This case returns a boxed Long instead of Unit: the new row id, or -1 when the
            // insert changed no rows.
            StatementBinder binder = dao.insertAdapter;
            // nullif(?, 0) turns a bound id of 0 into NULL, so a folder that has no id yet is
            // inserted without one. OR ABORT makes a constraint violation throw rather than skip
            // the row.
            Statement insertStatement = connection.prepare("INSERT OR ABORT INTO `folders` (`id`,`treeUri`,`displayName`,`deleteAfterSync`,`minAgeMs`,`deleteIfLargerThanBytes`,`parallelism`,`compressPhotos`,`maxPhotoWidth`,`maxPhotoHeight`,`compressVideos`,`maxVideoWidth`,`maxVideoHeight`,`maxFrameRate`,`destinationKind`,`lastSyncEpochMs`,`lastError`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            long changes;
            // On failure the statement is closed with the error attached and the error is
            // rethrown. On success it is closed with null, and only then is the next statement
            // prepared on the same connection.
            try {
               binder.bind(insertStatement, folder);
               insertStatement.step();
            } catch (Throwable insertError) {
               try {
                  throw insertError;
               } finally {
                  SqliteUtilKt.closeFinally(insertStatement, insertError);
               }
            }

            SqliteUtilKt.closeFinally(insertStatement, null);

            // changes() reports how many rows the preceding insert affected on this connection, so
            // it must run before any other write.
            Statement changesStatement = connection.prepare("SELECT changes()");

            try {
               changesStatement.step();
               changes = changesStatement.getLong(0);
            } catch (Throwable changesError) {
               try {
                  throw changesError;
               } finally {
                  SqliteUtilKt.closeFinally(changesStatement, changesError);
               }
            }

            SqliteUtilKt.closeFinally(changesStatement, null);

            // no row inserted
            if ((int)changes == 0) {
               return -1L;
            } else {
               // last_insert_rowid() is read only after a confirmed insert, so the value returned
               // belongs to this row.
               Statement rowIdStatement = connection.prepare("SELECT last_insert_rowid()");

               long rowId;
               try {
                  rowIdStatement.step();
                  rowId = rowIdStatement.getLong(0);
               } catch (Throwable rowIdError) {
                  try {
                     throw rowIdError;
                  } finally {
                     SqliteUtilKt.closeFinally(rowIdStatement, rowIdError);
                  }
               }

               SqliteUtilKt.closeFinally(rowIdStatement, null);

               return rowId;
            }
         }
         case 10: {
            ViewHolder holder = (ViewHolder)this.secondArg;
            DelayedAction action = (DelayedAction)this.firstArg;
            Throwable cause = (Throwable)arg;
            // Removes the pending action from the view's handler, so it does not run after the
            // owning job has ended.
            holder.handler.removeCallbacks(action);
            return Unit.INSTANCE;
         }
         case 11: {
            FlowCollector collector = (FlowCollector)this.secondArg;
            RegisteredListener listener = (RegisteredListener)this.firstArg;
            ContinuationResult effectScope = (ContinuationResult)arg;
            // The listener is added and the active flag is set before the ContinuationBlock (index
            // 3, same collector and listener) is returned for the caller to keep.
            collector.listeners.add(listener);
            collector.active.setValue(Boolean.TRUE);
            return new ContinuationBlock(collector, 3, listener);
         }
         case 12: {
            MapCollector collector = (MapCollector)this.secondArg;
            Object key = this.firstArg;
            ContinuationResult effectScope = (ContinuationResult)arg;
            // Adds the key now and returns a case-4 ContinuationBlock that captures the same
            // collector and key.
            collector.entries.add(key);
            return new ContinuationBlock(collector, 4, key);
         }
         case 13: {
            MapOwner owner = (MapOwner)this.secondArg;
            MapKey key = (MapKey)this.firstArg;
            Map values = (Map)arg;
            // Wraps the map received at call time together with the captured owner and key.
            return new MapCollector(owner, values, key);
         }
         case 14: {
            Object loginName = this.secondArg;
            Object engine = this.firstArg;
            SigninClient.Config.Builder runtimeConfig = (SigninClient.Config.Builder)arg;
            // Forwards the captured login name, HTTP engine and the builder being configured to
            // the SDK's named signin-client lambda, and returns whatever it returns.
            return LibraryLambdas.call(LoginCredentialsProviderKt.class, "signinClient$lambda$0", (String)loginName, (HttpClientEngine)engine, runtimeConfig);
         }
         case 15: {
            NavDestination destination = (NavDestination)this.secondArg;
            NavBackStack backStack = ((NavControllerState)this.firstArg).backStack;
            RouteResult result = (RouteResult)arg;
            RouteFlags flags = result.flags;
            // The enter and exit flags are cleared on every call, before the destination type is
            // checked.
            flags.enter = 0;
            flags.exit = 0;
            if (destination instanceof NavGraph) {
               int destinationFlags = NavDestination.baseFlags;
               // Walks the destination's hierarchy looking for the back stack's current
               // destination. If it is found, the loop ends and the result keeps its cleared flags
               // without a target.
               Iterator iterator = ChildrenIterable.hierarchy(destination).iterator();
               NavDestination child;
               NavBackStack.Entry current;
               do {
                  if (!iterator.hasNext()) {
                     // the current destination is not in this hierarchy: target the last destination of the graph's sequence
                     int graphFlags = NavGraph.graphFlags;
                     NavGraph graph = backStack.graph;
                     if (graph != null) {
                        // Follows the generated sequence from the root graph down to its last
                        // element. That element's id becomes the target and the result is marked
                        // handled. An empty sequence raises instead.
                        Iterator sequence = kotlin.sequences.SequencesKt.generateSequence(graph, new SequenceFilter(25)).iterator();
                        if (sequence.hasNext()) {
                           Object last = sequence.next();
                           while (sequence.hasNext()) {
                              last = sequence.next();
                           }
                           result.targetId = ((NavDestination)last).info.id;
                           result.handled = true;
                           break;
                        }
                        SequenceError.raise("Sequence is empty.");
                        return null;
                     }
                     // Reached when the back stack has no graph yet: the error is raised and null
                     // is returned.
                     StateErrors.fail("You must call setGraph() before calling getGraph()");
                     return null;
                  }
                  child = (NavDestination)iterator.next();
                  current = backStack.currentDestination();
               } while (!CommonUtils.areEqual(child, current != null ? current.destination : null));
            }

            return Unit.INSTANCE;
         }
         case 16: {
            ReadableState state = (ReadableState)this.secondArg;
            EffectHandle handle = (EffectHandle)this.firstArg;
            ContinuationResult effectScope = (ContinuationResult)arg;
            // Builds no state itself; it only pairs the readable state with the handle in a case-5
            // ContinuationBlock.
            return new ContinuationBlock(state, 5, handle);
         }
         case 17: {
            NavControllerState controllerState = (NavControllerState)this.secondArg;
            NavController owner = (NavController)this.firstArg;
            ContinuationResult effectScope = (ContinuationResult)arg;
            NavBackStack backStack = controllerState.backStack;
            StateObserver observer = backStack.observer;
            // The observer is moved only when the owner changes. It is removed from the previous
            // owner's lifecycle first, so it is never registered on two owners at once. Calling
            // again with the same owner does nothing.
            if (!owner.equals(backStack.owner)) {
               NavController previous = backStack.owner;
               if (previous != null) {
                  ObserverRegistry registry = previous.lifecycle();
                  if (registry != null) {
                     registry.removeObserver(observer);
                  }
               }
               backStack.owner = owner;
               owner.lifecycle().addObserver(observer);
            }
            // Always returns a ResultValue built with 2, whether or not the owner changed.
            return new ResultValue(2);
         }
         case 18: {
            SliderState state = (SliderState)this.secondArg;
            Painter painter = (Painter)this.firstArg;
            DrawHelper helper = (DrawHelper)arg;
            // The track endpoints are converted to pixels with the helper's density before drawing
            // along the axis the slider uses.
            if (state.vertical) {
               DrawHelper.drawVertical(helper, painter, helper.toPx(state.trackStart), helper.toPx(state.trackEnd));
            } else {
               DrawHelper.drawHorizontal(helper, painter, helper.toPx(state.trackStart), helper.toPx(state.trackEnd));
            }

            return Unit.INSTANCE;
         }
         case 19: {
            SignalHandler handler = (SignalHandler)this.secondArg;
            Callback callback = (Callback)this.firstArg;
            // The handler always receives the value first; the callback is optional and is skipped
            // when null.
            handler.accept(arg);
            if (callback != null) {
               callback.onResult(arg);
            }

            return Unit.INSTANCE;
         }
         case 20: {
            SigningGate gate = (SigningGate)this.secondArg;
            Throwable failure = (Throwable)this.firstArg;
            Throwable cause = (Throwable)arg;
            // Both updates happen under the gate's lock. A cancellation cause is never attached,
            // so a cancelled shutdown does not add noise to the stored failure.
            synchronized(gate.lock) {
               if (failure != null && cause != null && !(cause instanceof CancellationException)) {
                  ExceptionUtils.addSuppressed(failure, cause);
               }

               gate.failure = failure;
               // compareAndSet from null sets ShutDown only when no state has been recorded yet,
               // so an earlier state is kept.
               gate.state.compareAndSet(null, ConnectionState.ShutDown);
               return Unit.INSTANCE;
            }
         }
         case 21: {
            SelectionState selection = (SelectionState)this.secondArg;
            FileEntry previous = (FileEntry)this.firstArg;
            FileEntry entry = (FileEntry)arg;
            // Publishes the previous and the new entry together, so observers see both values in
            // one update.
            selection.current.setValue(new Pair(previous, entry));
            return Unit.INSTANCE;
         }
         case 22: {
            DragHandler handler = (DragHandler)this.secondArg;
            DragConfig config = (DragConfig)this.firstArg;
            PointerOffset pointer = (PointerOffset)arg;
            // A reversed pointer flips the sign of the whole delta after the axis is chosen.
            float direction = pointer.reversed ? -1.0F : 1.0F;
            long offset = pointer.value;
            long delta = config.orientation == Orientation.Horizontal ? FloatMath.withComponent(offset, 0.0F, 1) : FloatMath.withComponent(offset, 0.0F, 2);
            handler.dispatch(FloatMath.scale(direction, delta), 1);
            return Unit.INSTANCE;
         }
         case 23: {
            Object provider = this.secondArg;
            Object telemetry = this.firstArg;
            SsoOidcClient.Config.Builder runtimeConfig = (SsoOidcClient.Config.Builder)arg;
            // Mirrors case 14 for the SSO OIDC client: the captured provider and telemetry are
            // passed with the builder to the SDK's named refresh-token lambda.
            return LibraryLambdas.call(SsoTokenProvider.class, "refreshToken$lambda$0", (SsoTokenProvider)provider, (TelemetryProvider)telemetry, runtimeConfig);
         }
         case 24: {
            ReadableState scaleState = (ReadableState)this.secondArg;
            MutableState sizeState = (MutableState)this.firstArg;
            PackedSize size = (PackedSize)arg;
            // For example, a size of 100x50 with scale 2 gives 200x100. The state is written only
            // if its stored width or height differs, so repeated calls with the same size trigger
            // no state change.
            float scale = ((Number)scaleState.getValue()).floatValue();
            // width is packed in the high 32 bits, height in the low 32 bits
            float width = Float.intBitsToFloat((int)(size.packedValue >> 32)) * scale;
            float height = Float.intBitsToFloat((int)(size.packedValue & 0xffffffffL)) * scale;
            if (Float.intBitsToFloat((int)(((PackedSize)sizeState.getValue()).packedValue >> 32)) != width
                  || Float.intBitsToFloat((int)(((PackedSize)sizeState.getValue()).packedValue & 0xffffffffL)) != height) {
               // Width goes into the high 32 bits and height into the low 32 bits, matching how
               // the values were unpacked above. The mask stops a negative height's sign bits from
               // spreading into the width half.
               long packed = (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
               sizeState.setValue(new PackedSize(packed));
            }

            return Unit.INSTANCE;
         }
         case 25: {
            LayoutModifier factory = (LayoutModifier)this.secondArg;
            ViewState viewState = (ViewState)this.firstArg;
            DrawScopeLayout layout = (DrawScopeLayout)arg;
            // The outline is created once per cache pass from the cache size and layout direction.
            // It is then captured by the case-26 block, so each draw reuses it.
            LayoutModifierState layoutModifierState = factory.createOutline(layout.cacheScope.size(), layout.cacheScope.getLayoutDirection(), layout);
            // The 3-argument constructor stores its first argument as secondArg, so the outline
            // becomes case 26's secondArg and the view state becomes its firstArg.
            return layout.onDrawBehind(new BlockWrapper(7, new SuspendLambdaBlock(layoutModifierState, 26, viewState)));
         }
         case 26: {
            LayoutModifierState layoutModifierState = (LayoutModifierState)this.secondArg;
            ViewState viewState = (ViewState)this.firstArg;
            // The settings config is read at draw time rather than captured, so each draw uses the
            // current configuration.
            DrawUtils.drawOutline((PainterRenderer)arg, layoutModifierState, ((SettingsProvider)viewState.settings.get()).config);
            return Unit.INSTANCE;
         }
         case 27: {
            MutableState state = (MutableState)this.firstArg;
            CloseHandler handler = (CloseHandler)this.secondArg;
            ContinuationResult effectScope = (ContinuationResult)arg;
            // Builds a case-6 ContinuationBlock holding the state and the close handler from the
            // 2-argument constructor.
            return new ContinuationBlock(state, 6, handler);
         }
         case 28: {
            Function0<Object> onClose = (Function0<Object>) this.secondArg;
            Function0<Object> shouldClose = (Function0<Object>) this.firstArg;
            CloseableResource resource = (CloseableResource)arg;
            // onClose runs on every call, before the close decision is made.
            onClose.invoke();
            boolean close;
            // A null predicate means the resource is always closed. Otherwise it is closed only
            // when the predicate returns true.
            if (shouldClose != null) {
               close = ((Boolean)shouldClose.invoke()).booleanValue();
            } else {
               close = true;
            }

            if (close) {
               resource.close();
            }

            return Unit.INSTANCE;
         }
         default: {
            CoroutineScope scope = (CoroutineScope)this.secondArg;
            UpdateSource source = (UpdateSource)this.firstArg;
            ContinuationResult effectScope = (ContinuationResult)arg;
            // Starts the UpdateTask undispatched in the captured scope, so it begins running in
            // the caller's thread before launch returns. The result is a ResultValue built with 3.
            CoroutineLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, new UpdateTask(source, null), 1);
            return new ResultValue(3);
         }
      }
   }

   public SuspendLambdaBlock(CredentialsConfig arg1, CredentialsHolder arg2, MutableState arg3) {
      // Selects case 24; the holder is stored as secondArg and the state as firstArg.
      this.switchIndex = 24;
      this.secondArg = arg2;
      this.firstArg = arg3;
   }

   /**
    * The argument order is swapped on storage: arg1 goes to secondArg and arg2 to firstArg.
    * Callers pass (second, index, first), as case 25 does.
    */
   public SuspendLambdaBlock(Object arg1, int index, Object arg2) {
      this.switchIndex = index;
      this.secondArg = arg1;
      this.firstArg = arg2;
   }
}
