/*
 * Covers the stateful ResourceHub variants: a model store keyed by string and class, a period
 * timeline cache, a matching-entry lookup for playback periods, and smaller kinds for session
 * release, track completion, bundle copying and autofill. Each test builds the hub from plain
 * objects, then changes the inputs. It checks the effect on those objects or on the hub's generic
 * primary and quaternary slots.
 */
package unnamed

import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HubStateTest {
    class CounterModel : ModelInstance()
    class OtherModel : ModelInstance()

    @Test
    fun modelStoreKeepsOneInstancePerKeyAndClass() {
        val keys = ArrayList<Any?>()
        val factory = object : ModelFactory() {
            override fun createForClass(modelClass: Class<*>, extras: ExtrasBundle): ModelInstance {
                // Recording each key shows that the factory is asked once per new model and sees
                // the key in its extras.
                keys.add(extras.map[SharedHost.KEY_ID])
                return super.createForClass(modelClass, extras)
            }
        }
        val store = ModelStore()
        val hub = ResourceHub(store, factory, ExtrasBundle())
        val first = hub.getModel(CounterModel::class, "a")
        /**
         * The same key and class return the cached model without calling the factory; a new key
         * creates another.
         */
        assertSame(first, hub.getModel(CounterModel::class, "a"))
        assertNotSame(first, hub.getModel(CounterModel::class, "b"))
        assertEquals(listOf("a", "b"), keys)
        // Another class under the same key replaces the model and clears the old one.
        var closed = false
        first.addCloseable("resource", AutoCloseable { closed = true })
        /**
         * A different class under key "a" closes the old model's closeables and takes its slot in
         * the store.
         */
        val other = hub.getModel(OtherModel::class, "a")
        assertTrue(closed)
        assertSame(other, store.map["a"])
    }

    @Test
    fun periodTimelinesAreRefreshedFromTheQueueOrThePlayingPeriods() {
        val playing = PeriodId("a")
        val reading = PeriodId("b")
        val tracker = WebDavStore(TimelinePeriod())
        tracker.sardine = playing
        tracker.lock = reading
        tracker.credentials = playing
        val first = MediaTimeline(listOf(TimelinePeriod("a"), TimelinePeriod("b")))
        // With no queue set, the periods held in the tracker's fields are the ones cached against
        // the new timeline.
        tracker.refreshCache(first)
        assertEquals(mapOf(playing to first, reading to first), tracker.cache)
        // A period missing from the new timeline keeps the timeline it was known with.
        val second = MediaTimeline(listOf(TimelinePeriod("a")))
        val current = PeriodId("c")
        tracker.rootPath = ImmutableSeq.copyOf(listOf(reading, playing))
        tracker.credentials = current
        tracker.refreshCache(second)
        // Period "b" is absent from the second timeline and keeps the first, "a" moves to the
        // second, and "c" is not cached.
        assertEquals(mapOf(reading to first, playing to second), tracker.cache)
    }

    @Test
    fun matchingEntryFollowsThePlayersPeriodAndAds() {
        val timeline = MediaTimeline(listOf(TimelinePeriod("a", 0L, longArrayOf(5_000_000L, 9_000_000L))))
        val player = PlayerImpl(PlayerImpl.PlaybackInfo(timeline, PeriodId("a")), 6_000L)
        val beforeFirstAd = PeriodId("a", nextAdGroupIndex = 0)
        val beforeSecondAd = PeriodId("a", nextAdGroupIndex = 1)
        val queue = ImmutableSeq.copyOf(listOf(beforeFirstAd, beforeSecondAd))
        // The entry expecting ad group 1 matches the player's position, not the one expecting ad
        // group 0.
        assertSame(beforeSecondAd, WebDavStore.findMatchingEntry(player, queue, null, TimelinePeriod()))
        val empty = ImmutableSeq.copyOf(listOf<PeriodId>())
        // With an empty queue, the given period is returned only if it matches too; beforeFirstAd
        // does not, so the result is null.
        assertSame(beforeSecondAd, WebDavStore.findMatchingEntry(player, empty, beforeSecondAd, TimelinePeriod()))
        assertNull(WebDavStore.findMatchingEntry(player, empty, beforeFirstAd, TimelinePeriod()))
        // While an ad plays, the ad group and the ad's index in it must match.
        player.playbackInfo = PlayerImpl.PlaybackInfo(timeline, PeriodId("a", 1, 2))
        val ad = PeriodId("a", 1, 2)
        // The entry in ad group 1 with ad index 0 is passed over for the one whose index matches
        // the playing ad.
        assertSame(ad, WebDavStore.findMatchingEntry(player, ImmutableSeq.copyOf(listOf(PeriodId("a", 1, 0), ad)), null, TimelinePeriod()))
    }

    @Test
    fun remainingHubKindsReleaseExportAndComplete() {
        // kind 5: an unreleased session is released later through the queue, a released one at once.
        var released = 0
        val session = ConnectionSession()
        val queue = TaskQueue()
        val hub = ResourceHub(session, SessionCallback { released++ }, queue, android.os.Bundle())
        // An unreleased session is not released at once; its release waits in the queue until
        // runPending runs it.
        hub.releaseOrSchedule()
        assertFalse(session.released)
        queue.runPending()
        assertTrue(session.released)
        // The session is already released, so the callback fires at once, exactly one time.
        hub.releaseOrSchedule()
        assertEquals(1, released)
        // kind 19: one track per source; complete once every count is known and reached.
        val tracks = ResourceHub(SourceList(ImmutableSeq.copyOf(listOf("video", "audio"))))
        assertFalse(tracks.isComplete())
        @Suppress("UNCHECKED_CAST")
        val states = tracks.primary as ArrayList<TrackState>
        // Every track expects one sample, and completion needs each track to reach its count.
        states.forEach { it.expectedCount = 1 }
        states[0].samples.add("frame")
        assertFalse(tracks.isComplete())
        states[1].samples.add("sample")
        assertTrue(tracks.isComplete())
        tracks.addSampleExporter(1, object : TrackExporter {})
        try {
            // A second exporter for the same track index throws IllegalStateException.
            tracks.addSampleExporter(1, object : TrackExporter {})
            fail()
        } catch (expected: IllegalStateException) {
        }
        // kind 15 copies the bundle's maps; kind 1 marks the view important for autofill.
        val bundle = MapBundle()
        bundle.primaryMap["k"] = "v"
        val copy = ResourceHub(bundle)
        // Clearing the source map after construction leaves the hub's copy unchanged.
        bundle.primaryMap.clear()
        assertEquals(mapOf("k" to "v"), copy.primary)
        val view = View(RuntimeEnvironment.getApplication())
        val autofill = ResourceHub(view, AutofillEntries())
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.importantForAutofill)
        // The quaternary slot holds the view's autofill id.
        assertSame(view.autofillId, autofill.quaternary)
    }
}
