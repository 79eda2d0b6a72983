/*
 * Builds the destination path for an item and adjusts its extension; both methods do string work
 * only, with no file access.
 */
package unnamed;

/** Names an item's file on the destination. */
public final class StatementCloser {
    private StatementCloser() {
    }

    /**
     * folder/subfolder/name; '/' inside the folder or item name becomes '_', and an item without a
     * name is named after its creation time.
     */
    public static String buildFileName(String folderName, String name, long createdAt, String subfolder) {
        // For example, folder a/b, subfolder x, no name and createdAt 1700 give a_b/x/1700; the
        // subfolder keeps its slashes, so it can nest.
        StringBuilder path = new StringBuilder(folderName.replace('/', '_'));
        if (subfolder != null && !subfolder.isEmpty()) {
            path.append('/').append(subfolder);
        }
        path.append('/').append(name == null || name.isEmpty() ? String.valueOf(createdAt) : name.replace('/', '_'));
        return path.toString();
    }

    /** Gives the name the extension [suffix] (with or without its dot); "" keeps the name. */
    public static String appendSuffix(String name, String suffix) {
        String ext = suffix.startsWith(".") ? suffix.substring(1) : suffix;
        if (ext.isEmpty() || name.toLowerCase().endsWith("." + ext.toLowerCase())) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        // Only a dot after the last '/' starts an extension. clip.MOV with .mp4 becomes clip.mp4,
        // a.b/clip becomes a.b/clip.mp4, and photo.JPG with jpg stays as it is.
        String stem = dot > name.lastIndexOf('/') ? name.substring(0, dot) : name;
        return stem + "." + ext;
    }
}
