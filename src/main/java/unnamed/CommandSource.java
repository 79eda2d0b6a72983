package unnamed;

/** The processor that applies a batch of edit commands to a text buffer; the formatter does not read it. */
public final class CommandSource {
}
