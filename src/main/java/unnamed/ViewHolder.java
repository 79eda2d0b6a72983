/*
 * Pairs a view with a handler in one immutable holder, so both travel together to code that posts
 * delayed work.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

/** A view and the handler that its delayed actions are posted to. */
public final class ViewHolder {
    public final View view;
    public final Handler handler;

    public ViewHolder(View view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }
}
