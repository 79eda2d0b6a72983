/*
 * invalidated is a bitmask of LAYER, DRAW and MEASURE; 6 means draw and measure.
 */
package unnamed;

/** A tab's node: the action it still has to run and what must be redone on the next frame. */
public final class TabNode {
    public static final int LAYER = 1, DRAW = 2, MEASURE = 4;

    public Object pendingAction;
    public int invalidated;
}
