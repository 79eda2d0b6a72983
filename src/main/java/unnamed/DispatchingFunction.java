/*
 * Implements a Kotlin one-argument function whose behaviour is chosen by an integer kind. Each
 * branch casts the stored target and the call argument to its own types. Branches format
 * collection elements, map entries and edit commands as text, apply retry config to builders,
 * forward UI events, draw borders, track flagged nodes, resolve fonts, and run actions and
 * callables; the rest hand SDK request serializer work to LibraryLambdas.call. Kind and target are
 * final, so an instance always takes the same branch, and a mismatched pair fails with
 * ClassCastException on invoke. Every throwable raised inside invoke is rethrown as the same
 * object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import aws.sdk.kotlin.runtime.auth.credentials.AssumeRoleParameters;
import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider;
import aws.sdk.kotlin.runtime.auth.credentials.internal.sts.model.Tag;
import aws.sdk.kotlin.runtime.config.imds.ImdsClient;
import aws.sdk.kotlin.services.s3.model.CopyObjectRequest;
import aws.sdk.kotlin.services.s3.model.CreateMultipartUploadRequest;
import aws.sdk.kotlin.services.s3.model.DeleteBucketAnalyticsConfigurationRequest;
import aws.sdk.kotlin.services.s3.model.DeleteBucketIntelligentTieringConfigurationRequest;
import aws.sdk.kotlin.services.s3.model.DeleteBucketInventoryConfigurationRequest;
import aws.sdk.kotlin.services.s3.model.DeleteBucketMetricsConfigurationRequest;
import aws.sdk.kotlin.services.s3.model.GetBucketAnalyticsConfigurationRequest;
import aws.sdk.kotlin.services.s3.model.GetBucketIntelligentTieringConfigurationRequest;
import aws.sdk.kotlin.services.s3.model.GetBucketInventoryConfigurationRequest;
import aws.sdk.kotlin.services.s3.serde.CopyObjectOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.CreateMultipartUploadOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.DeleteBucketAnalyticsConfigurationOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.DeleteBucketIntelligentTieringConfigurationOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.DeleteBucketInventoryConfigurationOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.DeleteBucketMetricsConfigurationOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.GetBucketAnalyticsConfigurationOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.GetBucketIntelligentTieringConfigurationOperationSerializer;
import aws.sdk.kotlin.services.s3.serde.GetBucketInventoryConfigurationOperationSerializer;
import aws.smithy.kotlin.runtime.auth.awssigning.AuthTokenGenerator;
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningConfig;
import aws.smithy.kotlin.runtime.collections.MutableMultiMap;
import aws.smithy.kotlin.runtime.http.HeadersBuilder;
import aws.smithy.kotlin.runtime.http.engine.CoroutineUtilsKt;
import aws.smithy.kotlin.runtime.net.url.Url;
import aws.smithy.kotlin.runtime.retries.delay.AdaptiveRateLimiter;
import aws.smithy.kotlin.runtime.retries.delay.DelayProvider;
import aws.smithy.kotlin.runtime.retries.delay.ExponentialBackoffWithJitter;
import aws.smithy.kotlin.runtime.retries.delay.RateLimiter;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DispatchingFunction implements Function1<Object, Object> {
    /**
     * Branch selector for invoke. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default serializer branch.
     */
    public final int kind;
    /**
     * Captured receiver for the chosen branch. Its type depends on kind, for example a BaseMap for
     * kind 1 or the current EditCommand for kind 24. It is cast again on every call.
     */
    public final Object target;

    /**
     * Shortcut for the edit-command formatter. It sets kind 24 and keeps the command as target, so
     * invoke later marks that exact instance as the current one.
     */
    public DispatchingFunction(EditCommand command, CommandSource source) {
        kind = 24;
        this.target = command;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int kind = this.kind;
            // Returned by the branches that act only through side effects (3, 4, 5, 18 and 23), so
            // Kotlin callers get the Unit value they expect.
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            // Each case casts target and obj itself. A kind paired with objects of the wrong types
            // throws ClassCastException, which the catch below rethrows unchanged.
            switch (kind) {
                case 0:
                    // Renders one element for a collection's text form. The element is compared by
                    // reference with the collection, and the collection itself prints as the
                    // placeholder, so a collection that contains itself does not format itself
                    // again.
                    return obj == (BaseCollection) target ? "(this Collection)" : String.valueOf(obj);
                case 1:
                    {
                        BaseMap map = (BaseMap) target;
                        Map.Entry entry = (Map.Entry) obj;
                        Object key = entry.getKey();
                        // Key and value are each compared by reference with the map and replaced
                        // by the placeholder when equal. For example, an entry with key "a" and
                        // value 1 gives "a=1", and one whose value is the map gives "a=(this
                        // Map)".
                        String s = key == map ? "(this Map)" : String.valueOf(key);
                        StringBuilder sb = new StringBuilder(s).append('=');
                        Object value = entry.getValue();
                        return sb.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                    }
                case 2:
                    // Copies the adaptive rate limiter's settings onto the builder passed in, by
                    // invoking the applicator the config produces on that builder.
                    return ((AdaptiveRateLimiter.Config) target).toBuilderApplicator().invoke((RateLimiter.Config.Builder) obj);
                case 3:
                    {
                        LocalCallbackNode node = (LocalCallbackNode) target;
                        NodeEvent event = (NodeEvent) obj;
                        // The context composition local is read from the node on each event, so
                        // the handler gets the value current at event time, not one captured
                        // earlier.
                        node.onEvent.invoke(event, CompositionLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.getLocalContext()));
                        return unit;
                    }
                case 4:
                    {
                        CursorOffsetSource cursorSource = (CursorOffsetSource) target;
                        FrameTimestampGetter properties = (FrameTimestampGetter) obj;
                        SemanticsKey key = SelectionSemantics.HANDLE_INFO;
                        // The offset is read on each call, so the handle info reflects the cursor
                        // position at the moment the semantics properties are filled.
                        long j2 = cursorSource.offset();
                        HandleAnchor anchor = HandleAnchor.Middle;
                        HandleKind handle = HandleKind.Cursor;
                        // Stores a cursor handle at that offset, anchored in the middle and with
                        // the last flag true, under the selection handle-info key.
                        properties.set(key, new HandleInfo(handle, j2, anchor, true));
                        return unit;
                    }
                case 5:
                    // The route is the folder id appended to "folder/", so id 42 navigates to
                    // "folder/42". The argument must be a non-null Long, or unboxing throws.
                    AppNavigator.navigate((AppNavigator) target, "folder/" + ((Long) obj).longValue());
                    return unit;
                case 6:
                    // This branch and the other LibraryLambdas.call branches pass along the owning
                    // library class, the lambda's name, the target and the argument. They return
                    // whatever that call returns.
                    return LibraryLambdas.call(AssumeRoleParameters.class, "convertedTags$lambda$0$0", (Map.Entry) target, (Tag.Builder) obj);
                case 7:
                    return LibraryLambdas.call(AuthTokenGenerator.class, "generateAuthToken_exY8QGI$lambda$0", (Url) target, (HeadersBuilder) obj);
                case 8:
                    {
                        EffectTarget effectTarget = (EffectTarget) target;
                        // Ignores the argument and returns a new DisposeAction of kind 5 over the
                        // captured target, so each call yields a distinct action object.
                        return new DisposeAction(5, effectTarget);
                    }
                case 9:
                    {
                        BorderNode borderNode = (BorderNode) target;
                        // Draws the border of borderNode for the draw step passed in. The result
                        // is the handle returned by onDrawWithContent for whichever outline type
                        // the shape produces.
                        AwsSigningStage step = (AwsSigningStage) obj;
                        float drawPadding = borderNode.drawPadding;
                        DrawHandle result;
                        // Border drawing runs only for a non-negative pixel width and a non-empty
                        // size. Otherwise the last else branch returns a plain IndexedLambda(12)
                        // draw.
                        if (step.getDensity() * drawPadding >= 0.0F && PackedSize.minDimension(step.params.getSize()) > 0.0F) {
                            float fCeil;
                            // A zero-width border still draws as a one-pixel hairline. Other
                            // widths are converted to pixels with the density and rounded up, so
                            // width 3 at density 2 gives 6.
                            if (DpMath.areEqual(borderNode.drawPadding, 0.0F)) {
                                fCeil = 1.0F;
                            } else {
                                float width = borderNode.drawPadding;
                                fCeil = (float) Math.ceil(step.getDensity() * width);
                            }
                            // The stroke is capped at half the smaller side, rounded up. For
                            // example, 6 on a 100 by 10 size gives min(6, 5) = 5.
                            float fMin = Math.min(fCeil, (float) Math.ceil(PackedSize.minDimension(step.params.getSize()) / 2.0F));
                            // f is half the stroke, the offset at which a stroke centred on an
                            // edge stays inside the bounds. With fMin 5 it is 2.5.
                            float f = fMin / 2.0F;
                            // Packs f as a float into both 32-bit halves, x in the high half and y
                            // in the low half, the same layout the size long uses.
                            long insetTopLeft = (long) Float.floatToRawIntBits(f) << 32
                                    | Float.floatToRawIntBits(f) & 0xffffffffL;
                            // The inset size is the full size minus one full stroke per axis. For
                            // example, 100 by 10 with fMin 5 gives 95 by 5, packed with width high
                            // and height low.
                            float fIntBitsToFloat = Float.intBitsToFloat((int) (step.params.getSize() >> 32)) - fMin;
                            float fIntBitsToFloat2 = Float.intBitsToFloat((int) (step.params.getSize() & 0xffffffffL)) - fMin;
                            long widthBits = Float.floatToRawIntBits(fIntBitsToFloat);
                            long insetSize = Float.floatToRawIntBits(fIntBitsToFloat2) & 0xffffffffL | widthBits << 32;
                            float fB = fMin * 2.0F;
                            boolean fill;
                            // Fill is chosen when two strokes together are wider than the smaller
                            // side. For example, a smaller side of 9 gives fMin 5 and fB 10 > 9,
                            // so fill. A smaller side of 10 with fMin 5 gives fB 10, which is not
                            // greater, so stroke.
                            if (fB > PackedSize.minDimension(step.params.getSize())) {
                                fill = true;
                            } else {
                                fill = false;
                            }
                            // The outline is built on every draw from the current size, the layout
                            // direction and the step as density. Its runtime type picks one of the
                            // three drawing branches below.
                            LayoutModifierState modifierState = borderNode.cacheDrawScope.createOutline(step.params.getSize(), step.params.getLayoutDirection(), step);
                            if (modifierState instanceof ScrollState) {
                                SolidBrush brush = borderNode.paintBorder;
                                ScrollState generic = (ScrollState) modifierState;
                                CanvasPath image = generic.path;
                                // When the border covers the whole shape, the path is drawn with
                                // the brush through DrawLambda kind 4, without any offscreen
                                // bitmap.
                                if (fill) {
                                    result = step.onDrawWithContent(new DrawLambda(generic, 4, brush));
                                } else {
                                    // bitmap config 1 when a solid colour is drawn as a tinted mask, else 0
                                    int config;
                                    TintFilter mColorFilter;
                                    if (brush != null) {
                                        // The tint is the brush colour forced to full alpha. The
                                        // filter is applied when the cached bitmap is drawn later.
                                        long tint = SettingsHolder.withAlpha(1.0F, brush.color);
                                        mColorFilter = new TintFilter(tint, 5);
                                        config = 1;
                                    } else {
                                        config = 0;
                                        mColorFilter = null;
                                    }
                                    BoundsRect pathBounds = image.getBounds();
                                    float pathTop = pathBounds.top;
                                    float pathLeft = pathBounds.left;
                                    // The cache lives on the node and is created on first use, so
                                    // the path, bitmap, canvas and draw scope are reused across
                                    // draws instead of being reallocated.
                                    BorderCache borderCache = borderNode.cachedRectParams;
                                    if (borderCache == null) {
                                        borderCache = new BorderCache();
                                        borderNode.cachedRectParams = borderCache;
                                    }
                                    CanvasPath imageRect = borderCache.borderPath;
                                    if (imageRect == null) {
                                        imageRect = PathFactory.create();
                                        borderCache.borderPath = imageRect;
                                    }
                                    // The reset is needed because the cached path still holds the
                                    // geometry of the previous draw.
                                    imageRect.reset();
                                    float left = pathBounds.left;
                                    float bottom = pathBounds.bottom;
                                    float right = pathBounds.right;
                                    float top = pathBounds.top;
                                    // A NaN bound would give an unusable rectangle, so it fails
                                    // here before anything is drawn.
                                    if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                                        PathFactory.throwIllegalState("Invalid rectangle, make sure no value is NaN");
                                    }
                                    RectF rect = imageRect.rect;
                                    if (rect == null) {
                                        rect = new RectF();
                                        imageRect.rect = rect;
                                    }
                                    rect.set(left, top, right, bottom);
                                    Path androidPath = imageRect.path;
                                    RectF bounds = imageRect.rect;
                                    bounds.getClass();
                                    // The bounds rectangle is added counter-clockwise and then
                                    // combined with the outline path using path op 0, leaving the
                                    // result in imageRect.
                                    androidPath.addRect(bounds, Path.Direction.CCW);
                                    imageRect.op(imageRect, image, 0);
                                    ObjectRef bitmapRef = new ObjectRef();
                                    // The bitmap size is the bounds size rounded up on each axis,
                                    // packed with width high and height low. For example, bounds
                                    // 0.5 to 100.2 wide and 0 to 20 high give 100 by 20.
                                    int bitmapWidth = (int) (float) Math.ceil(pathBounds.right - pathLeft);
                                    long bitmapSize = (int) (float) Math.ceil(pathBounds.bottom - pathTop) & 0xffffffffL | (long) bitmapWidth << 32;
                                    BorderCache cache = borderNode.cachedRectParams;
                                    // cache is the same object assigned to the node above, and
                                    // getClass here serves only as a null check.
                                    cache.getClass();
                                    BitmapImage imageBitmap = cache.imageBitmap;
                                    CanvasAdapter canvas = cache.canvas;
                                    BitmapConfig currentConfig;
                                    if (imageBitmap != null) {
                                        int existing = imageBitmap.config();
                                        currentConfig = new BitmapConfig(existing);
                                    } else {
                                        currentConfig = null;
                                    }
                                    int configMatches;
                                    // An existing bitmap with config 0 counts as matching any
                                    // requested config. A bitmap with another config matches only
                                    // when it equals the requested one, and having no bitmap never
                                    // matches.
                                    if (currentConfig == null || currentConfig.value != 0) {
                                        BitmapConfig existingConfig;
                                        if (imageBitmap != null) {
                                            int existing = imageBitmap.config();
                                            existingConfig = new BitmapConfig(existing);
                                        } else {
                                            existingConfig = null;
                                        }
                                        if (existingConfig == null || config != existingConfig.value) {
                                            configMatches = 0;
                                        } else {
                                            configMatches = 1;
                                        }
                                    } else {
                                        configMatches = 1;
                                    }
                                    reuse: {
                                        // The cached bitmap is reused when a canvas exists, the
                                        // draw size fits within its width and height, and the
                                        // config matches. Otherwise a new bitmap of bitmapSize and
                                        // a new canvas replace the cached pair.
                                        if (imageBitmap != null && canvas != null) {
                                            float intBitsToFloat = Float.intBitsToFloat((int) (step.params.getSize() >> 32));
                                            Bitmap bitmap = imageBitmap.bitmap;
                                            if (!(intBitsToFloat > bitmap.getWidth())
                                                    && !(Float.intBitsToFloat((int) (step.params.getSize() & 0xffffffffL))
                                                    > bitmap.getHeight()) && configMatches != 0) {
                                                break reuse;
                                            }
                                        }
                                        imageBitmap = LayoutModifierState.createBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config);
                                        cache.imageBitmap = imageBitmap;
                                        Canvas emptyCanvas = Canvases.EMPTY;
                                        canvas = new CanvasAdapter();
                                        // The new canvas wraps the platform bitmap, so drawing
                                        // into it writes straight into the cached image.
                                        canvas.nativeCanvas = new Canvas(BitmapConversions.asAndroidBitmap(imageBitmap));
                                        cache.canvas = canvas;
                                    }
                                    // The draw scope is also cached and created once. Its draw
                                    // params are redirected below and put back after drawing.
                                    CanvasScope size = cache.drawScope;
                                    if (size == null) {
                                        size = new CanvasScope();
                                        cache.drawScope = size;
                                    }
                                    DrawContext stroke = size.drawContext;
                                    DrawParams pathTransform = size.drawParams;
                                    long offscreenSize = SizeConversions.toSize(bitmapSize);
                                    LayoutDirection layoutDirection = step.params.getLayoutDirection();
                                    Density savedDensity = pathTransform.density;
                                    PainterRenderer renderer = size;
                                    LayoutDirection savedLayoutDirection = pathTransform.layoutDirection;
                                    DrawCanvas savedCanvas = pathTransform.canvas;
                                    // The current density, direction, canvas and size are saved so
                                    // the shared scope can be pointed at the offscreen canvas and
                                    // restored afterwards.
                                    long savedSize = pathTransform.size;
                                    pathTransform.density = step;
                                    pathTransform.layoutDirection = layoutDirection;
                                    pathTransform.canvas = canvas;
                                    pathTransform.size = offscreenSize;
                                    // Paired with canvas.restore after drawing, which keeps the
                                    // offscreen canvas state balanced when it is reused.
                                    canvas.save();
                                    // Clears the whole offscreen bitmap (blend mode 0) before the
                                    // border is drawn, as it may be reused.
                                    PainterRenderer.drawRect(renderer, SettingsHolder.BLACK, 0L, offscreenSize, 58, 0);
                                    // Translating by minus the bounds' top-left maps the origin of
                                    // the path bounds to the bitmap's (0, 0). The outer finally
                                    // block undoes it even if drawing throws.
                                    float f6 = -pathLeft;
                                    float f7 = -pathTop;
                                    ((DrawHandle) stroke.transform).translate(f6, f7);
                                    try {
                                        // The stroke has width fB, twice fMin, and is centred on
                                        // the outline, so fMin of it lies on each side of the
                                        // path.
                                        PainterRenderer.drawPath(renderer, generic.path, brush, 0.0F, new StrokeStyle(fB, 0.0F, 0, 0, 30), 52);
                                        // The scale factors grow each axis by one pixel, for
                                        // example width 100 gives 101 / 100 = 1.01. They are
                                        // applied about the centre for the second path draw.
                                        float f4 = (Float.intBitsToFloat((int) (renderer.getSize() >> 32)) + 1.0F)
                                                / Float.intBitsToFloat((int) (renderer.getSize() >> 32));
                                        float fIntBitsToFloat3 = (Float.intBitsToFloat((int) (renderer.getSize() & 0xffffffffL)) + 1.0F)
                                                / Float.intBitsToFloat((int) (renderer.getSize() & 0xffffffffL));
                                        long j0 = renderer.getCenter();
                                        long j4 = stroke.getSize();
                                        // Save, restore and the size reset run in finally, so the
                                        // scaled transform never carries into later draws through
                                        // the shared scope.
                                        stroke.getCanvas().save();
                                        try {
                                            ((DrawHandle) stroke.transform).scale(f4, fIntBitsToFloat3, j0);
                                            PainterRenderer.drawPath(renderer, imageRect, brush, 0.0F, null, 28, 0);
                                        } finally {
                                            stroke.getCanvas().restore();
                                            stroke.setSize(j4);
                                        }
                                    } finally {
                                        ((DrawHandle) stroke.transform).translate(-f6, -f7);
                                    }
                                    canvas.restore();
                                    // Puts back the draw params saved before drawing, returning
                                    // the cached scope to its prior state.
                                    pathTransform.density = savedDensity;
                                    pathTransform.layoutDirection = savedLayoutDirection;
                                    pathTransform.canvas = savedCanvas;
                                    pathTransform.size = savedSize;
                                    // Lets the platform prepare the bitmap for drawing before it
                                    // is first drawn.
                                    imageBitmap.bitmap.prepareToDraw();
                                    bitmapRef.element = imageBitmap;
                                    // The reference holds the bitmap for the returned draw, which
                                    // draws it at the path bounds with the optional tint filter.
                                    result = step.onDrawWithContent(new CachedBorderDraw(pathBounds, bitmapRef, bitmapSize, mColorFilter));
                                }
                            } else if (modifierState instanceof RoundedOutline) {
                                SolidBrush brush = borderNode.paintBorder;
                                RoundedRect roundRect = ((RoundedOutline) modifierState).roundRect;
                                // A simple round rect is drawn directly with a stroke of width
                                // fMin. Only the top-left radius is passed, along with the half
                                // stroke, the inset origin and the inset size.
                                if (RoundRectChecks.isSimple(roundRect)) {
                                    long cornerRadius = roundRect.topLeftRadius;
                                    StrokeStyle strokeStyle = new StrokeStyle(fMin, 0.0F, 0, 0, 30);
                                    result = step.onDrawWithContent(new RoundRectBorderDraw(fill, brush, cornerRadius, f, fMin, insetTopLeft, insetSize, strokeStyle));
                                } else {
                                    // Other round rects build their outer shape as a path in the
                                    // same node cache, which is reset before reuse.
                                    BorderCache roundRectCache = borderNode.cachedRectParams;
                                    if (roundRectCache == null) {
                                        roundRectCache = new BorderCache();
                                        borderNode.cachedRectParams = roundRectCache;
                                    }
                                    CanvasPath roundRectPath = roundRectCache.borderPath;
                                    if (roundRectPath == null) {
                                        roundRectPath = PathFactory.create();
                                        roundRectCache.borderPath = roundRectPath;
                                    }
                                    roundRectPath.reset();
                                    CanvasPath.addRoundRect(roundRectPath, roundRect);
                                    if (!fill) {
                                        // cut out the inner rounded rect so only the stroke area stays
                                        CanvasPath innerPath = PathFactory.create();
                                        // The inner rect runs from fMin to size minus fMin,
                                        // relative to the outline's origin, and each corner radius
                                        // shrinks by fMin. For example, a width of 100 with fMin 4
                                        // spans 4 to 96.
                                        float innerRight = roundRect.right - roundRect.left - fMin;
                                        float innerBottom = roundRect.bottom - roundRect.top - fMin;
                                        long topLeft = CornerRadii.shrink(fMin, roundRect.topLeftRadius);
                                        long topRight = CornerRadii.shrink(fMin, roundRect.topRightRadius);
                                        long bottomLeft = CornerRadii.shrink(fMin, roundRect.bottomLeftRadius);
                                        long bottomRight = CornerRadii.shrink(fMin, roundRect.bottomRightRadius);
                                        // The constructor takes radii in top-left, top-right,
                                        // bottom-right, bottom-left order, which differs from the
                                        // order in which the locals are declared.
                                        CanvasPath.addRoundRect(innerPath, new RoundedRect(fMin, fMin, innerRight, innerBottom, topLeft, topRight, bottomRight, bottomLeft));
                                        roundRectPath.op(roundRectPath, innerPath, 0);
                                    }
                                    // The path, either whole or with the inner area removed, is
                                    // drawn with the brush through DrawLambda kind 3.
                                    result = step.onDrawWithContent(new DrawLambda(roundRectPath, 3, brush));
                                }
                            } else if (modifierState instanceof RectangleOutline) {
                                SolidBrush brush = borderNode.paintBorder;
                                // A filled shape covers the full size from the origin. A stroked
                                // one is inset by half the stroke (insetTopLeft) and sized to insetSize.
                                long topLeft = fill ? 0L : insetTopLeft;
                                long drawSize = fill ? step.params.getSize() : insetSize;
                                // For example, size 100 by 40 with fMin 4 strokes the rect at (2,
                                // 2) sized 96 by 36, so the 4-pixel stroke just reaches each outer
                                // edge.
                                DrawStyle style = fill ? FillStyle.INSTANCE : new StrokeStyle(fMin, 0.0F, 0, 0, 30);
                                result = step.onDrawWithContent(new RectBorderDraw(brush, topLeft, drawSize, style));
                            } else {
                                // No branch exists for any other outline type. result stays null
                                // if the call returns.
                                WhenErrors.noBranchMatched();
                                result = null;
                            }
                        } else {
                            // With an empty size or a negative width, no border work is done for
                            // this step.
                            result = step.onDrawWithContent(new IndexedLambda(12));
                        }
                        return result;
                    }
                case 10:
                    {
                        // The flag is shared across calls. Once a flagged node is seen it stays
                        // true and every later call returns false, so nodes unflagged, flagged,
                        // unflagged return true, false, false. Each node must be a FlaggedNode, or
                        // the cast throws.
                        BooleanRef flaggedSeen = (BooleanRef) target;
                        TraversableNode node = (TraversableNode) obj;
                        boolean seen;
                        if (!flaggedSeen.element) {
                            if (!((FlaggedNode) node).flagged) {
                                seen = false;
                            } else {
                                seen = true;
                            }
                        } else {
                            seen = true;
                        }
                        flaggedSeen.element = seen;
                        return !seen;
                    }
                case 11:
                    return LibraryLambdas.call(CopyObjectOperationSerializer.class, "serialize$lambda$0$1", (CopyObjectRequest) target, (List) obj);
                case 12:
                    return LibraryLambdas.call(CoroutineUtilsKt.class, "attachToOuterJob$lambda$1", (DisposableHandle) target, (Throwable) obj);
                case 13:
                    return LibraryLambdas.call(CoroutineUtilsKt.class, "attachToOuterJob$lambda$0", (Job) target, (Throwable) obj);
                case 14:
                    {
                        Callable callable = (Callable) target;
                        // The argument is ignored. Checked exceptions thrown by call() reach the
                        // caller through the catch below.
                        return callable.call();
                    }
                case 15:
                    return LibraryLambdas.call(CreateMultipartUploadOperationSerializer.class, "serialize$lambda$0$1", (CreateMultipartUploadRequest) target, (List) obj);
                case 16:
                    // The canonicalizer's jar is a runtime dependency only, so its class is looked up by name.
                    return LibraryLambdas.call(Class.forName("aws.smithy.kotlin.runtime.auth.awssigning.DefaultCanonicalizer"),
                            "canonicalRequest$lambda$0", (AwsSigningConfig) target, (Map.Entry) obj);
                case 17:
                    return LibraryLambdas.call(DefaultChainCredentialsProvider.class, "chain$lambda$0$0", (DefaultChainCredentialsProvider) target,
                            (ImdsClient.Builder) obj);
                case 18:
                    {
                        ValueState color = (ValueState) target;
                        PainterRenderer drawContent = (PainterRenderer) obj;
                        // The colour is read from the state on each call. The unspecified sentinel
                        // means nothing is drawn; any other colour is drawn as a rect.
                        long j5 = ((SettingsHolder) color.getValue()).value;
                        if (!ULongMath.areEqual(j5, SettingsHolder.UNSPECIFIED)) {
                            PainterRenderer.drawRect(drawContent, j5, 0L, 0L, 126);
                        }
                        return unit;
                    }
                case 19:
                    return LibraryLambdas.call(DeleteBucketAnalyticsConfigurationOperationSerializer.class, "serialize$lambda$0$1", (DeleteBucketAnalyticsConfigurationRequest) target,
                            (MutableMultiMap) obj);
                case 20:
                    return LibraryLambdas.call(DeleteBucketIntelligentTieringConfigurationOperationSerializer.class, "serialize$lambda$0$1", (DeleteBucketIntelligentTieringConfigurationRequest) target,
                            (MutableMultiMap) obj);
                case 21:
                    return LibraryLambdas.call(DeleteBucketInventoryConfigurationOperationSerializer.class, "serialize$lambda$0$1", (DeleteBucketInventoryConfigurationRequest) target,
                            (MutableMultiMap) obj);
                case 22:
                    return LibraryLambdas.call(DeleteBucketMetricsConfigurationOperationSerializer.class, "serialize$lambda$0$1", (DeleteBucketMetricsConfigurationRequest) target,
                            (MutableMultiMap) obj);
                case 23:
                    {
                        Action action = (Action) target;
                        // Runs the action and ignores the argument.
                        action.invoke();
                        return unit;
                    }
                case 24:
                    {
                        EditCommand oldState = (EditCommand) target;
                        EditCommand newState = (EditCommand) obj;
                        // Reference equality marks the current command with " > ". Other commands
                        // get three spaces, so listed lines stay aligned.
                        String prefix = oldState == newState ? " > " : "   ";
                        StringBuilder builder;
                        int position;
                        String description;
                        if (newState instanceof CommitText) {
                            // Text commands report only the text length and cursor position, not
                            // the text itself. For example, committing "hello" gives
                            // text.length=5, followed by the cursor position and a closing
                            // parenthesis.
                            builder = new StringBuilder("CommitTextCommand(text.length=");
                            CommitText commit = (CommitText) newState;
                            builder.append(commit.annotatedText.text.length());
                            builder.append(", newCursorPosition=");
                            position = commit.newCursorPosition;
                            description = StringBuilders.appendAndClose(builder, position, ')');
                        } else if (!(newState instanceof SetComposingText)) {
                            if (newState instanceof SetComposingRegion) {
                                // The remaining known commands use their own toString, except the
                                // two without parameters, which get fixed strings.
                                description = ((SetComposingRegion) newState).toString();
                            } else if (newState instanceof DeleteSurroundingText) {
                                description = ((DeleteSurroundingText) newState).toString();
                            } else if (newState instanceof DeleteSurroundingTextInCodePoints) {
                                description = ((DeleteSurroundingTextInCodePoints) newState).toString();
                            } else if (newState instanceof SetSelection) {
                                description = ((SetSelection) newState).toString();
                            } else if (newState instanceof FinishComposingText) {
                                description = "FinishComposingTextCommand()";
                            } else if (newState instanceof DeleteAll) {
                                description = "DeleteAllCommand()";
                            } else {
                                // Unknown subclasses print their Kotlin simple name. That name is
                                // null for anonymous classes, and the placeholder is used instead.
                                String simpleName = kotlin.jvm.JvmClassMappingKt.getKotlinClass(newState.getClass()).getSimpleName();
                                description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                            }
                        } else {
                            builder = new StringBuilder("SetComposingTextCommand(text.length=");
                            SetComposingText composing = (SetComposingText) newState;
                            builder.append(composing.annotatedText.text.length());
                            builder.append(", newCursorPosition=");
                            position = composing.newCursorPosition;
                            description = StringBuilders.appendAndClose(builder, position, ')');
                        }
                        return prefix.concat(description);
                    }
                case 25:
                    // Copies the backoff config's settings onto the builder argument through its
                    // applicator.
                    return ((ExponentialBackoffWithJitter.Config) target).toBuilderApplicator()
                            .invoke((DelayProvider.Config.Builder) obj);
                case 26:
                    {
                        FontResolver block = (FontResolver) target;
                        TypefaceRequest request = (TypefaceRequest) obj;
                        FontWeight fontWeight = request.fontWeight;
                        int fontStyle = request.fontStyle;
                        int fontSynthesis = request.fontSynthesis;
                        Object cacheKey = request.cacheKey;
                        // Re-resolves the request with its first field set to null, keeping
                        // weight, style, synthesis and cache key, and returns the resolved value.
                        return block.resolve(new TypefaceRequest(null, fontWeight, fontStyle, fontSynthesis, cacheKey)).value;
                    }
                case 27:
                    return LibraryLambdas.call(GetBucketAnalyticsConfigurationOperationSerializer.class, "serialize$lambda$0$1", (GetBucketAnalyticsConfigurationRequest) target,
                            (MutableMultiMap) obj);
                case 28:
                    return LibraryLambdas.call(GetBucketIntelligentTieringConfigurationOperationSerializer.class, "serialize$lambda$0$1", (GetBucketIntelligentTieringConfigurationRequest) target,
                            (MutableMultiMap) obj);
                default:
                    // The default branch covers kind 29 and every other value outside 0 to 28.
                    return LibraryLambdas.call(GetBucketInventoryConfigurationOperationSerializer.class, "serialize$lambda$0$1", (GetBucketInventoryConfigurationRequest) target,
                            (MutableMultiMap) obj);
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves as the original object. sneakyThrow always
            // throws, so the outer throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor. kind is not range-checked, so any out-of-range value lands on the
     * default branch.
     */
    public DispatchingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // rethrows checked exceptions from Callable.call() without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked and does nothing at run time, so the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
