/*
 * Fetches the content of one chapter through the dispatcher's reader, parses it into a text model
 * and stores it in the BookModel at that chapter's position. After checking the dispatcher, the
 * gate, the book, the model, its catalog and the index, it sends the book, catalog and chapter
 * through dispatch and reads the gate's result. If the current catalog is not loaded, the catalog
 * returned with the chapter replaces it and the chapter's index is looked up again by id. The
 * content goes through a temp file into TextBookModel, and the catalog entry, model and ready
 * range are then updated and saved. Listener codes: 0 with the final index, 1 on failure, 2 passed
 * through from the gate, 3 when the task is finished meanwhile, and 4 when writing or parsing the
 * content fails.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;

import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import reader.model.Chapter;

import app.reader.model.TextBookModel;
import reader.text.model.ReadSource;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.task.CacheTask;
import app.reader.task.Listener;
import app.reader.task.TimedDispatcher;

import app.reader.data.AdDelegateHolder;

/**
 * 加载章节Task
 */
public class ChapterLoadTask extends CacheTask {

    public Book book;
    /**
     * Position in model.bookDirectory.chapters; it must satisfy 0 ≤ chapterIndex < size, so with
     * 10 chapters the value 10 is rejected with code 1.
     */
    public int chapterIndex;
    public String chapterId;
    public String chapterName;
    public String chapterPath;
    public BookModel model;

    public ChapterLoadTask(Context context, String taskKey, Book book, int chapterIndex, String chapterId, String chapterName, String chapterPath, BookModel model, Listener finishListener) {
        super(context, taskKey, finishListener);
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterPath = chapterPath;
        this.model = model;
    }

    /**
     * 获取章节内容
     */
    @Override
    public void execute() {
        CacheTask.ensureDirectories();
        final TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(this.appContext);
        if (dispatcher == null) {
            this.notifyListener(1);
            return;
        }

        TimedDispatcher readTaskManager = dispatcher.reader;
        if (readTaskManager == null) {
            this.notifyListener(1);
            return;
        }

        if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
            this.notifyListener(1);
            return;
        }

        if (this.model == null) {
            this.notifyListener(1);
            return;
        }

        BookCatalog bd = this.model.bookDirectory;

        if (bd == null) {
            this.notifyListener(1);
            return;
        }

        if (this.chapterIndex < 0 || this.chapterIndex >= bd.chapters.size()) {
            this.notifyListener(1);
            return;
        }

        // from_db is true when the current catalog is not loaded; only then is the catalog that
        // comes back with the chapter used to rebuild the list.
        boolean from_db = !bd.isLoaded;
        // The Chapter carries chapterPath as its fourth argument. resultCode and results are read
        // right after dispatch returns.
        readTaskManager.dispatch(this.book.createBookInfo(), new CatalogInfo(bd.bookId, bd.isLoaded, bd.extraInfo), new Chapter(chapterId, chapterName, null, chapterPath), from_db);

        // finished is checked here and again after parsing, so a task finished meanwhile reports 3
        // and leaves the catalog and model untouched.
        if (this.finished) {
            this.notifyListener(3);
            return;
        }

