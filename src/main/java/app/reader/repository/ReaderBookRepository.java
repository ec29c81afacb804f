/*
 * Keeps the book being read, its chapter model and any cached chapter extra in one lazily created
 * shared repository, and moves chapter data between catalogs, caches, background tasks and the
 * parsed text model. loadPiratedChapter resolves a chapter from the catalog, adjusts its id from
 * neighbouring catalog items or passed JSON, then serves it from ReaderCache, from inline content,
 * through a preload request, or through a PiratedChapterTask. processChapterResultData turns
 * fetched chapter text into a parsed text model through a temporary file and records it in the
 * catalog and model. fillChapterList must have filled bookDirectory before chapter loading or
 * progress saving can find chapters. restoreReadProgress and saveChapterProgress exchange
 * ReadProgress with ReaderManager's launcher.
 */
package app.reader.repository;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import bridge.AdBridge;
import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import reader.model.Chapter;
import reader.model.ChapterExtra;
import app.chapter.ChapterRange;

import reader.repository.BookStatusFetcher;
import reader.repository.PiratedChapterExtraLoadTask;
import reader.repository.PiratedChapterTask;
import reader.repository.ReaderCache;
import reader.repository.RepositoryHolder;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;

import reader2.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import app.reader.menu.ReaderUtility;

import executor.TaskExecutor;

import app.novel.tasks.Logger;

import app.reader.misc.ReaderLog;

import reader.util.BookDataUtils;



import account.NovelUtils;

import util.CidUtils;

import app.reader.task.CacheTask;

import app.reader.data.AdDelegateHolder;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.PayStatus;
import app.reader.ReadProgress;
import app.reader.ReaderManager;

import app.reader.model.TextBookModel;
import reader.text.model.ReadSource;

/**
 * Each method reports failure through a ResultCallback error code instead of throwing. Code 2
 * marks missing setup or bad input, and negative codes mark content problems.
 */
public class ReaderBookRepository {

    /**
     * getInstance creates this on first use. saveChapterProgress reads modelList through it rather
     * than through this.
     */
    public static ReaderBookRepository instance;
    public Book book;
    /**
     * Holds bookDirectory and, for books with the pirated website flag, sourceDirectory. Chapter
     * lookups fall back to sourceDirectory when bookDirectory has no entry.
     */
    public BookModel modelList;
    /**
     * Nothing in this class assigns it. Once it is non-null, getPiratedChapterExtra answers from
     * it without starting a task.
     */
    public ChapterExtra chapterExtra;


