/*
 * Holds a book's identity and reading position as mutable public fields with plain accessors, and
 * turns them into a ReadProgress. FBReader.openBook builds one from a ReadProgress through
 * BookModel.fromLegacyCode, and createBookInfo maps the read type back through legacyCode. The
 * round trip keeps the type only when it comes from a code in 0 to 4.
 */
package org.geometerplus.fbreader.book;

import app.reader.ReadProgress;
import book.BookModel;
import reader.text.model.BookIdentity;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/**
 * The book being read: its id, name and read type, the reading position (chapter index, id and
 * offset) and, for a local or cached book, its file. createBookInfo() gives its ReadProgress.
 */
public class Book {
    public final ZLFile File;
    public String novelId;
    public String displayName;
    public BookIdentity readType;
    public String auxInfo;
    public String chapterId;
    /**
     * -1 means no chapter index is known yet; createBookInfo passes it through unchanged.
     */
    public int chapterIndex = -1;
    public String chapterOffset;
    public boolean gotoLast;
    /**
     * Defaults to "1" and is copied as is into the ReadProgress.
     */
    public String free = "1";
    public int oldReadPositionType = -1;
    public String oldReadPosition;
    public String piratedWebsiteAuthor;
    public boolean piratedWebsiteReadExp;
    public String statFrom;

    /**
     * Sets only the file and id; name, chapter id, read type and aux info stay null until set.
     */
    public Book(ZLFile file, String novelId) {
        this.File = file;
        this.novelId = novelId;
    }

    public Book(String novelId, String displayName, String chapterId, BookIdentity readType, String auxInfo) {
        // No file for a book opened by id, as FBReader.openBook does.
        this.File = null;
        this.novelId = novelId;
        this.displayName = displayName;
        this.chapterId = chapterId;
        this.readType = readType;
        this.auxInfo = auxInfo;
    }

    /** The book's state as a ReadProgress, with the read type as its stored legacy code. */
    public ReadProgress createBookInfo() {
        ReadProgress progress = new ReadProgress(novelId, displayName, legacyCode(readType), free,
                chapterIndex, chapterOffset, -1f, chapterId, auxInfo);
        progress.gotoLast = gotoLast;
        progress.oldReadPositionType = oldReadPositionType;
        progress.oldReadPosition = oldReadPosition;
        // The pirated-website fields go to author and pirateReadExp; statFrom is not carried over.
        progress.author = piratedWebsiteAuthor;
        progress.pirateReadExp = piratedWebsiteReadExp;
        return progress;
    }

    /** The inverse of BookModel.fromLegacyCode. */
    static int legacyCode(BookIdentity readType) {
        // Compares with ==, so the read type must be the very object fromLegacyCode returns for
        // its code; if two codes give the same object, the lower code wins.
        for (int code = 0; code <= 4; code++) {
            if (BookModel.fromLegacyCode(code) == readType) {
                return code;
            }
        }
        // Reached when no code from 0 to 4 gives this read type.
        return -1;
    }

    /**
     * Same value as getNovelId.
     */
    public String getId() {
        return novelId;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BookIdentity getReadType() {
        return readType;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(String chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public boolean getGotoLast() {
        return gotoLast;
    }

    public void setGotoLast(boolean gotoLast) {
        this.gotoLast = gotoLast;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public int getOldReadPositionType() {
        return oldReadPositionType;
    }

    public String getOldReadPosition() {
        return oldReadPosition;
    }

    /**
     * Type and position are set together so they always describe the same stored position.
     */
    public void setOldReadPosition(int type, String position) {
        this.oldReadPositionType = type;
        this.oldReadPosition = position;
    }

    public String getPiratedWebsiteAuthor() {
        return piratedWebsiteAuthor;
    }

    public boolean getPiratedWebsiteReadExp() {
        return piratedWebsiteReadExp;
    }

    public String getStatFrom() {
        return statFrom;
    }
}
