/*
 * Drives SuspendLambdaBlock and DispatchTask with numeric kinds and checks the values they pass
 * on: swipe and drag deltas split by orientation and direction, and fractions mapped to spacing or
 * clamped.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MotionLambdaTest {
    private val p = FloatPacker.instance
    /**
     * Every orientation paired with both reversal flags, in the order the expected lists below
     * follow.
     */
    private val cases = listOf(Orientation.Horizontal to false, Orientation.Horizontal to true, Orientation.Vertical to false, Orientation.Vertical to true)

    @Test
    fun swipeAndDragDeltasFollowOrientationAndReversal() {
        val scrolled = ArrayList<Float>()
        val target = ScrollTarget { d -> scrolled.add(d); d }
        for ((o, reversed) in cases) SuspendLambdaBlock(target, 7, SwipeConfig(o, reversed)).invoke(PointerOffset(p.pack(3f, -5f), false))
        // From the packed (3, -5) offset a swipe keeps only its orientation's axis, negated when
        // reversed.
        assertEquals(listOf(3f, -3f, -5f, 5f), scrolled)

        val dragged = ArrayList<Any>()
        // + 0f turns -0.0 into 0.0
        val handler = DragHandler { d, source -> dragged.add(listOf(p.first(d) + 0f, p.second(d) + 0f, source)) }
        for ((o, reversed) in cases) SuspendLambdaBlock(handler, 22, DragConfig(o)).invoke(PointerOffset(p.pack(3f, -5f), reversed))
        // A drag keeps its orientation's axis in place and zeroes the other, negated when the
        // pointer flag is set; every call reports source 1.
        assertEquals(listOf(listOf(3f, 0f, 1), listOf(-3f, 0f, 1), listOf(0f, -5f, 1), listOf(0f, 5f, 1)), dragged)
    }

    @Test
    fun fractionsAreInterpolatedAndClamped() {
        val spacing = { f: Float -> (DispatchTask(3, FractionProvider { f }).invoke() as DpValue).value }
        assertEquals(listOf(24f, 20f, 16f), listOf(0f, 0.5f, 1f).map(spacing))
        val clamp = { f: Float -> DispatchTask(7, { f }).invoke() as Float }
        assertEquals(listOf(0f, 0.3f, 1f), listOf(-0.2f, 0.3f, 1.5f).map(clamp))
        assertTrue(clamp(Float.NaN).isNaN())
    }
}
