/*
 * An immutable request that stores the name, options, timeout and retry count as passed, with no
 * checks. A zero or negative retry count is kept as is.
 */
package unnamed;

import android.content.Context;

/** A request for a named resource, with its options, timeout and number of retries. */
public final class RequestImpl implements Request {
    /**
     * The Context is held for as long as the request lives.
     */
    public final Context context;
    public final String name;
    public final RequestOptions options;
    public final long timeout;
    public final int retries;

    public RequestImpl(Context context, String name, RequestOptions options, long timeout, int retries) {
        this.context = context;
        this.name = name;
        this.options = options;
        this.timeout = timeout;
        this.retries = retries;
    }
}
