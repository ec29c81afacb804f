/*
 * Process-wide singleton that converts a ChapterList into either a catalog request or a Catalog
 * with chapter offsets, and keeps the chapter selection. It also remembers the book and progress
 * last opened and starts reading through ReaderManager, calling NovelUtils.initReaderManager
 * before each open. detectCharset asks a reader script for a file's encoding, with GB18030 as the
 * fallback.
 */
package app.novel.reader;

import android.content.Context;
import android.text.TextUtils;

import app.novel.Catalog;
import app.novel.Chapter;
import app.novel.OnlineBookInfo;
import app.novel2.NovelBookInfo2;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import reader.model.CatalogInfo;
import reader.model.CatalogItem;

import java.util.LinkedList;
import java.util.List;

public final class NovelDownloadManager {

    public static NovelDownloadManager instance;

    public OnlineBookInfo currentBook;
    public ReadProgress currentTask;
    public ChapterList selection;

    /**
     * Lazy creation; because the method itself is synchronized, only one caller at a time can
     * reach the creation step.
     */
    public static synchronized NovelDownloadManager getInstance() {
        if (instance == null) {
            synchronized (NovelDownloadManager.class) {
                if (instance == null) {
                    instance = new NovelDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds one CatalogItem per non-null entry, using its key and title; a null list gives null,
     * and an empty list gives a request with no items.
     */
    public CatalogInfo buildBatchRequest(String bookId, ChapterList list) {
        if (list == null) {
            return null;
        }

        CatalogInfo batchRequest = new CatalogInfo(bookId, true, "");
        for (int idx = 0, count = list.getChapterCount(); idx < count; idx++) {
            ChapterEntry item = list.getChapter(idx);
            if (item == null) continue;
            batchRequest.addItem(new CatalogItem(item.key, item.title, ""));
        }
        return batchRequest;
    }

    /**
     * Walks the list the same way but copies each entry's start and end offsets as well; skipped
     * null entries make the chapter list shorter than getChapterCount.
     */
    public Catalog buildBookInfo(String bookId, ChapterList list) {
        if (list == null) {
            return null;
        }

        Catalog book = new Catalog();
        book.setBookId(bookId);

        List<Chapter> chapters = new LinkedList<>();
        for (int idx = 0, count = list.getChapterCount(); idx < count; idx++) {
            ChapterEntry entry = list.getChapter(idx);
            if (entry == null) continue;

            Chapter chapter = new Chapter();
            chapter.setCid(entry.key);
            chapter.setTitle(entry.title);
            chapter.setStartOffset(entry.offset);
            chapter.setEndOffset(entry.endOffset);
            chapters.add(chapter);
        }
        book.setChapters(chapters);

        return book;
    }

    /**
     * Creates an empty ChapterList on first use and returns that same instance until the field is
     * replaced.
     */
    public ChapterList getSelection() {
        if (selection == null) {
            selection = new ChapterList();
        }
        return selection;
    }

    @Deprecated
    public void startDownload(Context context, OnlineBookInfo book, boolean startRead) {
        if (book == null) return;

        this.currentBook = book;
        this.currentTask = new NovelBookInfo2(String.valueOf(book.gid), book.bookName, book.bookType, book.extraInfo, "");

        account.NovelUtils.initReaderManager();
        ReaderManager.getInstance(context).openBookInFbReader(context, this.currentTask, startRead);
    }

    /**
     * Unlike resume, this does not store the progress as currentTask, and it opens through
     * openBook.
     */
    public void enqueue(Context context, ReadProgress progress, boolean startRead) {
        account.NovelUtils.initReaderManager();
        ReaderManager.getInstance(context).openBook(progress, startRead);
    }

    public void resume(Context context, ReadProgress progress, boolean startRead) {
        this.currentTask = progress;

        account.NovelUtils.initReaderManager();
        ReaderManager.getInstance(context).openBookInFbReader(context, this.currentTask, startRead);
    }

    /**
     * Example: a null or empty script result gives "GB18030", "UTF-32LE" is also replaced by
     * "GB18030", and "UTF-8" is returned unchanged. A non-String result makes the cast throw.
     */
    public String detectCharset(Context context, String filePath) {
        Object result = ReaderManager.getInstance(context).invokeScript("detectFileCharset", new Object[]{filePath});
        String charSet = (String) result;
        if (TextUtils.isEmpty(charSet)) charSet = "GB18030";
        if (charSet.equals("UTF-32LE")) charSet = "GB18030";
        return charSet;
    }
}
