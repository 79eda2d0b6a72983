/*
 * Decides per group whether composition code runs, and counts the groups passed over instead.
 */
package unnamed;

/** Tracks whether composable groups run or are skipped. */
public final class UiComposer {
    /** True while recomposing with unchanged inputs allowed to skip. */
    public boolean skipping;
    /** True while composing new content, which always runs. */
    public boolean inserting;
    /**
     * Only ever incremented, by skipToGroupEnd; nothing in this class reads or resets it.
     */
    public int skippedGroups;

    /**
     * While inserting, a group that was not restarted (bit 0 of flags clear) runs; otherwise it runs
     * when its parameters changed or skipping is off.
     */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        // Example: flags 0 while inserting runs even with unchanged parameters, while flags 1
        // while inserting falls through to the skipping check below.
        if ((flags & 1) == 0 && inserting) {
            return true;
        }
        return parametersChanged || !skipping;
    }

    public void skipToGroupEnd() {
        skippedGroups++;
    }
}
