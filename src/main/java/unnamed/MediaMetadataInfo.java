/*
 * Carries a media item's title; the shared EMPTY instance has a null title.
 */
package unnamed;

/** Descriptive metadata of a media item; EMPTY has no title. */
public final class MediaMetadataInfo {
    public static final MediaMetadataInfo EMPTY = new MediaMetadataInfo(null);

    public final CharSequence title;

    public MediaMetadataInfo(CharSequence title) {
        this.title = title;
    }
}
