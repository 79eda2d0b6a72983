/*
 * A mutable row holder with no validation. The field defaults (parallelism 2, photos 1920 × 1920,
 * videos 1280 × 720 at 30 fps) apply only to objects made in code, because FolderDao.query
 * overwrites every field from the row. The boxed Long fields stand for the nullable columns.
 */
package unnamed;

/**
 * One row of the {@code folders} table; each field is named after its column. A new folder has id
 * 0, so the insert lets SQLite assign the rowid.
 */
public final class FolderEntity {
    public long id;
    public String treeUri;
    public String displayName;
    public boolean deleteAfterSync;
    public Long minAgeMs;
    public Long deleteIfLargerThanBytes;
    public int parallelism = 2;
    public boolean compressPhotos;
    public int maxPhotoWidth = 1920;
    public int maxPhotoHeight = 1920;
    public boolean compressVideos;
    public int maxVideoWidth = 1280;
    public int maxVideoHeight = 720;
    public int maxFrameRate = 30;
    public String destinationKind;
    public Long lastSyncEpochMs;
    public String lastError;

    public FolderEntity() {
    }

    public FolderEntity(String treeUri, String displayName) {
        this.treeUri = treeUri;
        this.displayName = displayName;
    }
}
