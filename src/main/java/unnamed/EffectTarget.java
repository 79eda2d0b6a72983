/*
 * Single-method interface; ContinuationBlock implements dispose by switching on its kind.
 */
package unnamed;

/** What an effect leaves behind to be undone when it leaves. */
public interface EffectTarget {
    void dispose();
}
