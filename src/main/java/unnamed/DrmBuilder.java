package unnamed;

/** Builds the DRM setting of a media item; local files carry none, so nothing is set. */
public final class DrmBuilder {
}
