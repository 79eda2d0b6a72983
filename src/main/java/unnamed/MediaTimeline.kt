/*
 * Models a playback timeline as an ordered list of periods, each with its start in the window and
 * its ad group times. A player snapshot names the current period and, during an ad, its ad group
 * and its index in that group. getPeriod copies a period's data into a caller-owned
 * TimelinePeriod, so one object can be reused across lookups. PlayerImpl records the thread that
 * created it and refuses timeline reads from any other thread.
 */
package unnamed

/** A period of a media timeline; getPeriod fills one in place, so a caller can reuse it. */
class TimelinePeriod(
    var uid: Any? = null,
    var positionInWindowUs: Long = 0L,
    var adGroupTimesUs: LongArray = LongArray(0),
) {
    /** The index of the first ad group after [positionUs] (period time), or -1 when none follows. */
    fun getAdGroupIndexAfterPositionUs(positionUs: Long): Int = adGroupTimesUs.indexOfFirst { it > positionUs }
}

/** The periods of the media being played, in order. */
class MediaTimeline(private val periods: List<TimelinePeriod>) {
    fun isEmpty(): Boolean = periods.isEmpty()

    /**
     * Returns -1 when no period has that uid; uids are compared with equals, so null matches the
     * first period whose uid is null.
     */
    fun getIndexOfPeriod(uid: Any?): Int = periods.indexOfFirst { it.uid == uid }

    fun getUidOfPeriod(index: Int): Any? = periods[index].uid

    /** Copies period [index] into [period]; its uid only when [setIds] is true. */
    fun getPeriod(index: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod {
        val source = periods[index]
        period.uid = if (setIds) source.uid else null
        period.positionInWindowUs = source.positionInWindowUs
        // The array is shared rather than copied, so changing it through the filled period also
        // changes the timeline's period.
        period.adGroupTimesUs = source.adGroupTimesUs
        return period
    }
}

/** A media period: its period's uid and, for an ad, the ad group and the ad's index in it (-1 otherwise). */
data class PeriodId(
    val periodUid: Any,
    val adGroupIndex: Int = -1,
    val adIndexInGroup: Int = -1,
    val nextAdGroupIndex: Int = -1,
)

/** What a player is playing; its state may be read only on the thread that created it. */
class PlayerImpl(var playbackInfo: PlaybackInfo, var positionMs: Long) {
    /**
     * Captured at construction, so the owning thread is whichever thread built the player.
     */
    private val thread = Thread.currentThread()

    class PlaybackInfo(val timeline: MediaTimeline, val periodId: PeriodId)

    fun verifyThread() {
        check(Thread.currentThread() === thread) { "Player is accessed on the wrong thread" }
    }

    fun currentTimeline(): MediaTimeline {
        verifyThread()
        return playbackInfo.timeline
    }

    /**
     * Only the ad group index decides whether an ad plays; -1 means main content.
     */
    fun isPlayingAd(): Boolean = playbackInfo.periodId.adGroupIndex != -1

    fun currentAdGroupIndex(): Int = if (isPlayingAd()) playbackInfo.periodId.adGroupIndex else -1

    fun currentAdIndexInAdGroup(): Int = if (isPlayingAd()) playbackInfo.periodId.adIndexInGroup else -1

    fun currentPositionMs(): Long = positionMs
}
