package app.novel;

public class BookInfo extends BaseModel {

    public BookInfo() {
    }

    /**
     * Copies every argument into the BookBase fields; wordCount, visitCount and the other values
     * are not checked.
     */
    public BookInfo(long id, int type, String bookTitle, long date, String coverUrl, String author, long wordCount, String tags, boolean isFinish, Float visitCount, String description, int chapterSize, long chapterReadTime, long time, String urlTextId,
                    String urlThemeId, String bookCover, String typeName, String updateChapter, String label, String version, String supportDownload, long chapterRead,
                    String extraInfo, float payPrice) {
        super();
        this.id = id;
        this.type = type;
        this.bookTitle = bookTitle;
        this.date = date;
        this.coverUrl = coverUrl;
        this.author = author;
        this.wordCount = wordCount;
        this.tags = tags;
        this.isFinish = isFinish;
        this.visitCount = visitCount;
        this.description = description;
        this.chapterSize = chapterSize;
        this.chapterReadTime = chapterReadTime;
        this.time = time;
        this.urlTextId = urlTextId;
        this.urlThemeId = urlThemeId;
        this.bookCover = bookCover;
        this.typeName = typeName;
        this.updateChapter = updateChapter;
        this.label = label;
        this.version = version;
        this.supportDownload = supportDownload;
        this.chapterRead = chapterRead;
        this.extraInfo = extraInfo;
        this.payPrice = payPrice;
    }
}
