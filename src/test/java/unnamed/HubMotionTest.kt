/*
 * Checks the motion variants of ResourceHub: vector animation over a decay spec, decay velocity
 * from a fling calculator, nested-scroll fling dispatch, and float-pair emission. Vector calls
 * animate each component on its own, take the longest duration, and write their results into a
 * vector reused across calls. Fling dispatch walks up from the start node through LayoutNodeRef
 * parents, including the delegates of a DelegatingNode, to the nearest node with the same key. It
 * falls back to the given node when no such node exists.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class HubMotionTest {
    @Test
    fun vectorSpecTakesLongestComponentAndReusesVectors() {
        // deceleration 200: distance 100 takes 1 s, distance 400 takes 2 s
        val hub = ResourceHub(DecaySpec(200f))
        val from = AnimVector(0f, 0f)
        val to = AnimVector(100f, -400f)
        val still = AnimVector(0f, 0f)
        // The duration is the maximum over components, here the y distance's 2 s in nanoseconds.
        assertEquals(2_000_000_000L, hub.vectorDurationNanos(from, to, still))
        val start = hub.vectorVelocityAt(0L, from, to, still)
        // The start speed is sqrt(2 × 200 × 100) = 200 for x and sqrt(2 × 200 × 400) = 400 for y,
        // each with its own sign.
        assertEquals(200f, start.component(0), 0.01f)
        assertEquals(-400f, start.component(1), 0.01f)
        val half = hub.vectorValueAt(1_000_000_000L, from, to, still)
        assertEquals(100f, half.component(0), 0.01f)
        // At 1 s x has stopped at 100, and y has travelled 400 × 1 − 100 × 1² = 300.
        assertEquals(-300f, half.component(1), 0.01f)
        val end = hub.vectorValueAt(2_000_000_000L, from, to, still)
        // The same instance is returned and overwritten, so earlier results change too.
        assertSame(half, end)
        assertEquals(-400f, end.component(1), 0.01f)
        assertEquals(0f, hub.vectorEndVelocity(from, to, still).component(1), 0.01f)
    }

    @Test
    fun decayVelocityFallsToZeroOverTheFling() {
        // deceleration 1000: 1000/s stops after 1000 ms, -400/s after 400 ms
        val store = ItemStore(FlingCalculator(1000f))
        val hub = ResourceHub(3, store)
        val from = AnimVector(0f, 0f)
        val velocity = AnimVector(1000f, -400f)
        val atStart = hub.decayVelocityAt(0L, from, velocity)
        assertEquals(1000f, atStart.component(0), 0.5f)
        assertEquals(-400f, atStart.component(1), 0.5f)
        val later = hub.decayVelocityAt(250_000_000L, from, velocity)
        assertSame(atStart, later)
        // After 0.25 s, 1000 − 1000 × 0.25 = 750 and −400 + 250 = −150.
        assertEquals(750f, later.component(0), 0.5f)
        assertEquals(-150f, later.component(1), 0.5f)
        // The y component stopped at 400 ms, so at 900 ms it is held at 0 rather than reversing.
        assertEquals(0f, hub.decayVelocityAt(900_000_000L, from, velocity).component(1), 0.5f)
    }

    @Test
    fun flingsReachNearestMatchingParentOrFallback() = runBlocking {
        val root = LayoutNodeRef(null)
        root.add(NestedScrollingNode("scroll", 50f))
        // A delegating node with a key that does not match and one that does: the stack path.
        val child = LayoutNodeRef(root)
        val delegating = DelegatingNode()
        delegating.addDelegate(NestedScrollingNode("other", 1000f))
        delegating.addDelegate(NestedScrollingNode("scroll", 30f))
        child.add(delegating)
        val start = NestedScrollingNode("scroll", 0f)
        child.add(start)
        val offered = PackedVelocity.of(80f, -60f).packed
        // The "other" delegate is skipped; the "scroll" delegate caps each axis at 30, so (80,
        // −60) becomes (30, −30).
        val near = ResourceHub(start, null, null, null, 7).dispatchPreFling(offered)
        assertEquals(30f, near.x(), 0f)
        assertEquals(-30f, near.y(), 0f)
        // Across layouts: only the root's node matches.
        val sibling = LayoutNodeRef(root)
        val start2 = NestedScrollingNode("scroll", 0f)
        sibling.add(start2)
        val fallback = NestedScrollingNode("scroll", 5f)
        // Nothing in the sibling layout matches, so the root node's cap of 50 applies and the
        // fallback goes unused.
        val far = ResourceHub(start2, fallback, null, null, 7).dispatchPostFling(0L, offered)
        assertEquals(50f, far.x(), 0f)
        assertEquals(-50f, far.y(), 0f)
        // No matching parent: pre-fling consumes nothing, post-fling goes to the fallback.
        val alone = LayoutNodeRef(null)
        val lonely = NestedScrollingNode("scroll", 0f)
        alone.add(lonely)
        // With no matching parent, pre-fling consumes nothing, and post-fling hands the velocity
        // to the fallback, capped at 5.
        assertEquals(0L, ResourceHub(lonely, fallback, null, null, 7).dispatchPreFling(offered).packed)
        val fallen = ResourceHub(lonely, fallback, null, null, 7).dispatchPostFling(0L, offered)
        assertEquals(5f, fallen.x(), 0f)
        // Without a fallback, post-fling consumes nothing either.
        assertEquals(0L, ResourceHub(lonely, null, null, null, 7).dispatchPostFling(0L, offered).packed)
    }

    @Test
    fun offsetPairIsEmittedWithWidthHighAndHeightLow() = runBlocking {
        var packed = 0L
        // The pair is packed with the first value in the high half, which PackedVelocity reads
        // back as x.
        FloatPairEmitter(OffsetHandlerNode { packed = it }, 3.5f, -4f).emit()
        assertEquals(3.5f, PackedVelocity(packed).x(), 0f)
        assertEquals(-4f, PackedVelocity(packed).y(), 0f)
    }
}
