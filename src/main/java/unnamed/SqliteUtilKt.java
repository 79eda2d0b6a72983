/*
 * With no cause, a close error propagates unchanged; with a cause, the close error is attached to
 * it and the method returns normally, leaving the caller to throw cause.
 */
package unnamed;

public final class SqliteUtilKt {
    private SqliteUtilKt() {
    }

    /**
     * Closes the statement; when closing fails while another error is already on its way, the
     * close error is added to it as suppressed instead of replacing it.
     */
    public static void closeFinally(Statement statement, Throwable cause) {
        if (cause == null) {
            statement.close();
            return;
        }
        try {
            statement.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
