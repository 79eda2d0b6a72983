/*
 * The static is builds a lambda that matches exactly one char, compared with ==.
 */
package unnamed;

/** A test on single chars, such as the separator of a split. */
public interface CharPredicate {
    boolean matches(char c);

    static CharPredicate is(char match) {
        return c -> c == match;
    }
}
