package app.novel.download2;

/**
 * The download data's cache helper that DownloadDataManager holds; nothing reads it yet.
 */
public class CacheHelper {
}
