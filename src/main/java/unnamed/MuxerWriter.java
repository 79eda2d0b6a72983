/*
 * Wraps an Android MediaMuxer as a MediaWriter and defines two shared Level constants, LOW and
 * HIGH, numbered 1 and 2.
 */
package unnamed;

import android.media.MediaMuxer;

/** A {@link MediaWriter} over an Android MediaMuxer. */
public final class MuxerWriter implements MediaWriter {
    public static final Level LOW = new Level("LOW", 1);
    public static final Level HIGH = new Level("HIGH", 2);

    public final MediaMuxer muxer;

    public MuxerWriter(MediaMuxer muxer) {
        this.muxer = muxer;
    }
}
