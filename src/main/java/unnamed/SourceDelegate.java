package unnamed;

/** The source whose value a lazily computed store holds until the value is first needed. */
public interface SourceDelegate {
}
