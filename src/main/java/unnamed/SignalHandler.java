/*
 * A callback that receives one value typed only as Object; each implementation decides what it
 * accepts.
 */
package unnamed;

public interface SignalHandler {
    void accept(Object value);
}
