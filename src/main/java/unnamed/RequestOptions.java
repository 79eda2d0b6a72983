package unnamed;

/** Options that a request is built with. */
public interface RequestOptions {
}
