/*
 * One callback, update, which UpdateTask calls from inside a coroutine.
 */
package unnamed;

public interface UpdateSource {
    void update();
}
