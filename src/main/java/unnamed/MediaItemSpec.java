/*
 * Holds the immutable description of one media item to transcode: its id, clipping, local and live
 * configuration, descriptive metadata and request info.
 */
package unnamed;

/** One media item to transcode: its id, clipping, source and settings. */
public final class MediaItemSpec {
    public final String mediaId;
    public final ClippingConfig clipping;
    public final LocalConfig localConfig;
    public final LiveConfig live;
    public final MediaMetadataInfo metadata;
    public final RequestInfo requestInfo;

    /**
     * Stores each argument as given without null checks, so any field may be null.
     */
    public MediaItemSpec(String mediaId, ClippingConfig clipping, LocalConfig localConfig, LiveConfig live,
            MediaMetadataInfo metadata, RequestInfo requestInfo) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfig = localConfig;
        this.live = live;
        this.metadata = metadata;
        this.requestInfo = requestInfo;
    }
}
