/*
 * An immutable pair of a source Uri and an int of flags, set once.
 */
package unnamed;

import android.net.Uri;

/** Where a transfer reads from, with its flags. */
public final class DataSpec {
    public final Uri uri;
    public final int flags;

    public DataSpec(Uri uri, int flags) {
        this.uri = uri;
        this.flags = flags;
    }
}
