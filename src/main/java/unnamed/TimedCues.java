/*
 * The cue list is stored without copying, so later changes its owner makes to it show here.
 */
package unnamed;

import java.util.List;

/** Cues shown together from startTimeUs for durationUs (either may be unset, the minimum long plus one). */
public final class TimedCues {
    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
