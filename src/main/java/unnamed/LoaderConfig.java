/*
 * Holds one immutable chunk size, with no check on its value.
 */
package unnamed;

/** How a media loader reads its source: the size of each chunk it hands on. */
public final class LoaderConfig {
    public final int chunkSize;

    public LoaderConfig(int chunkSize) {
        this.chunkSize = chunkSize;
    }
}
