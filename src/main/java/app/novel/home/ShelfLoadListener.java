/*
 * Type with no methods, passed through to BookShelfManager.notifyBookInfos.
 */
package app.novel.home;

public interface ShelfLoadListener {
}
