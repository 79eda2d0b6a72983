/*
 * Renders borders, painters, colours and fonts into real bitmaps with native Robolectric graphics
 * and checks single pixels. scope builds a CanvasScope whose draw params hold a canvas over a
 * fresh bitmap, the size packed into a Long, and a fixed density. It also stores that bitmap in
 * the shared field that at reads, so every pixel check refers to the latest scope call. border
 * wraps a BorderNode in DispatchingFunction 9, applies it to the scope's draw params to get a
 * DrawHandle, and draws it; tests then check which block was chosen. Outlines come from
 * LayoutModifier lambdas that receive the packed size and density.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingTest {
    /**
     * The ARGB int sits in the upper 32 bits of the Long; this value reads back as Color.RED.
     */
    private val red = 0xFFFF0000L shl 32
    private val blue = BitmapPainter(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
    /**
     * Replaced on every scope call, so at always reads the bitmap of the most recent one.
     */
    private lateinit var bitmap: Bitmap

    private fun scope(w: Int, h: Int, density: Float = 1f) = CanvasScope().apply {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawParams.canvas = CanvasAdapter().apply { nativeCanvas = Canvas(bitmap) }
        // Width goes in the high 32 bits and height in the low 32 bits as float bits, which is how
        // rectangle and rounded unpack it with shr 32 and toInt.
        drawParams.size = PackedSize.pack(w.toFloat(), h.toFloat())
        drawParams.density = Density { density }
    }

    private val rectangle = LayoutModifier { size, _, _ -> RectangleOutline(BoundsRect(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))) }

    // Rounded corners of one radius in dp, at most half the smaller side.
    private fun rounded(radiusDp: Float) = LayoutModifier { size, _, density ->
        val r = minOf(density.toPx(radiusDp), PackedSize.minDimension(size) / 2f)
        // All four corners share one radius. For example, rounded(5f) on a 20x20 box at density 1
        // gives r = min(5, 10) = 5.
        val radius = PackedSize.pack(r, r)
        RoundedOutline(RoundedRect(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()), radius, radius, radius, radius))
    }

    private fun at(x: Int, y: Int) = bitmap.getPixel(x, y)

    private fun border(width: Float, shape: LayoutModifier, w: Int = 20, h: Int = 20, density: Float = 1f): DrawHandle {
        val scope = scope(w, h, density)
        // The handle's block is chosen from the border width, brush and outline at the moment of
        // this call, before anything is drawn.
        val handle = DispatchingFunction(9, BorderNode(width, SolidBrush(red), shape)).invoke(AwsSigningStage(scope.drawParams)) as DrawHandle
        handle.draw(DrawContext(scope, null))
        return handle
    }

    private fun path(build: android.graphics.Path.() -> Unit) = LayoutModifier { _, _, _ -> ScrollState(CanvasPath().apply { path.build() }) }

    @Test
    fun borderPicksFillOrStrokeAndOutline() {
        // width 1.5 dp at density 2 strokes 3 px inside the rectangle
        assertTrue((border(1.5f, rectangle, density = 2f).block as RectBorderDraw).style is StrokeStyle)
        assertEquals(Color.RED, at(2, 10))
        // Column 3 stays clear, so the 3 px band ends exactly at pixels 0 to 2.
        assertEquals(0, at(3, 10))
        // zero width is one pixel
        border(0f, rectangle)
        assertEquals(Color.RED, at(0, 10))
        assertEquals(0, at(1, 10))
        // two strokes wider than the smaller side fill
        assertSame(FillStyle.INSTANCE, (border(3f, rectangle, 20, 5).block as RectBorderDraw).style)
        // simple round rect: stroked, corners left out
        assertTrue(border(2f, rounded(5f)).block is RoundRectBorderDraw)
        // Row 1 is red and row 2 is clear from the 2 px stroke, and the corner pixel falls outside
        // the radius-5 curve.
        assertEquals(Color.RED, at(10, 1))
        assertEquals(0, at(10, 2))
        assertEquals(0, at(0, 0))
        // one rounded corner: inner rect cut out of the path
        val oneCorner = LayoutModifier { _, _, _ ->
            RoundedOutline(RoundedRect(0f, 0f, 20f, 20f, PackedSize.pack(8f, 8f), 0L, 0L, 0L))
        }
        // With only one corner rounded, a generic draw lambda is used; the square corner at (19,
        // 19) is painted, while the rounded one and the centre are not.
        assertTrue(border(2f, oneCorner).block is DrawLambda)
        assertEquals(Color.RED, at(19, 19))
        assertEquals(Color.RED, at(10, 1))
        assertEquals(0, at(0, 0))
        assertEquals(0, at(10, 10))
        // any path: drawn through the tinted offscreen bitmap, inside the path only
        assertTrue(border(2f, path { addRect(RectF(0f, 0f, 20f, 20f), android.graphics.Path.Direction.CW) }).block is CachedBorderDraw)
        // The 2 px band lies inside the path's edge: column 1 is red, and column 3 and the centre
        // are clear.
        assertEquals(Color.RED, at(1, 10))
        assertEquals(0, at(3, 10))
        assertEquals(0, at(10, 10))
        // a negative width draws the content alone
        var drawn = false
        val scope = scope(20, 20)
        val handle = DispatchingFunction(9, BorderNode(-1f, SolidBrush(red), rectangle)).invoke(AwsSigningStage(scope.drawParams)) as DrawHandle
        // The DrawContext lambda stands for the content; it still runs while no border pixel is
        // painted.
        handle.draw(DrawContext(scope) { drawn = true })
        assertTrue(drawn)
        assertEquals(0, at(0, 10))
    }

    @Test
    fun paintersDrawOnlyWhenTheirConditionsHold() {
        val toolbar = ToolbarState()
        // SuspendLambdaBlock 6 over a toolbar state paints only while hovered is true.
        val highlight = SuspendLambdaBlock(toolbar, 6, blue)
        highlight.invoke(DrawContext(scope(10, 10), null))
        assertEquals(0, at(5, 5))
        toolbar.hovered.setValue(true)
        highlight.invoke(DrawContext(scope(10, 10), null))
        assertEquals(Color.BLUE, at(5, 5))

        // Block 3 clips the painter to a radius-10 rounded outline, so the centre is blue and (1,
        // 1) in the cut corner is not.
        SuspendLambdaBlock(rounded(10f), 3, blue).invoke(DrawContext(scope(20, 20), null))
        assertEquals(Color.BLUE, at(10, 10))
        assertEquals(0, at(1, 1))
        // Block 4 with a path outline confines the paint to the path's left half, 0 to 10 in x.
        SuspendLambdaBlock(path { addRect(0f, 0f, 10f, 20f, android.graphics.Path.Direction.CW) }.createOutline(0L, LayoutDirection.Ltr, Density { 1f }), 4, blue)
            .invoke(DrawContext(scope(20, 20), null))
        assertEquals(Color.BLUE, at(5, 10))
        assertEquals(0, at(15, 10))

        // the slider track runs 2..5 dp, 4..10 px at density 2, across or down
        SuspendLambdaBlock(SliderState(false, 2f, 5f), 18, blue).invoke(DrawContext(scope(20, 20, 2f), null))
        assertEquals(listOf(0, Color.BLUE, Color.BLUE, 0), listOf(at(3, 5), at(4, 5), at(9, 5), at(10, 5)))
        SuspendLambdaBlock(SliderState(true, 2f, 5f), 18, blue).invoke(DrawContext(scope(20, 20, 2f), null))
        assertEquals(listOf(0, Color.BLUE, 0), listOf(at(5, 3), at(5, 4), at(5, 10)))

        // the outline is drawn behind the content
        val scope = scope(10, 10)
        val behind = SuspendLambdaBlock(rectangle, 25, ViewState(SettingsProvider(red))).invoke(DrawScopeLayout(scope.drawParams)) as DrawHandle
        // The content sets (0, 0) blue after the outline's red fill, so blue wins there while (5,
        // 5) stays red.
        behind.draw(DrawContext(scope) { bitmap.setPixel(0, 0, Color.BLUE) })
        assertEquals(listOf(Color.BLUE, Color.RED), listOf(at(0, 0), at(5, 5)))

        // deferred content only once the size is specified and not empty
        val content = Any()
        fun deferred(size: Long) = DispatchTask(18, DeferredDrawNode(ValueState(PackedSize(size)), DrawTarget(content))).invoke()
        // Only the 4x5 size returns the content; the first size and the zero-width one both return
        // null.
        assertEquals(listOf(null, null, content), listOf(deferred(0x7FC000007FC00000L), deferred(PackedSize.pack(0f, 5f)), deferred(PackedSize.pack(4f, 5f))))

        // An unspecified colour paints nothing, while red fills the 4x4 bitmap.
        DispatchingFunction(18, ValueState(SettingsHolder(SettingsHolder.UNSPECIFIED))).invoke(scope(4, 4))
        assertEquals(0, at(2, 2))
        DispatchingFunction(18, ValueState(SettingsHolder(red))).invoke(scope(4, 4))
        assertEquals(Color.RED, at(2, 2))
    }

    @Test
    fun coloursFontsAndSwitchedFunctions() {
        // ColorStyle refuses the unspecified colour, and withAlpha 0.5 survives to within 0.01.
        assertThrows(IllegalArgumentException::class.java) { ColorStyle(SettingsHolder.UNSPECIFIED) }
        assertEquals(0.5f, ColorStyle(SettingsHolder.withAlpha(0.5f, red)).alpha, 0.01f)

        // INSTANCE_9 returns false for an unspecified colour and the ARGB int for a real one.
        assertEquals(false, SwitchedFunction.INSTANCE_9.invoke(null, SettingsHolder(SettingsHolder.UNSPECIFIED)))
        assertEquals(Color.RED, SwitchedFunction.INSTANCE_9.invoke(null, SettingsHolder(red)))
        // the fallback font keeps weight and style but not the family
        val typeface = DispatchingFunction(26, FontResolver()).invoke(TypefaceRequest(Typeface.MONOSPACE, FontWeight(700), 1, 0, null)) as Typeface
        assertEquals(listOf(700, true), listOf(typeface.weight, typeface.isItalic))
        // The result differs from a monospace typeface with the same weight and italic setting.
        assertNotEquals(Typeface.create(Typeface.MONOSPACE, 700, true), typeface)
        val composer = UiComposer().apply { skipping = true }
        // With skipping on, argument 3 skips no group while 2 skips one.
        SwitchedFunction.INSTANCE_3.invoke(composer, 3)
        assertEquals(0, composer.skippedGroups)
        SwitchedFunction.INSTANCE_3.invoke(composer, 2)
        assertEquals(1, composer.skippedGroups)
    }
}
