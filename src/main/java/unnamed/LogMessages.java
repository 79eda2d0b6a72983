/*
 * Builds log labels from a writer's runtime class name, so a subclass shows its own name.
 */
package unnamed;

public final class LogMessages {
    private LogMessages() {
    }

    /** The part's type and name, e.g. "PartWriter(body)". */
    public static String describe(PartWriter writer, String name) {
        return writer.getClass().getSimpleName() + '(' + name + ')';
    }
}
