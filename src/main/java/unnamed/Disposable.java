/*
 * One method, clear, for dropping held state; a lambda can implement it.
 */
package unnamed;

/** Something whose held state can be dropped. */
public interface Disposable {
    void clear();
}