    /**
     * Errors found before the wrapper callback exists go straight to callback. Errors found after
     * that go through PiratedChapterCallback, which also receives every successful result along
     * with the index and source.
     */
    public void loadPiratedChapter(int currentChapterIndex, final ResultCallback<Chapter> callback, final int source, String params) {
        if (book == null || modelList == null) {
            callback.onError(2, "mBook or modelList is null");
            return;
        }
        final BookStatusFetcher dataService = ReaderManager.getInstance(null).tracker;
        if (dataService == null) {
            callback.onError(2, "no readerDataService");
            return;
        }
        BookCatalog chapterList = modelList.bookDirectory;
        if (chapterList == null) {
            callback.onError(2, "directory is null");
            return;
        }

        // For books with the pirated website flag, an index missing from bookDirectory is looked
        // up again in sourceDirectory.
        ChapterInfo chapterInfo = chapterList.getChapter(currentChapterIndex);
        if (chapterInfo == null && book.getPiratedWebsiteReadExp()) {
            chapterInfo = modelList.sourceDirectory.getChapter(currentChapterIndex);
        }
        if (chapterInfo == null) {
            callback.onError(2, "chapterInfo is null");
            return;
        }

        Chapter chapter = chapterInfo.toChapter(currentChapterIndex);
        LiteReaderActivity instance = ReaderUtility.getLiteReaderActivity();
        // The chapter id is only adjusted when the reader activity exists and its progress has
        // pirateReadExp. Otherwise the id from toChapter is used as is.
        if (instance != null && instance.getReadProgress() != null && instance.getReadProgress().pirateReadExp) {
            ReadProgress readProgressBean = instance.getReadProgress();
            // Resolve the chapter id from the neighbouring chapters or the passed progress
            switch (source) {
                // The catalog id fills only an empty chapterId, and a non-empty lastReadChapterId
                // in params then overrides it. For example, params {"lastReadChapterId":"c9"}
                // gives "c9". Malformed JSON is printed and the catalog id is kept.
                case 0:
                    ChapterInfo catalogChapterInfo = ReaderUtility.getCatalogInfo().getChapter(currentChapterIndex);
                    if (catalogChapterInfo != null && TextUtils.isEmpty(chapter.chapterId)) {
                        chapter.chapterId = catalogChapterInfo.chapterId;
                    }
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String chapterId = jsonObject.optString("lastReadChapterId", "");
                            if (!TextUtils.isEmpty(chapterId)) {
                                chapter.chapterId = chapterId;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                // Takes the previous item's nextChapterId. For index 5, item 4 supplies it. The
                // activity progress moves to item 4's id and name only when its rawJson is
                // non-empty.
                case 1:
                    ChapterInfo chapterItem = ReaderUtility.getCatalogItem(currentChapterIndex - 1);
                    if (chapterItem != null) {
                        chapter.chapterId = chapterItem.nextChapterId;
                        if (readProgressBean != null && !TextUtils.isEmpty(readProgressBean.rawJson)) {
                            readProgressBean.chapterId = chapterItem.chapterId;
                            readProgressBean.chapterName = chapterItem.chapterName;
                        }
                    }
                    break;
                // Mirrors case 1 from the other side. For index 5, item 6's prevChapterId is used,
                // and the progress takes item 6's id and name.
                case 2:
                    ChapterInfo chapterItem1 = ReaderUtility.getCatalogItem(currentChapterIndex + 1);
                    if (chapterItem1 != null) {
                        chapter.chapterId = chapterItem1.prevChapterId;
                        if (readProgressBean != null && !TextUtils.isEmpty(readProgressBean.rawJson)) {
                            readProgressBean.chapterId = chapterItem1.chapterId;
                            readProgressBean.chapterName = chapterItem1.chapterName;
                        }
                    }
                    break;
                // Tries the previous item's nextChapterId first, then the next item's
                // prevChapterId. If both are empty, the call ends with an error even though the
                // catalog had an entry for the index.
                case 3:
                    ChapterInfo async = ReaderUtility.getCatalogItem(currentChapterIndex - 1);
                    if (async != null && !TextUtils.isEmpty(async.nextChapterId)) {
                        chapter.chapterId = async.nextChapterId;
                    } else {
                        async = ReaderUtility.getCatalogItem(currentChapterIndex + 1);
                        if (async != null && !TextUtils.isEmpty(async.prevChapterId)) {
                            chapter.chapterId = async.prevChapterId;
                        }
                    }
                    if (TextUtils.isEmpty(chapter.chapterId)) {
                        callback.onError(2, "chapterInfo is null");
                        return;
                    }
                    break;
                // Replaces the whole chapter with the catalog entry when that entry has an id, so
                // title and content also come from it. lastReadChapterId in params still overrides
                // the id.
                case 4:
                    ChapterInfo did = ReaderUtility.getCatalogInfo().getChapter(currentChapterIndex);
                    if (did != null && !TextUtils.isEmpty(did.chapterId)) {
                        chapter = did.toChapter(currentChapterIndex);
                    }
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            String chapterId = jsonObject.optString("lastReadChapterId", "");
                            if (!TextUtils.isEmpty(chapterId)) {
                                chapter.chapterId = chapterId;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedChapter start:" + currentChapterIndex);

        // Builds a fresh ReadProgress from the book. Its pirateReadExp chooses the branch below,
        // independent of the activity progress checked above.
        ReadProgress readProgressBean = book.createBookInfo();
        PiratedChapterCallback callback2 = new PiratedChapterCallback(this, currentChapterIndex, callback, source);
        if (readProgressBean == null || TextUtils.isEmpty(readProgressBean.id)) {
            Logger.log("ReaderDataService", "loadPiratedChapter: input params is invalid");
            callback2.onError(2, "input params is invalid");
            return;
        }

        // A negative parse result rejects the book id before any cache or task is touched.
        long bookId = NovelUtils.parseLongOrDefault(readProgressBean.id);
        if (bookId < 0) {
            Logger.log("ReaderDataService", "loadPiratedChapter: bookid is invalid");
            callback2.onError(2, "bookid is invalid");
            return;
        }
        Logger.log("ReaderDataService",
                new StringBuilder()
                        .append("loadPiratedChapter: bookId ").append(readProgressBean.id).append("-chapterId").append(chapter.chapterId).append("-chapterIndex").append(chapter.chapterIndex).append("forceUpdate: ").append(true)
                        .toString());
        Chapter piratedChapter;
        if (readProgressBean.pirateReadExp) {
            // In the pirateReadExp branch, ReaderCache is keyed by the chapter id resolved above,
            // so the switch decides which cached chapter is found.
            Chapter cachedChapter = ReaderCache.getInstance().getCachedChapter(chapter.chapterId);
            if (cachedChapter == null) {
                String title = chapter.title;
                String content = chapter.content;
                // Content already delivered with the chapter is used directly
                if (!TextUtils.isEmpty(content)) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                        title = title.trim();
                        content = NovelUtils.decodeEncodedText(content);
                        // Guarantees a trailing CRLF. Decoded "abc" becomes "abc\r\n", and text
                        // already ending in "\r\n" is left alone.
                        if (!content.endsWith("\r\n")) {
                            content = content + "\r\n";
                        }
                    }
                    chapter.title = title;
                    chapter.content = content;
                    chapter.flag = "1";
                    chapter.payStatus = PayStatus.STATUS_NORMAL;
                    // A title equal to this literal also replaces the content with the same
                    // literal and sets contentState to -3 before the result is delivered.
                    if ("******".equals(title)) {
                        chapter.content = "******";
                        chapter.contentState = -3;
                    }
                    callback2.onResult(chapter);
                    return;
                }
                // The chapter is recorded as ReaderCache's current chapter before the preload
                // request, which receives callback2 for its result.
                ReaderCache.getInstance().currentChapter = chapter;
                RepositoryHolder.repository.requestChapterPreload(chapter, currentChapterIndex, callback2);
                return;
            }

            piratedChapter = cachedChapter;

        } else {
            // Outside pirateReadExp, the repository's chapter cache is checked first. On a miss, a
            // PiratedChapterTask runs on TaskExecutor with the tracker, the chapter and the fresh
            // progress.
            piratedChapter = RepositoryHolder.repository.getChapterFromCache(chapter.chapterId);
            if (piratedChapter != null) {
                callback2.onResult(piratedChapter);
                return;
            }
            TaskExecutor.getInstance().execute(new PiratedChapterTask(dataService, true, chapter, callback2, readProgressBean), "loadPiratedChapter", 0, 0L);
            return;
        }
        // Reached only on a ReaderCache hit in the pirateReadExp branch.
        callback2.onResult(piratedChapter);
    }

    /**
     * Does nothing for a negative index, a null context, a missing catalog, or an index at or
     * beyond the catalog size. It reads the shared instance's modelList but this.book.
     */
    public void saveChapterProgress(Context context, int chapterIndex, String chapterProgress) {
        if (chapterIndex >= 0 && context != null) {
            if (TextUtils.isEmpty(chapterProgress)) {
                // An empty progress string is stored as position (0, 0, 0) so the offset is never
                // blank.
                chapterProgress = BookModel.formatPosition(0, 0, 0);
            }
            ReaderBookRepository instance = getInstance();
            BookModel chapterList = instance.modelList;
            if (chapterList != null) {
                BookCatalog directory = chapterList.bookDirectory;
                if (directory != null && chapterIndex >= 0 && chapterIndex < directory.chapters.size()) {
                    // Progress comes from the model's getProgress. The catalog entry supplies the
                    // name and state, which default to null and 0 without an entry.
                    float progress = chapterList.getProgress(chapterIndex, chapterProgress);
                    ChapterInfo catalogInfo = directory.getChapter(chapterIndex);
                    String title = null;
                    int payType = 0;
                    if (catalogInfo != null) {
                        title = catalogInfo.chapterName;
                        payType = catalogInfo.state;
                    }

                    ReadProgress instance2 = book.createBookInfo();
                    instance2.chapterIndex = chapterIndex;
                    instance2.chapterOffset = chapterProgress;
                    instance2.percentage = progress;
                    instance2.chapterName = title;
                    instance2.currentChapterType = payType;
                    instance2.pageStr = CidUtils.formatProgress(progress, chapterIndex);
                    // The saved chapterId is derived from the index through CidUtils, not taken
                    // from the catalog entry.
                    instance2.chapterId = CidUtils.toCid(instance2.chapterIndex);
                    book.setChapterIndex(chapterIndex);
                    book.setChapterOffset(chapterProgress);
                    AdBridge readerDataService = ReaderManager.getInstance(context).launcher;
                    if (readerDataService != null) {
                        readerDataService.saveReadProgress(instance2);
                    }
                    LiteReaderActivity instance3 = ReaderUtility.getLiteReaderActivity();
                    if (instance3 != null && instance3.getReadProgress() != null &&
                            instance3.getReadProgress().pirateReadExp) {
                        float percent = instance3.getReadProgress().percentage;
                        // Math.max stops the activity's percentage from moving backward. A stored
                        // 0.6 and a new 0.4 leave 0.6.
                        instance3.getReadProgress().percentage = Math.max(instance2.percentage, percent);
                    }
                    // The key combines read type, novel id, index and the md5 of the catalog
                    // chapter id. An empty string is hashed when the catalog has no entry.
                    AdDelegateHolder.excludePath = CacheTask.buildCacheKey(book.getReadType(), book.getNovelId(), chapterIndex, CacheTask.md5(catalogInfo != null ? catalogInfo.chapterId : ""));
                }
            }
        }
    }

    /**
     * Stored progress from the launcher only fills a book that lacks a position. Values in
     * jsonString are applied last, so they win over both.
     */
    public final void restoreReadProgress(Book book, CatalogInfo info, String jsonString) {
        if (book == null) {
            return;
        }
        AdBridge readerDataService = ReaderManager.getInstance(null).launcher;
        if (readerDataService == null) {
            return;
        }

        ReadProgress tryToLoadReadProgress = readerDataService.onBookLoaded(book.createBookInfo());
        if (tryToLoadReadProgress == null) {
            return;
        }

        ReaderLog.logDebugWithTag("ReaderBookRepository",
                new StringBuilder()
                        .append("tryToLoadReadProgress")
                        .append(tryToLoadReadProgress.toJson().toString())
                        .toString());

        // Applies only when the stored index and offset are both usable and the book lacks either
        // one. For example, a book at index -1 takes stored index 7 and its offset together.
        if (tryToLoadReadProgress.chapterIndex >= 0 && !TextUtils.isEmpty(tryToLoadReadProgress.chapterOffset) &&
                (book.getChapterIndex() < 0 || TextUtils.isEmpty(book.getChapterOffset()))) {
            book.setChapterIndex(tryToLoadReadProgress.chapterIndex);
            book.setChapterOffset(tryToLoadReadProgress.chapterOffset);
        }
        book.setGotoLast(tryToLoadReadProgress.gotoLast);
        // An oldReadPositionType of -1 or an empty position leaves the book's old position
        // untouched.
        if (tryToLoadReadProgress.oldReadPositionType != -1 && !TextUtils.isEmpty(tryToLoadReadProgress.oldReadPosition)) {
            book.setOldReadPosition(tryToLoadReadProgress.oldReadPositionType, tryToLoadReadProgress.oldReadPosition);
        }
        if (!TextUtils.isEmpty(tryToLoadReadProgress.chapterId)) {
            book.setChapterId(tryToLoadReadProgress.chapterId);
        }

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // A missing lastReadChapterIndex leaves the book's chapter index as it is.
                int lastReadChapterIndex = jsonObject.optInt("lastReadChapterIndex", 0);
                if (jsonObject.has("lastReadChapterIndex")) {
                    book.setChapterIndex(lastReadChapterIndex);
                }
                String chapterProgress = jsonObject.optString("chapterProgress", "");
                if (!TextUtils.isEmpty(chapterProgress)) {
                    book.setChapterOffset(chapterProgress);
                }
                String lastReadChapterId = jsonObject.optString("lastReadChapterId", "");
                if (!TextUtils.isEmpty(lastReadChapterId)) {
                    book.setChapterId(lastReadChapterId);
                    // For pirateReadExp progress, the catalog item and its range cid take
                    // lastReadChapterId. fillChapterList prefers the range cid, so a later catalog
                    // build picks up this id.
                    if (tryToLoadReadProgress.pirateReadExp &&
                            info != null) {
                        CatalogItem item = info.getItem(lastReadChapterIndex);
                        if (item != null) {
                            item.chapterId = lastReadChapterId;
                            ChapterRange scope = item.range;
                            if (scope != null) {
                                scope.cid = lastReadChapterId;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty catalog returns false and leaves modelList unchanged.
     */
    public boolean loadChapterList(CatalogInfo catalogInfo) {
        if (catalogInfo != null && catalogInfo.getItemCount() > 0) {
            return fillChapterList(this.book, this.modelList, catalogInfo);
        }
        return false;
    }

    /**
     * Builds new catalogs rather than editing the model's, and installs them only when every item
     * was added. The fallback index lookup reads this.book's chapter id and gotoLast but sets the
     * index on the book argument.
     */
    public final boolean fillChapterList(Book book, BookModel bookTextModel, CatalogInfo catalogInfo) {
        if (catalogInfo == null) {
            return false;
        }
        BookCatalog directory = new BookCatalog(catalogInfo.bookId, book.getDisplayName(), -1L, book.getReadType(), String.valueOf(catalogInfo.version), catalogInfo.optimized);
        BookCatalog directory2 = null;
        for (int i = 0; i < catalogInfo.getItemCount(); i++) {
            CatalogItem chapterItem = catalogInfo.getItem(i);
            if (chapterItem != null) {
                ChapterRange scope = chapterItem.range;
                // The range cid is preferred over the item id; without the pirated flag,
                // items with neither are skipped, and that makes the count check below fail.
                String rangeName = scope != null ? scope.cid : chapterItem.chapterId;
                // With the pirated website flag, each item goes to both catalogs through
                // appendItemOrPlaceholder, with false for bookDirectory and true for
                // sourceDirectory. Items with no id therefore still count toward the size check.
                if (book.getPiratedWebsiteReadExp()) {
                    if (directory2 == null) {
                        directory2 = new BookCatalog(catalogInfo.bookId, book.getDisplayName(), -1L, book.getReadType(), String.valueOf(catalogInfo.version), catalogInfo.optimized);
                    }
                    directory.appendItemOrPlaceholder(chapterItem, book.getReadType(), false);
                    directory2.appendItemOrPlaceholder(chapterItem, book.getReadType(), true);
                } else if (!TextUtils.isEmpty(rangeName)) {
                    directory.appendItem(chapterItem, book.getReadType());
                }
            }
        }


        // When a catalog with 10 items yields only 9 entries, the method returns false and the
        // model keeps its previous directories and paused state.
        if (catalogInfo.getItemCount() == directory.chapters.size()) {
            if (ReaderManager.getInstance(null).loading) {
                // The model is reset only while ReaderManager reports loading.
                bookTextModel.resetIfNeeded();
            }
            directory.isLoaded = true;
            if (directory2 != null) {
                directory2.isLoaded = true;
            }
            bookTextModel.paused = false;
            bookTextModel.setBookDirectory(directory);
            if (book.getPiratedWebsiteReadExp() && directory2 != null) {
                bookTextModel.setSourceDirectory(directory2);
            }
            // An index at or beyond the item count sets gotoLast. With 10 items, index 10 moves
            // the reader to the end.
            if (catalogInfo.getItemCount() <= book.getChapterIndex()) {
                book.setGotoLast(true);
            }
            if (book.getChapterIndex() < 0) {
                // A negative index is resolved from the remembered chapter id, and gotoLast is
                // passed along to indexOfChapter.
                book.setChapterIndex(BookDataUtils.indexOfChapter(directory, this.book.getChapterId(), this.book.getGotoLast()));
            }
            return true;
        }
        return false;
    }

    /**
     * Results map to codes: status -1 gives -102, -2 gives -101, an empty id, title or content
     * gives -103, a write failure gives -104, and a parse failure gives -105. Status -3 gives -106
     * only after the model has been updated.
     */
    public final void processChapterResultData(Book mBook, int chapterIndex, BookModel bookTextModel, Chapter chapter, int chapterType, ResultCallback<Chapter> resultCallback) {
        if (mBook == null || bookTextModel == null || chapter == null) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "processChapterResultData param is invalid");
            resultCallback.onError(2, "processChapterResultData param is invalid");
            return;
        }

        int checkChapterUnshelve = BookDataUtils.getStatusCode(chapter);
        if (checkChapterUnshelve == -1) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "book unshelve");
            resultCallback.onError(-102, "book unshelve");
            return;
        } else if (checkChapterUnshelve == -2) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "chapter unshelve");
            resultCallback.onError(-101, "chapter unshelve");
            return;
        }

        String chapterId = chapter.chapterId;
        String title = chapter.title;
        String content = chapter.content;
        if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "content|title|id is empty");
            resultCallback.onError(-103, "content|title|id is empty");
            return;
        }

