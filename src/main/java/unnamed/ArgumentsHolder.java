/*
 * Wraps one StateWriter that cannot change after construction.
 */
package unnamed;

/** Arguments to save: the writer puts them into a Bundle, or there is none. */
public final class ArgumentsHolder {
    public final StateWriter writer;

    public ArgumentsHolder(StateWriter writer) {
        this.writer = writer;
    }
}
