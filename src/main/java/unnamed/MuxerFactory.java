/*
 * Declares creating a writer for a file path, which may throw MuxerException, and looking up a
 * level per track type.
 */
package unnamed;

/** Creates media muxers and tells the level used for each track type. */
public interface MuxerFactory {
    MediaWriter createMuxer(String path) throws MuxerException;

    Level levelFor(int type);
}
