/*
 * Each call fills one statement with one entity's values; the statement comes from the caller.
 */
package unnamed;

/** Binds an entity's fields to the placeholders of a prepared insert statement. */
public interface StatementBinder {
    void bind(Statement statement, Object entity);
}
