/*
 * Holds the CharPredicate, fixed at construction, that decides which chars separate items.
 */
package unnamed;

/** How input is split: each char that {@link #matcher} accepts separates two items. */
public final class SplitStrategy {
    public final CharPredicate matcher;

    public SplitStrategy(CharPredicate matcher) {
        this.matcher = matcher;
    }
}
