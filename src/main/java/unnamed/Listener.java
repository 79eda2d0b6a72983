package unnamed;

/** Told about what happens to a {@link Session}. */
public interface Listener {
}
