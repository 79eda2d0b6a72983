/*
 * An immutable set of five request settings: context, name and options as plain objects, a timeout
 * as a long, and a retry count.
 */
package unnamed;

/** What a {@link SessionFactory} builds a request from. */
public final class BuildParams {
    public final Object context;
    public final Object name;
    public final Object options;
    public final long timeout;
    public final int retries;

    public BuildParams(Object context, Object name, Object options, long timeout, int retries) {
        this.context = context;
        this.name = name;
        this.options = options;
        this.timeout = timeout;
        this.retries = retries;
    }
}
