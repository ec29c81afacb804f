/*
 * Book record used for shelf and history lists. It is built either from a ReadProgress or from one
 * of several positional constructors whose argument orders differ, and most of the fields they
 * fill come from BaseModel. Each positional constructor sets only its own subset and leaves the
 * rest at their defaults, while contentType starts at 1 unless a constructor overrides it.
 * getSource returns the current chapter rather than a URL.
 */
package app.novel;

import app.reader.ReadProgress;
import account.NovelUtils;

public class OnlineBookInfo extends BaseModel {
    public String lastReadChapter;   // 上次阅读的章节
    public String novelSrc;        // 小说源url
    public String sourceUrl;
    public String chapterTitle;
    /**
     * Stays 1 in the ReadProgress and no-argument constructors and in any other constructor that
     * does not pass it.
     */
    public int contentType = 1;
    public long responseTime;
    /** The catalog (directory) id a download task carries; kept in memory, not in the store. */
    public String directoryId;
    /** The download time a local file task carries; kept in memory, not in the store. */
    public long startOffset;

    /**
     * The id is parsed as a long. When the result is 0 or less, the constructor returns early and
     * leaves an empty record whose only non-default field is contentType 1.
     */
    public OnlineBookInfo(ReadProgress readProgress) {
        long gid = NovelUtils.parseLongOrDefault(readProgress.id) ;
        if(gid<=0) {
            return;
        }
        this.gid = gid;
        // extraText is stored as the current chapter id, extraFloat as the chapter progress and
        // percentage as viewProgress.
        currentCid = readProgress.extraText;
        currentChapter = readProgress.chapterName;
        // readTime is the construction time, not a time carried by the progress object.
        readTime = System.currentTimeMillis();
        chapterProgress = readProgress.extraFloat;
        viewProgress = readProgress.percentage;
        // Encodes the position as rps:<index>_<offset>. For example, chapterIndex 12 and
        // chapterOffset 340 give rps:12_340.
        StringBuilder sb =new StringBuilder("rps:").append(readProgress.chapterIndex).append("_").append(readProgress.chapterOffset);
        viewPosition = sb.toString();
    }

    /**
     * Returns currentChapter, so for a record built from ReadProgress it gives the chapter name.
     */
    @Override
    public String getSource() {
        return currentChapter;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: LatestChapter is newChapter, NovelName is
        // bookName and NovelUpdateTime is needNewTime.
        return "OnlineBookInfo:[gid=" + gid +
                ", AccessTime=" + accessTime +
                ", LatestChapter=" + newChapter +
                ", CurrentChapter=" + currentChapter +
                ", Author=" + author +
                ", DownloadInfo=" + downloadInfo +
                ", NovelName=" + bookName +
                ", NovelSrc=" + novelSrc +
                ", NovelUpdateTime=" + needNewTime +
                ", ResponseTime=" + responseTime +
                ", UpdateTime=" + updateTime +
                ", CoverUrl=" + coverUrl +
                ", contentType=" + contentType +
                ']';
    }

    /**
     * Minimal update record that sets only gid, latest chapter, update time and cover. Everything
     * else keeps its default.
     */
    public OnlineBookInfo(long gid, String newChapter, long updateTime, String coverUrl) {
        this.gid = gid;
        this.newChapter = newChapter;
        this.updateTime = updateTime;
        this.coverUrl = coverUrl;
    }
    /**
     * Empty record whose only preset value is contentType 1.
     */
    public OnlineBookInfo() {}

    /**
     * Sets lastCid, viewPosition and chapterProgress, but leaves currentCid, currentChapter,
     * viewProgress, novelSrc, accessTime and bookType at their defaults.
     */
    public OnlineBookInfo(long gid, String author, String newChapter, long updateTime, String bookName,
                          int contentType, String coverUrl,long readTime, int needNew, String uid, String operateStatus, long operateTime, String lastCid, float chapterProgress, String viewPosition, String chapterTitle) {
        this.gid = gid;
        this.author = author;
        this.newChapter = newChapter;
        this.updateTime = updateTime;
        this.bookName = bookName;
        this.coverUrl = coverUrl;
        this.contentType = contentType;
        this.readTime = readTime;
        this.needNew = needNew;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.lastCid = lastCid;
        this.chapterProgress = chapterProgress;
        this.viewPosition = viewPosition;
        this.chapterTitle = chapterTitle;

    }

