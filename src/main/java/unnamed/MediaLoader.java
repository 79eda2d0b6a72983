/*
 * Declares a single start call that begins loading one edited item.
 */
package unnamed;

/** Loads one edited item and reports it to its listener. */
public interface MediaLoader {
    void start();
}
