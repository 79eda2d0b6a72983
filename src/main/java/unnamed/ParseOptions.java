package unnamed;

/** Options a subtitle decoder is given with its input; the bitmap decoders take every cue. */
public final class ParseOptions {
}
