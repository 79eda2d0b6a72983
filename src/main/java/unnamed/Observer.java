/*
 * Declares a single configure call that takes an untyped options map.
 */
package unnamed;

import java.util.Map;

/** Takes its options as a map. */
public interface Observer {
    void configure(Map options);
}