        int resultCode = readTaskManager.resultCode;
        if (resultCode == 0) {
            Object[] results = readTaskManager.results;
            if (results != null && results.length > 0 && results[0] instanceof Chapter) {
                Chapter chapters = (Chapter) results[0];
                BookCatalog sc = new BookCatalog();
                int realCI = chapterIndex;
                // 用返回的目录重建章节列表
                if (from_db) {
                    CatalogInfo sci = chapters.catalog;
                    if (sci == null) {
                        this.notifyListener(1);
                        return;
                    }

                    sc.bookId = sci.bookId;
                    sc.extraInfo = sci.extra;
                    sc.novelName = this.book.getDisplayName();
                    sc.readType = this.book.getReadType();
                    sc.isLoaded = sci.optimized;

                    // Null items and items with an empty chapterId are skipped. The size check
                    // that follows then rejects the whole catalog, so 50 items with one empty id
                    // give 49 chapters and code 1.
                    for (int i = 0; i < sci.getItemCount(); i++) {
                        CatalogItem chap = sci.getItem(i);
                        if (chap != null && !TextUtils.isEmpty(chap.chapterId)) {
                            sc.appendItem(chap, this.book.getReadType());
                        }
                    }

                    if (sc.chapters.size() != sci.getItemCount()) {
                        this.notifyListener(1);
                        return;
                    }

                    // The requested index belongs to the old, unloaded catalog, so the returned
                    // chapterId is searched in the rebuilt one. A chapter that cannot be found
                    // gives code 1.
                    realCI = CacheTask.indexOf(sc, chapters.chapterId, false);
                    if (realCI < 0) {
                        this.notifyListener(1);
                        return;
                    }
                }

                String newChapterId = chapters.chapterId;
                if (!TextUtils.isEmpty(newChapterId)) {
                    ChapterInfo fc = null;
                    if (from_db) {
                        // fc must come from the same catalog that realCI indexes, the rebuilt sc
                        // when from_db and bd otherwise.
                        fc = sc.getChapter(realCI);
                    } else {
                        fc = bd.getChapter(realCI);
                    }
                    if (fc != null) {
                        String chapterName = fc.chapterName;
                        String contentPath = chapters.contentKey;
                        String tempKey = String.valueOf(System.currentTimeMillis());
                        // A negative return means the write failed and the temp file is removed.
                        // The value -2 maps to code 4, and any other negative value maps to code
                        // 1.
                        int written = CacheTask.writeTempFile(tempKey, chapterName, contentPath);
                        if (written < 0) {
                            CacheTask.deleteTempFile(tempKey);
                            if (written == -2) {
                                this.notifyListener(4);
                                return;
                            }
                            this.notifyListener(1);
                            return;
                        }

                        String CSkey = CacheTask.md5(newChapterId);
                        // bfname is built from the read type, novel id, realCI and CSkey derived
                        // from newChapterId. It names the parsed Book and is passed to addModel,
                        // tying the cached model to this chapter.
                        String bfname = CacheTask.buildCacheKey(this.book.getReadType(), this.book.getNovelId(), realCI, CSkey);
                        Book book = new Book(ZLFile.createFileByPath(CacheTask.tempFilePath(tempKey)), bfname);
                        ZLTextModel contents = null;
                        try {
                            // Any exception while parsing removes the temp file and reports code
                            // 4.
                            contents = TextBookModel.create(book, true).getTextModel();
                        } catch (Exception e) {
                            CacheTask.deleteTempFile(tempKey);
                            this.notifyListener(4);
                            return;
                        }
                        // The temp file is removed on the success path as well, before the
                        // finished check, so it is not left behind in either case.
                        CacheTask.deleteTempFile(tempKey);
                        if (this.finished) {
                            this.notifyListener(3);
                            return;
                        }
                        if (contents != null) {
                            if (from_db) {
                                // When from_db, the rebuilt catalog gets the updated entry, is
                                // installed after resetIfNeeded, marked loaded and saved.
                                // Otherwise only the entry in the existing catalog is replaced and
                                // that catalog is saved.
                                sc.replaceChapterInfoAt(realCI, chapters, chapterName, chapters.extraInfo, -1L, this.book.getReadType(), fc.refreshState(), "1");
                                this.model.resetIfNeeded();
                                this.model.setBookDirectory(sc);
                                sc.isLoaded = true;
                                sc.saveToPbFile(this.book.getNovelId(), this.book.getReadType());
                            } else {
                                bd.replaceChapterInfoAt(realCI, chapters, chapterName, chapters.extraInfo, -1L, this.book.getReadType(), fc.refreshState(), "1");
                                bd.saveToPbFile(this.book.getNovelId(), this.book.getReadType());
                            }

                            // The parsed content is stored at realCI with count 1 and the model is
                            // saved before the range is marked READY. The listener gets realCI,
                            // which can differ from the requested chapterIndex when from_db.
                            this.model.addModel(realCI, 1, contents, this.book.getReadType(), bfname, null);
                            this.model.saveToFile(this.book.getNovelId(), this.book.getReadType());
                            this.model.addRange(realCI, 1, ReadSource.READY);

                            this.notifyListener(0, realCI);
                            return;
                        }
                    }
                }
            }
            // Reached when there is no Chapter result, the new id is empty, the entry is missing
            // or the content is null.
            this.notifyListener(1);
        } else if (resultCode == 2) {
            this.notifyListener(2);
        } else {
            this.notifyListener(1);
        }
    }
}
