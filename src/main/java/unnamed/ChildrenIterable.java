/*
 * Walks a navigation destination up its chain of parents, lazily.
 */
package unnamed;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ChildrenIterable {
    private ChildrenIterable() {
    }

    /** The destination itself, then its parent graph, that graph's parent and so on. */
    public static Sequence<NavDestination> hierarchy(NavDestination destination) {
        // The sequence ends at the first null parent, and a null destination yields an empty
        // sequence.
        return SequencesKt.generateSequence(destination, d -> d.parent);
    }
}
