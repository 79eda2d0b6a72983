/*
 * A callback with one method, so a lambda can implement it.
 */
package unnamed;

/** Takes the cues that a subtitle decoder produces. */
public interface CueSink {
    void accept(TimedCues cues);
}
