package unnamed;

/** Writes media samples into a container file. */
public interface MediaWriter {
}
