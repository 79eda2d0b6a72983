package unnamed;

/** Codec options for the decoders a loader creates; the stand-in transcoder decodes nothing. */
public final class CodecOptions {
}
