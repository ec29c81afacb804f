/*
 * A book record built on BookBase. It adds the slog string and a constructor that sets every
 * BookBase field from its arguments in one call. The no-argument form leaves those fields at their
 * defaults for later assignment.
 */
package app.novel;

public class BookInfo extends BaseModel {
    /** The stat log JSON the detail page hands over with the book (its "fromaction" and so on). */
    public String slog;

    public BookInfo() {
    }

    /**
     * Copies every argument into the BookBase fields; the values are not checked.
     */
    public BookInfo(long gid, int bookType, String bookName, long needNewTime, String newChapter, String coverUrl, long updateTime, String viewPosition, boolean isRead, Float viewProgress, String author, int needNew, long readTime, long accessTime, String downloadInfo,
                    String lastCid, String lastChapter, String attachment, String free, String txtId, String uid, String operateStatus, long operateTime,
                    String currentCid, float chapterProgress) {
        // BaseModel's constructor runs first, so any defaults set there or in BookBase are
        // replaced by the assignments below.
        super();
        this.gid = gid;
        this.bookType = bookType;
        this.bookName = bookName;
        this.needNewTime = needNewTime;
        this.newChapter = newChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.viewPosition = viewPosition;
        this.isRead = isRead;
        // viewProgress arrives as a boxed Float, so a caller may pass null here, unlike the
        // primitive chapterProgress.
        this.viewProgress = viewProgress;
        this.author = author;
        this.needNew = needNew;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.lastCid = lastCid;
        this.lastChapter = lastChapter;
        this.attachment = attachment;
        this.free = free;
        this.txtId = txtId;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.chapterProgress = chapterProgress;
    }
}
