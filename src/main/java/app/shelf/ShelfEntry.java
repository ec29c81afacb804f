/*
 * Copies a BaseModel's book, reading-progress, download and sync fields into a ShelfEntry, the
 * type ShelfCache stores and Gson serializes. updateTime is not copied, so ShelfCache stamps each
 * new entry after construction.
 */
package app.shelf;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;

public class ShelfEntry extends BaseModel{
    // updateTime (BookBase's field) holds the milliseconds set when the entry is queued for
    // caching; merges keep the entry with the larger value. A second field of that name would
    // make Gson refuse the class.

    public ShelfEntry(BaseModel baseModel) {
        // A null model leaves every field at its default, gid included, so such an entry would be
        // cached under that default gid.
        if (baseModel == null) {
            return;
        }
        // The fields are copied one by one, so a field added to BaseModel is not cached until it
        // is listed here.
        gid = baseModel.gid;
        bookType = baseModel.bookType;
        bookName = baseModel.bookName;
        author = baseModel.author;
        coverUrl = baseModel.coverUrl;
        needNewTime = baseModel.needNewTime;
        needNew = baseModel.needNew;
        newChapter = baseModel.newChapter;
        readTime = baseModel.readTime;
        accessTime = baseModel.accessTime;
        viewPosition = baseModel.viewPosition;
        viewProgress = baseModel.viewProgress;
        chapterProgress = baseModel.chapterProgress;
        isRead = baseModel.isRead;
        downloadInfo = baseModel.downloadInfo;
        downloadId = baseModel.downloadId;
        lastCid = baseModel.lastCid;
        lastChapter = baseModel.lastChapter;
        attachment = baseModel.attachment;
        free = baseModel.free;
        txtId = baseModel.txtId;
        uid = baseModel.uid;
        operateStatus = baseModel.operateStatus;
        operateTime = baseModel.operateTime;
        currentCid = baseModel.currentCid;
        status = baseModel.status;
        syncFlag = baseModel.syncFlag;
        rpsKey = baseModel.rpsKey;
        cloudChapterId = baseModel.cloudChapterId;
        readUrl = baseModel.readUrl;
        sortOrder = baseModel.sortOrder;
        importFlag = baseModel.importFlag;
        bookRoomData = baseModel.bookRoomData;
        category = baseModel.category;
        currentChapterIndex = baseModel.currentChapterIndex;
        addTime = baseModel.addTime;
        downloadStatus = baseModel.downloadStatus;
        filePath = baseModel.filePath;
        extraInfo = baseModel.extraInfo;
        extraType = baseModel.extraType;
        downloadedBytes = baseModel.downloadedBytes;
        totalBytes = baseModel.totalBytes;
        lastModified = baseModel.lastModified;
        segmentStatus = baseModel.segmentStatus;
        statusTimestamp = baseModel.statusTimestamp;
        chapterCount = baseModel.chapterCount;
        lastUpdateTime = baseModel.lastUpdateTime;
        updateFlag = baseModel.updateFlag;
        batchDownloadIds = baseModel.batchDownloadIds;
        // The current chapter comes through the getter here rather than a direct field read.
        currentChapter = baseModel.getCurrentChapter();
        // For an OnlineBookInfo the value taken through the getter is replaced by that class's own
        // currentChapter field, so that field wins even when it is null.
        if (baseModel instanceof OnlineBookInfo) {
            currentChapter = ((OnlineBookInfo)baseModel).currentChapter;
        }
    }

}
