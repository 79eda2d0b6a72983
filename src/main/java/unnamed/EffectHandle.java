/*
 * A one-method callback that frees an effect's resources; a lambda can implement it.
 */
package unnamed;

public interface EffectHandle {
    /** Releases what the effect held, given the state's value at that moment. */
    void release(Object value);
}
