package app.shelf;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;

/**
 * Shelf record stored in the shelf cache: a copy of a book model plus the time it was written to
 * the cache.
 */
public class ShelfEntry extends BaseModel{
    public ShelfEntry(BaseModel baseModel) {
        // A null source leaves every copied field at its default, and updateTime stays 0.
        if (baseModel == null) {
            return;
        }
        bookId = baseModel.bookId;
        bookName = baseModel.bookName;
        author = baseModel.author;
        coverUrl = baseModel.coverUrl;
        category = baseModel.category;
        description = baseModel.description;
        status = baseModel.status;
        wordCount = baseModel.wordCount;
        chapterCount = baseModel.chapterCount;
        lastChapterId = baseModel.lastChapterId;
        lastChapterName = baseModel.lastChapterName;
        lastUpdateTime = baseModel.lastUpdateTime;
        readProgress = baseModel.readProgress;
        readChapterId = baseModel.readChapterId;
        readChapterName = baseModel.readChapterName;
        readOffset = baseModel.readOffset;
        sourceType = baseModel.sourceType;
        sourceUrl = baseModel.sourceUrl;
        downloadStatus = baseModel.downloadStatus;
        downloadProgress = baseModel.downloadProgress;
        filePath = baseModel.filePath;
        fileSize = baseModel.fileSize;
        encoding = baseModel.encoding;
        finished = baseModel.finished;
        updated = baseModel.updated;
        top = baseModel.top;
        extraInfo = baseModel.extraInfo;
        // Current chapter and read position come through getters here rather than direct field
        // reads.
        currentChapter = baseModel.getCurrentChapter();
        readPosition = baseModel.getReadPosition();
        addTime = baseModel.addTime;
        lastReadTime = baseModel.lastReadTime;
        bookType = baseModel.bookType;
        freeStatus = baseModel.freeStatus;
        payStatus = baseModel.payStatus;
        tag = baseModel.tag;
        version = baseModel.version;
        // For an OnlineBookInfo, this overrides the getter value above with that subclass's own
        // currentChapter field.
        if (baseModel instanceof OnlineBookInfo) {
            currentChapter = ((OnlineBookInfo)baseModel).currentChapter;
        }
    }

    /**
     * Milliseconds set when the entry is queued for caching; merges keep the entry with the larger
     * value.
     */
    public long updateTime;
}
