package unnamed;

/** The separator rule a {@link SplittingIterator} was made for. */
public interface SplitSpec {
}
