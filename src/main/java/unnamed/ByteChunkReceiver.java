/*
 * Receives a slice of a byte array together with parse options and a sink for cues.
 */
package unnamed;

public interface ByteChunkReceiver {
    void receive(byte[] bytes, int offset, int length, ParseOptions options, CueSink sink);
}
