/*
 * Three callbacks: data chunks with their valid length, the end with elapsed time, and errors.
 */
package unnamed;

/** Receives what a media loader reads, on the loader's looper. */
public interface LoaderListener {
    void onData(byte[] data, int length) throws java.io.IOException;

    void onEnded(long elapsedMs);

    void onError(Exception error);
}
