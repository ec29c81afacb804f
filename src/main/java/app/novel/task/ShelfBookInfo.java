/*
 * Holds one book's sync values for CloudSyncTask: toShelfBookInfo fills it and getParams writes
 * each field into JSON. Strings default to "", and the chapter index and both times default to -1.
 */
package app.novel.task;

/**
 * 云同步时，需要同步的的书籍信息
 *
 */
public class ShelfBookInfo {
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
