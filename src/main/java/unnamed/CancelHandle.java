/*
 * One method that cancels and returns nothing.
 */
package unnamed;

public interface CancelHandle {
    void cancel();
}
