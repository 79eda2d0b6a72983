/*
 * An immutable holder for the ordered ImmutableSeq of export sources.
 */
package unnamed;

/** The sources of a media export, in order. */
public final class SourceList {
    public final ImmutableSeq items;

    public SourceList(ImmutableSeq items) {
        this.items = items;
    }
}
