/*
 * The formats array is cloned, so later changes to the caller's array don't reach this group;
 * length is the size of that array.
 */
package unnamed;

/** A group of tracks with the same content, each described by its format. */
public final class TrackGroupInfo {
    public final Object[] formats;
    public final int length;

    public TrackGroupInfo(Object... formats) {
        this.formats = formats.clone();
        this.length = formats.length;
    }
}
