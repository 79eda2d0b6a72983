package unnamed;

/** A request made by a {@link SessionFactory}. */
public interface Request {
}
