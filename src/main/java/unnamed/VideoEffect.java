package unnamed;

/** One effect applied to the frames of a transcoded video. */
public interface VideoEffect {
}
