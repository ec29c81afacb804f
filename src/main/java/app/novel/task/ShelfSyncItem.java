/*
 * Holds one book's shelf state as ShelfSyncTask uploads it. Strings default to empty and numbers
 * to -1, and ShelfSyncTask fills the time fields in seconds.
 */
package app.novel.task;

public class ShelfSyncItem {
    public String gid = "";
    public String lastReadChapterId = "";
    public String lastReadChapterName = "";
    public int lastReadChapterIndex = -1;
    public String shouldShowNew = "";
    public String chapterProgress = "";
    public String bookProgress = "";
    public String operateStatus = "";
    public long operateTime = -1;
    public long lastReadTime = -1;
    public String webParams = "";

    public String getOperateStatus() {
        return operateStatus;
    }

    public String getWebParams() {
        return webParams;
    }
}
