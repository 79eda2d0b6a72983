/*
 * Anything with a single close step and no declared checked exception.
 */
package unnamed;

public interface CloseableResource {
    void close();
}
