/*
 * One shared LoggerCompanion, created when Logger is first loaded.
 */
package unnamed;

/** Holds the shared {@link LoggerCompanion}, which gives the default {@link Level}. */
public final class Logger {
    public static final LoggerCompanion COMPANION = new LoggerCompanion();

    private Logger() {
    }
}
