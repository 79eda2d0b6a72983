/*
 * appendAndClose changes the given builder, then returns its whole text; a builder holding f( with
 * 3 and ')' gives f(3).
 */
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends the value and the closing char and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }
}
