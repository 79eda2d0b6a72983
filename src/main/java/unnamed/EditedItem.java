/*
 * An immutable set of edits applied to one media item.
 */
package unnamed;

/** A media item with its edits: removed tracks, duration, frame rate and effects. */
public final class EditedItem {
    /**
     * The flags, duration and frame rate are fixed at construction, while mediaItem and effects
     * are stored as given, so their own contents can still change.
     */
    public final MediaItemSpec mediaItem;
    public final boolean removeAudio;
    public final boolean removeVideo;
    public final long durationUs;
    public final int frameRate;
    public final EffectsBundle effects;

    public EditedItem(MediaItemSpec mediaItem, boolean removeAudio, boolean removeVideo, long durationUs,
            int frameRate, EffectsBundle effects) {
        this.mediaItem = mediaItem;
        this.removeAudio = removeAudio;
        this.removeVideo = removeVideo;
        this.durationUs = durationUs;
        this.frameRate = frameRate;
        this.effects = effects;
    }
}
