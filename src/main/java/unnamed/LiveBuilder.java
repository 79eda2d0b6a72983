/*
 * targetOffsetMs starts at Long.MIN_VALUE + 1, the unset value, until a caller sets it.
 */
package unnamed;

/** Builds the live-playback setting of a media item; unset values are C.TIME_UNSET. */
public final class LiveBuilder {
    public long targetOffsetMs = -9223372036854775807L;
}
