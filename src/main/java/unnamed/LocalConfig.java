/*
 * Immutable description of one media item's source: its URI, MIME type, DRM setting, stream keys,
 * subtitles and an image duration.
 */
package unnamed;

import android.net.Uri;
import java.util.List;

/** Where a media item is read from; imageDurationMs is C.TIME_UNSET for anything but images. */
public final class LocalConfig {
    public final Uri uri;
    public final String mimeType;
    public final Object drm;
    /**
     * Stored as given; the constructor neither copies nor checks the list.
     */
    public final List<?> streamKeys;
    public final ArrayImmutableSeq subtitles;
    public final long imageDurationMs;

    public LocalConfig(Uri uri, String mimeType, Object drm, List<?> streamKeys, ArrayImmutableSeq subtitles,
            long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drm = drm;
        this.streamKeys = streamKeys;
        this.subtitles = subtitles;
        this.imageDurationMs = imageDurationMs;
    }
}
