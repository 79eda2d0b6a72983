/*
 * Holds an optional URI. EMPTY is one shared instance whose mediaUri is null.
 */
package unnamed;

import android.net.Uri;

/** Where a media item's request goes, when it differs from its URI; EMPTY has no override. */
public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo(null);

    public final Uri mediaUri;

    public RequestInfo(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }
}
