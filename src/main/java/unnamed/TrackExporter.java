package unnamed;

/** Writes the samples of one track type to the output; one is added per track type. */
public interface TrackExporter {
}
