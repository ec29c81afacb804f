package app.novel.act;

import org.geometerplus.fbreader.Paths;

import storage.StorageUtils;

/**
 * The directories NovelFileUtils moves offline books between: the old ones on external storage
 * and the app-owned ones.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** A path under the external storage root, e.g. "/acmecorp/searchbox/download_novel_cache". */
    public static String getSdcardPath(String path) {
        return StorageUtils.getExternalPath(path);
    }

    /** The app-owned directory of this name. */
    public static String getAppFilesPath(String name) {
        return StorageUtils.getCachePath(name);
    }

    /** The reader's books directory, where book files belong now. */
    public static String getBookFileDir() {
        // The same folder as BroadcastSender.getRootDir.
        return Paths.BooksDirectoryOption().getValue();
    }

    /** The old book file directory on external storage, beside the old catalog cache. */
    public static String getLegacyBookFileDir() {
        return getSdcardPath("/acmecorp/searchbox/download_novel");
    }
}
