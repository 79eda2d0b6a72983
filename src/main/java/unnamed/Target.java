/*
 * Resolves one argument and returns the result, both typed as Object.
 */
package unnamed;

/** What a deferred call resolves its argument against. */
public interface Target {
    Object resolve(Object argument);
}
