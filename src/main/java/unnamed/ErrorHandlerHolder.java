/*
 * A handler list whose iterators see a snapshot, unaffected by concurrent adds and removes.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorHandlerHolder {
    public final List<ErrorSink> handlers = new CopyOnWriteArrayList<>();
}
