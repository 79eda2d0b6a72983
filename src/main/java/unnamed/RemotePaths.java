/*
 * A static helper that joins a base folder and a path into one relative path.
 */
package unnamed;

/** Joins '/'-separated remote paths. */
public final class RemotePaths {
    private RemotePaths() {
    }

    /** base + "/" + path without doubled or edge slashes: ("/photos/", "a/b.jpg") gives "photos/a/b.jpg". */
    public static String resolve(String base, String path) {
        // A null or blank base means no base at all, so resolve(null, "/a") gives "a".
        String head = base == null ? "" : base.trim().replaceAll("^/+|/+$", "");
        // Only leading slashes are removed from path; trailing slashes, and slashes inside either
        // part, stay. path must not be null.
        String tail = path.replaceAll("^/+", "");
        return head.isEmpty() ? tail : head + "/" + tail;
    }
}
