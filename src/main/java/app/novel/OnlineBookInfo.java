package app.novel;

import app.reader.ReadProgress;
import app.novel.reader.NovelUtils;

public class OnlineBookInfo extends BaseModel {
    public String currentChapter;      // 阅读进度 : 读到的章节
    public String lastReadChapter;   // 上次阅读的章节
    public String novelSrc;        // 小说源url
    public String sourceUrl;
    public String chapterTitle;
    public int contentType = 1;
    public long responseTime;

    public OnlineBookInfo(ReadProgress readProgress) {
        // A non-numeric or non-positive id leaves the object at field defaults, so callers must
        // check gid before using it.
        long gid = NovelUtils.parseLongOrDefault(readProgress.id) ;
        if(gid<=0) {
            return;
        }
        this.gid = gid;
        extraText = readProgress.extraText;
        currentChapter = readProgress.chapterName;
        // Load time is the moment of conversion, not the time the progress was saved.
        loadTime = System.currentTimeMillis();
        extraFloat = readProgress.extraFloat;
        percentage = readProgress.percentage;
        // Packs the reading position as "rps:<chapterIndex>_<chapterOffset>", e.g. index 12 and
        // offset 340 give "rps:12_340".
        StringBuilder sb =new StringBuilder("rps:").append(readProgress.chapterIndex).append("_").append(readProgress.chapterOffset);
        cacheKey = sb.toString();
    }

    @Override
    public String getSource() {
        return currentChapter;
    }

    @Override
    public String toString() {
        return "OnlineBookInfo:[gid=" + gid +
                ", AccessTime=" + accessTime +
                ", LatestChapter=" + latestChapter +
                ", CurrentChapter=" + currentChapter +
                ", Author=" + author +
                ", DownloadInfo=" + downloadInfo +
                ", NovelName=" + novelName +
                ", NovelSrc=" + novelSrc +
                ", NovelUpdateTime=" + novelUpdateTime +
                ", ResponseTime=" + responseTime +
                ", UpdateTime=" + updateTime +
                ", CoverUrl=" + coverUrl +
                ", contentType=" + contentType +
                ']';
    }

    /**
     * Minimal form that carries only the update summary; every field not passed keeps its default,
     * with contentType at 1.
     */
    public OnlineBookInfo(long gid, String latestChapter, long updateTime, String coverUrl) {
        this.gid = gid;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.coverUrl = coverUrl;
    }
    public OnlineBookInfo() {}

    /**
     * contentType is passed in here, so the default of 1 applies only when the constructor does
     * not set it.
     */
    public OnlineBookInfo(long gid, String author, String latestChapter, long updateTime, String novelName,
                          int contentType, String coverUrl,long loadTime, int chapterIndex, String shelfName, String shelfType, long lastReadTime, String bookUrl, float extraFloat, String cacheKey, String chapterTitle) {
        this.gid = gid;
        this.author = author;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.novelName = novelName;
        this.coverUrl = coverUrl;
        this.contentType = contentType;
        this.loadTime = loadTime;
        this.chapterIndex = chapterIndex;
        this.shelfName = shelfName;
        this.shelfType = shelfType;
        this.lastReadTime = lastReadTime;
        this.bookUrl = bookUrl;
        this.extraFloat = extraFloat;
        this.cacheKey = cacheKey;
        this.chapterTitle = chapterTitle;

    }

    /**
     * The boolean named running is stored into free, so the parameter name does not match the
     * field it fills.
     */
    public OnlineBookInfo(long gid, int readStatus, String novelName, long novelUpdateTime, String latestChapter,
                          String coverUrl, long updateTime, String novelSrc, String cacheKey, boolean running,
                          Float percentage, String author, int chapterIndex, String currentChapter,
                          long loadTime, long accessTime, String downloadInfo, String bookUrl, String cacheDir,
                          String preview, String language, String region, String shelfName, String shelfType,
                          long lastReadTime, String extraText, float extraFloat) {
        this.gid = gid;
        this.readStatus = readStatus;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.coverUrl = coverUrl;
        this.updateTime = updateTime;
        this.novelSrc = novelSrc;
        this.cacheKey = cacheKey;
        this.free = running;
        this.percentage = percentage;
        this.author = author;
        this.chapterIndex = chapterIndex;
        this.currentChapter = currentChapter;
        this.loadTime = loadTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.bookUrl = bookUrl;
        this.cacheDir = cacheDir;
        this.preview = preview;
        this.language = language;
        this.region = region;
        this.shelfName = shelfName;
        this.shelfType = shelfType;
        this.lastReadTime = lastReadTime;
        this.extraText = extraText;
        this.extraFloat = extraFloat;
    }

    /**
     * Here the long named free goes into running, and dataTime is stored as lastReadTime.
     */
    public OnlineBookInfo(long gid, String cover, String title, String latestChapter, long updateTime, String cacheKey, String src,
                   long loadTime, long accessTime, int chapterIndex, int readStatus, int contentType, long free,
                   String currentChapter, long dataTime, String extraText, float percentage, String author,
                   String chapterTitle){
        this.gid = gid;
        this.coverUrl = cover;
        this.novelName = title;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.cacheKey = cacheKey;
        this.novelSrc = src;
        this.loadTime = loadTime;
        this.accessTime = accessTime;
        this.chapterIndex = chapterIndex;
        this.readStatus = readStatus;
        this.contentType = contentType;
        this.running = free;
        this.currentChapter = currentChapter;
        this.lastReadTime = dataTime;
        this.extraText = extraText;
        this.percentage = percentage;
        this.author = author;
        this.chapterTitle = chapterTitle;
    }

    /**
     * This form is the only constructor that fills lastReadChapter.
     */
    public OnlineBookInfo(long gid, String coverUrl, String novelName, long novelUpdateTime, String latestChapter,
                          long updateTime, String cacheKey, String novelSrc, long loadTime, long accessTime,
                          int chapterIndex, int readStatus, String language, String region, String lastReadChapter,
                          String shelfName, String shelfType, long lastReadTime, String extraText, float extraFloat,
                          float percentage, int contentType, String chapterTitle, String currentChapter, String author) {

        this.gid = gid;
        this.coverUrl = coverUrl;
        this.novelName = novelName;
        this.novelUpdateTime = novelUpdateTime;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.cacheKey = cacheKey;
        this.novelSrc = novelSrc;
        this.loadTime = loadTime;
        this.accessTime = accessTime;
        this.chapterIndex = chapterIndex;
        this.readStatus = readStatus;
        this.language = language;
        this.region = region;
        this.lastReadChapter = lastReadChapter;
        this.shelfName = shelfName;
        this.shelfType = shelfType;
        this.lastReadTime = lastReadTime;
        this.extraText = extraText;
        this.extraFloat = extraFloat;
        this.percentage = percentage;
        this.contentType = contentType;
        this.chapterTitle = chapterTitle;
        this.currentChapter = currentChapter;
        this.author = author;
    }
}
