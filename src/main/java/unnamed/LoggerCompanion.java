package unnamed;

/** The logger's shared companion; loading it sets up the logging defaults. */
public final class LoggerCompanion {
}