    /**
     * The boolean named running is stored into isRead, so the parameter name does not match the
     * field it fills.
     */
    public OnlineBookInfo(long gid, int bookType, String bookName, long needNewTime, String newChapter,
                          String coverUrl, long updateTime, String novelSrc, String viewPosition, boolean running,
                          Float viewProgress, String author, int needNew, String currentChapter,
                          long readTime, long accessTime, String downloadInfo, String lastCid, String lastChapter,
                          String attachment, String free, String txtId, String uid, String operateStatus,
                          long operateTime, String currentCid, float chapterProgress) {
        // Leaves contentType at 1 and chapterTitle null. lastChapter and lastReadChapter are
        // different fields, and only lastChapter is filled here.
        this.gid = gid;
        this.bookType = bookType;
        this.bookName = bookName;
        this.needNewTime = needNewTime;
        this.newChapter = newChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.novelSrc = novelSrc;
        this.viewPosition = viewPosition;
        this.isRead = running;
        this.viewProgress = viewProgress;
        this.author = author;
        this.needNew = needNew;
        this.currentChapter = currentChapter;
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

    /**
     * Here the long named free goes into downloadId, and dataTime is stored as operateTime.
     */
    public OnlineBookInfo(long gid, String cover, String title, String newChapter, long updateTime, String viewPosition, String src,
                   long readTime, long accessTime, int needNew, int bookType, int contentType, long free,
                   String currentChapter, long dataTime, String currentCid, float viewProgress, String author,
                   String chapterTitle){
        // Unlike the other full constructors, this one sets none of needNewTime, chapterProgress,
        // uid, operateStatus, free or txtId.
        this.gid = gid;
        this.coverUrl = cover;
        this.bookName = title;
        this.newChapter = newChapter;
        this.updateTime = updateTime;
        this.viewPosition = viewPosition;
        this.novelSrc = src;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.needNew = needNew;
        this.bookType = bookType;
        this.contentType = contentType;
        this.downloadId = free;
        this.currentChapter = currentChapter;
        this.operateTime = dataTime;
        this.currentCid = currentCid;
        this.viewProgress = viewProgress;
        this.author = author;
        this.chapterTitle = chapterTitle;
    }

    public OnlineBookInfo(long gid, String coverUrl, String bookName, long needNewTime, String newChapter,
                          long updateTime, String viewPosition, String novelSrc, long readTime, long accessTime,
                          int needNew, int bookType, String free, String txtId, String lastReadChapter,
                          String uid, String operateStatus, long operateTime, String currentCid, float chapterProgress,
                          float viewProgress, int contentType, String chapterTitle, String currentChapter, String author) {

        // The only constructor that fills lastReadChapter. It sets chapterProgress, viewProgress,
        // contentType and chapterTitle together, and its argument order differs from the other
        // constructors, so check positions at each call.
        this.gid = gid;
        this.coverUrl = coverUrl;
        this.bookName = bookName;
        this.needNewTime = needNewTime;
        this.newChapter = newChapter;
        this.updateTime = updateTime;
        this.viewPosition = viewPosition;
        this.novelSrc = novelSrc;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.needNew = needNew;
        this.bookType = bookType;
        this.free = free;
        this.txtId = txtId;
        this.lastReadChapter = lastReadChapter;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.chapterProgress = chapterProgress;
        this.viewProgress = viewProgress;
        this.contentType = contentType;
        this.chapterTitle = chapterTitle;
        this.currentChapter = currentChapter;
        this.author = author;
    }
}