        BookCatalog chapterList = bookTextModel.bookDirectory;
        // Expects bookDirectory to be set. The lookup falls back to sourceDirectory for books with
        // the pirated website flag, but catalog replacement below still writes into bookDirectory.
        ChapterInfo pirateChapterInfo = chapterList.getChapter(chapterIndex);
        if (pirateChapterInfo == null && mBook.getPiratedWebsiteReadExp()) {
            pirateChapterInfo = bookTextModel.sourceDirectory.getChapter(chapterIndex);
        }

        // One timestamp name is used to write, parse and delete the same temporary file.
        String chapterName = String.valueOf(System.currentTimeMillis());
        String[][] replaceRules = BookDataUtils.whitespaceRules;
        OutputStreamWriter writer = null;
        // Apply the replacement rules; a rule that cannot be applied discards the content
        if (!TextUtils.isEmpty(content) && replaceRules != null) {
            int length = replaceRules.length;
            for (int i = 0; i < length; i++) {
                String regex = replaceRules[i][0];
                String replacement = replaceRules[i][1];
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(regex) && replacement != null) {
                    content = content.replaceAll(regex, replacement);
                } else {
                    content = null;
                }
                // Once a rule leaves content empty, the loop stops, and the empty content later
                // fails the write step with -104.
                if (TextUtils.isEmpty(content)) {
                    break;
                }
            }
        }

        // 0 means written, -1 means title or content empty, and -2 means an IOException. Both
        // negative values end in the same -104 error.
        int writeContentFileStatus;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            String tempDirPath = Paths.TempFilesDirectoryOption().getValue();
            String tempFilePath = BookDataUtils.getTempFilePath(chapterName);
            File tempDir = new File(tempDirPath);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            File tempFile = new File(tempFilePath);
            try {
                writer = new OutputStreamWriter(new FileOutputStream(tempFile), "UTF-8");
                // The file holds the title, three spaces and a newline, then the content, encoded
                // as UTF-8.
                writer.write(title.toCharArray());
                writer.write("   \n".toCharArray());
                writer.write(content.toCharArray());
                writer.flush();
                writeContentFileStatus = 0;
            } catch (IOException e) {
                ReaderLog.logErrorWithThrowable("BookDataUtils", e);
                writeContentFileStatus = -2;
            } finally {
                // The writer is closed even after a failed write. A failure to close is only
                // logged and does not change the status.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        ReaderLog.logErrorWithThrowable("BookDataUtils", e);
                    }
                }
            }
        } else {
            writeContentFileStatus = -1;
        }
        if (writeContentFileStatus < 0) {
            resultCallback.onError(-104, "write chapter content error");
            ReaderLog.logDebugWithTag("ReaderBookRepository", "write chapter content error");
            return;
        }

        ReaderLog.logDebugWithTag("ReaderBookRepository", "write content to file success!");

        // This cache key names the parsed chapter's Book and is reused when the model is added,
        // tying both to read type, novel id, index and the md5 of the chapter id.
        String subDir = BookDataUtils.buildCacheKey(mBook.getReadType(), mBook.getNovelId(), chapterIndex, BookDataUtils.md5(chapterId));
        Book piratedBook = new Book(ZLFile.createFileByPath(BookDataUtils.getTempFilePath(chapterName)), subDir);
        ZLTextModel piratedChapterTextModel;
        try {
            // Any exception while parsing marks the chapter's range FAILED_NETWORK_DATA_ERROR. The
            // finally block deletes the temporary file whether parsing succeeds or not.
            TextBookModel bookModelLoader = TextBookModel.create(piratedBook, true);
            piratedChapterTextModel = bookModelLoader.getTextModel();
        } catch (Exception e) {
            piratedChapterTextModel = null;
            bookTextModel.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
            ReaderLog.logDebugWithTag("ReaderBookRepository", "parse chapter content error:" + e.getMessage());
        } finally {
            BookDataUtils.deleteTempFile(chapterName);
        }

        if (piratedChapterTextModel == null) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "parse chapter content to bookmodel error");
            resultCallback.onError(-105, "parse chapter content to bookmodel error");
            return;
        }

        String sourceInfo = chapter.extraInfo;
        // Copies sourceUrl from the catalog's extraInfo into the chapter's extraInfo. optString
        // yields "" when the catalog has none. On a JSON error, the chapter's own extraInfo is
        // kept unchanged.
        if (pirateChapterInfo != null && pirateChapterInfo.extraInfo != null && chapter.extraInfo != null) {
            try {
                JSONObject catalogExtraClientJson = new JSONObject(pirateChapterInfo.extraInfo);
                JSONObject chapterExtraClientJson = new JSONObject(chapter.extraInfo);
                chapterExtraClientJson.put("sourceUrl", catalogExtraClientJson.optString("sourceUrl"));
                sourceInfo = chapterExtraClientJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Both replacement paths carry the catalog entry's state and the chapter's flag. The one
        // used depends on the book's pirated website flag.
        if (pirateChapterInfo != null) {
            if (mBook.getPiratedWebsiteReadExp()) {
                chapterList.replaceChapterKeepName(chapterIndex, chapter, title, sourceInfo, -1L, mBook.getReadType(), pirateChapterInfo.state, chapter.flag);
            } else {
                chapterList.replaceChapterInfoAt(chapterIndex, chapter, title, sourceInfo, -1L, mBook.getReadType(), pirateChapterInfo.state, chapter.flag);
            }
        }

        // The model is added and the range marked READY before the -3 check, so a -106 error still
        // leaves the chapter's text loaded.
        bookTextModel.addModel(chapterIndex, 1, piratedChapterTextModel, mBook.getReadType(), subDir, null);
        bookTextModel.addRange(chapterIndex, 1, ReadSource.READY);
        if (checkChapterUnshelve == -3) {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "chapter unshelve");
            resultCallback.onError(-106, "chapter unshelve");
        } else {
            resultCallback.onResult(chapter);
            ReaderLog.logDebugWithTag("ReaderBookRepository", "parse chapter content success");
        }
    }

    /**
     * A cached chapterExtra is returned at once when a callback is given. The direct error paths
     * skip a null callback, while the task path wraps it in PiratedExtraCallback.
     */
    public void getPiratedChapterExtra(final ResultCallback<ChapterExtra> resultCallback) {
        Logger.trace("getPiratedChapterExtra");
        if (this.chapterExtra != null && resultCallback != null) {
            resultCallback.onResult(this.chapterExtra);
        } else if (this.book == null || this.modelList == null) {
            if (resultCallback != null) {
                resultCallback.onError(2, "mBook or modelList is null");
            }
        } else {
            BookStatusFetcher readerDataService = ReaderManager.getInstance(null).tracker;
            if (readerDataService == null) {
                if (resultCallback != null) {
                    resultCallback.onError(2, "no readerDataService");
                }
            } else {
                String msg = new StringBuilder()
                        .append("getPiratedChapterExtra start:" + book.getNovelId())
                        .toString();
                ReaderLog.logDebugWithTag("ReaderBookRepository", msg);

                ReadProgress createBookInfo = this.book.createBookInfo();
                PiratedExtraCallback callback = new PiratedExtraCallback(this, resultCallback);
                if (createBookInfo == null || TextUtils.isEmpty(createBookInfo.id)) {
                    Logger.log("ReaderDataService", "loadPiratedChapterExtra: bookid is empty");
                    callback.onError(2, "bookid is empty");
                    return;
                }

                // A book id that parses to a negative number is rejected before the task is
                // scheduled.
                long parseLongOrDefault = NovelUtils.parseLongOrDefault(createBookInfo.id);
                if (parseLongOrDefault < 0) {
                    Logger.log("ReaderDataService", "loadPiratedChapterExtra: bookid is invalid");
                    callback.onError(2, " bookid is invalid");
                    return;
                }
                Logger.log("ReaderDataService", new StringBuilder().append("loadPiratedChapterExtra:")
                        .append(createBookInfo.id).toString());
                // The parsed id and fresh progress go to PiratedChapterExtraLoadTask, whose result
                // reaches the caller through PiratedExtraCallback.
                TaskExecutor.getInstance().execute(new PiratedChapterExtraLoadTask(readerDataService, true, createBookInfo, callback, parseLongOrDefault), "loadPiratedChapterExtra", 2, 0L);
            }
        }
    }

    public static BookModel getModelList(ReaderBookRepository bookRepository) {
        // Reads the field directly, so a null repository throws NullPointerException.
        return bookRepository.modelList;
    }

    public static ReaderBookRepository getInstance() {
        // Created on the first call and reused afterwards, unless the public field is reassigned.
        if (instance == null) {
            instance = new ReaderBookRepository();
        }
        return instance;
    }
}
