/*
 * Marker interface with no methods, used as the type of DownloadDataManager.downloadObserver.
 */
package app.novel.download2;

public interface DownloadObserver {

}
