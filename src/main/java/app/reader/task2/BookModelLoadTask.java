/*
 * Builds the reader model and chapter catalog for a whole book and stores both in the shared
 * BookModel. It first tries the saved state and catalog, and it finishes at once if every saved
 * chapter model parses again. Otherwise it parses the book file in batches, publishing each
 * batch's chapters and notifying the listener after each one. When the book has no file, the path
 * is requested from the reader callback through the CompletionGate. finish sets a flag that the
 * batch loop checks, and the loop then reports code 3. Failures set paused and report code 1;
 * exceptions and save errors report code 4.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import app.book.BookDirectory;
import book.BookModel;
import app.book.BookCatalog;
import app.book.ChapterLocation;

import app.reader.menu.ReaderCallback;

import app.reader.ReadProgress;
import app.reader.controller.ReaderApp;
import app.reader.data.AdDelegateHolder;
import app.reader.settings.LoadMode;
import app.reader.model.TextBookModel;
import reader.text.model.BookIdentity;
import reader.text.model.ReadSource;
import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import java.util.regex.Pattern;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class BookModelLoadTask extends CacheTask {
    public Book book;
    public boolean localOnly;
    public BookModel readerState;
    /**
     * Most recently parsed model. It is replaced on every batch, and finish sets its mCancel flag.
     */
    public TextBookModel bookModel;
    // 每批解析的章节数
    public static int analyzeChapterThreshold = 200;

    public BookModelLoadTask(Context context, String id, Book book, BookModel readerState, boolean localOnly, Listener listener) {
        super(context, id, listener);
        this.book = book;
        this.readerState = readerState;
        this.localOnly = localOnly;
    }

    @Override
    public void finish() {
        // The model's cancel flag and finished are both set before the service is cancelled, so
        // the parse and the batch loop can see the stop. The service lookup goes through the
        // running ReaderApp's context and quietly stops when any link is missing.
        if (bookModel != null) {
            bookModel.mCancel = true;
        }
        finished = true;
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app == null || app.getAppContext() == null) {
            return;
        }

        TaskDispatcher statManager = AdDelegateHolder.getTaskDispatcher(app.getAppContext());
        if (statManager == null) {
            return;
        }
        CompletionGate service = statManager.reader;
        if (service != null) {
            service.cancel();
        }
    }

    @Override
    public void execute() {
        ensureDirectories();

        TaskDispatcher statManager = AdDelegateHolder.getTaskDispatcher(appContext);
        if (statManager == null) {
            readerState.paused = true;
            notifyListener(1);
            return;
        }

        CompletionGate service = statManager.reader;
        if (service == null) {
            readerState.paused = true;
            notifyListener(1);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            readerState.paused = true;
            notifyListener(1);
            return;
        }

        BookIdentity type = BookIdentity.PLAIN_OFFLINE;
        boolean allInited = false;
        BookCatalog bookDirectory = null;
        boolean hasLocal = false;
        // Saved state is read only when localOnly is false. The file copy is tried first and then
        // load, both under PLAIN_OFFLINE.
        if (!localOnly) {
            hasLocal = readerState.loadFromFile(book.getNovelId(), BookIdentity.PLAIN_OFFLINE);
            if (!hasLocal) {
                hasLocal = readerState.load(book.getNovelId(), BookIdentity.PLAIN_OFFLINE);
            }
        }
        if (hasLocal) {
            // 读取本地的章节索引
            bookDirectory = new BookCatalog();
            // The catalog counts as complete only if the pb file loads or, failing that, the plain
            // file loads. Otherwise it is dropped and allInited stays false.
            allInited = bookDirectory.loadFromPbFile(book.getNovelId(), type);
            if (!allInited) {
                allInited = bookDirectory.loadFromFile(book.getNovelId(), type);
                if (!allInited) {
                    bookDirectory = null;
                }
            }
        }

        String locPath = null;
        String chapterId = book.getNovelId();

        ZLFile file = book.File;
        // A book with a File uses that file's path. Otherwise the reader callback is asked through
        // onBookEvent, and its first result becomes locPath when it is a String.
        if (file != null) {
            locPath = file.getPath();
            file = book.File;
        } else {
            ReadProgress info = book.createBookInfo();
            ReaderCallback listener = service.listener;
            if (listener != null) {
                long dispatchId = service.begin();
                listener.onBookEvent(dispatchId, info);
                service.awaitPending();
            }

            // A non-zero code from the callback stops the load with paused set and code 1.
            if (service.resultCode != 0) {
                readerState.paused = true;
                notifyListener(1);
                return;
            }

            Object[] results = service.results;
            if (results != null && results.length > 0 && results[0] instanceof String) {
                locPath = (String) results[0];
            }
            file = ZLFile.createFileByPath(locPath);
        }
        if (file == null) {
            readerState.paused = true;
            notifyListener(1);
            return;
        }

        // The parse copy keeps the novel id, and the old read position type and value, of the
        // original book.
        Book newBook = new Book(file, chapterId);
        newBook.setOldReadPosition(book.getOldReadPositionType(), book.getOldReadPosition());
        bookModel = new TextBookModel(newBook, false);

        // When the constructor already parsed the whole book (mInit), the catalog is built from
        // that one model. It is stored as batch 0 and saved, and the load ends with
        // firstModelLoaded true.
        if (!allInited && !localOnly && bookModel.mInit) {
            bookDirectory = new BookCatalog(book.getNovelId(), bookModel.getBookName(), -1L, type, null, true);
            readerState.setBookDirectory(bookDirectory);
            ZLTextModel model = bookModel.getTextModel();
            BookDirectory directory = model.getBookDirectory();
            if (directory != null) {
                for (int index = 0; index < directory.getChapterCount(); index++) {
                    bookDirectory.addChapter("", directory.getText(index), locPath, -1L, type);
                }
                if (!publishModel(bookDirectory, model, type, locPath, chapterId, 0, bookModel.mInit)) {
                    return;
                }
                finishLoad(bookDirectory, true);
                return;
            }
        }

        // 有本地章节信息索引，只是还没有model，这里需要初始化
        if (allInited && !localOnly) {
            int totalLength = 0;
            // Each saved chapter location is parsed again from its modelSite, and totalLength sums
            // every model's text length. One missing location or one failed parse clears
            // allInited, so the code falls through to a full parse.
            for (int i = 0; i < readerState.modelList.size(); ++i) {
                // 解析model本身
                ChapterLocation location = readerState.getModel(i);
                if (location != null) {
                    newBook.setNovelId(location.modelSite);
                    bookModel = new TextBookModel(newBook, false);
                    ZLTextModel model = bookModel.getTextModel();
                    if (bookModel.mInit && model != null) {
                        totalLength += model.getTextLength(model.getParagraphsNumber());
                        location.model = model;
                    } else {
                        allInited = false;
                        break;
                    }
                } else {
                    allInited = false;
                    break;
                }
            }
            if (allInited) {
                readerState.totalLength = totalLength;
                readerState.setBookDirectory(bookDirectory);
                finishLoad(bookDirectory, true);
                return;
            }
        }

        try {
            // The md5 of the aux info becomes part of every batch cache key built below.
            String thresholdVal = CacheTask.md5(book.getAuxInfo());
            bookDirectory = new BookCatalog(book.getNovelId(), bookModel.getBookName(), -1L, type, null, true);
            readerState.setBookDirectory(bookDirectory);
            // Sets the first batch threshold. It is 0 for old position type 0 or 1, or for
            // OFFLINEIMMEDIATELY. Otherwise it is 200, or the chapter index plus 200 when a type
            // -1 offset shaped like 3:120:45 sits past chapter 200; for example, chapter 350 gives
            // 550. The field is static, so every instance shares it.
            if (book.getOldReadPositionType() == 1 ||
                    book.getOldReadPositionType() == 0 ||
                    LoadMode.OFFLINEIMMEDIATELY == gate) {
                analyzeChapterThreshold = 0;
            } else {
                boolean bUseThreshold = false;
                if (book != null) {
                    int type1 = book.getOldReadPositionType();
                    String oldPos = book.getChapterOffset();
                    if (type1 == -1 &&
                            !TextUtils.isEmpty(oldPos) && Pattern.compile("\\d+:\\d+:\\d+").matcher(oldPos).matches() &&
                            book.getChapterIndex() > 200) {
                        bUseThreshold = true;
                    }
                }
                if (bUseThreshold) {
                    analyzeChapterThreshold = book.getChapterIndex() + 200;
                } else {
                    analyzeChapterThreshold = 200;
                }
            }
            bookModel.setAnalyzeChapterThreshold(analyzeChapterThreshold);
            // reloadPending stays false while batches are parsed. The finally block sets it back
            // to true on every exit, including the returns inside the loop.
            readerState.reloadPending = false;
            do {
                // batchNum is the chapter count before this batch, so it is both the first chapter
                // index of the batch and part of its cache key. For example, after a 200-chapter
                // first batch, the second batch starts at 200.
                int batchNum = bookDirectory.chapters.size();
                String voiceThreshold = CacheTask.buildCacheKey(book.getReadType(), book.getNovelId(), bookDirectory.chapters.size(), thresholdVal);
                newBook.setNovelId(voiceThreshold);
                // continueParse takes the previous model and returns the next one. The loop ends
                // once the returned model has mInit set.
                bookModel = TextBookModel.continueParse(bookModel);

                // The check comes right after the parse, so a cancelled load reports code 3
                // without publishing a partial batch.
                if (finished) {
                    notifyListener(3);
                    return;
                }

                ZLTextModel model = bookModel.getTextModel();

                // 将本批的章节标题加入到全书目录中
                final int directoryCount = model.getBookDirectory().getChapterCount();
                for (int j = 0; j < directoryCount; ++j) {
                    bookDirectory.addChapter("", model.getBookDirectory().getText(j), locPath, -1L, type);
                }

                if (!publishModel(bookDirectory, model, type, locPath, voiceThreshold, batchNum, bookModel.mInit)) {
                    return;
                }
                // firstModelLoaded is true only for batch 0, which lets the listener tell the
                // first ready batch apart from later ones.
                if (!finishLoad(bookDirectory, batchNum == 0)) {
                    return;
                }
                // Every batch after the first uses a threshold of 200, whatever the first
                // threshold was.
                bookModel.setAnalyzeChapterThreshold(200);
            } while (!bookModel.mInit);
        } catch (Exception e) {
            // Any exception while parsing or saving sets paused and reports code 4.
            readerState.paused = true;
            notifyListener(4);
        } finally {
            readerState.reloadPending = true;
            if (readerState.valid) {
                readerState.resetIfNeeded();
            }
        }
    }

    /**
     * Records the batch model in the reader state, starting at batchNum and spanning the batch's
     * chapter count, then marks all catalog chapters so far READY. A first batch with no chapters
     * still takes one slot. The state and the catalog are saved only once parsing is finished; a
     * failed save sets paused, reports code 4 and returns false, which the caller treats as a
     * stop. A null model, catalog or model directory reports code 1.
     */
    public final boolean publishModel(BookCatalog bookDirectory, ZLTextModel model, BookIdentity type, String locPath, String chapterId, int batchNum, boolean parseFinished) {
        if (model == null || bookDirectory == null || model.getBookDirectory() == null) {
            readerState.paused = true;
            notifyListener(1);
            return false;
        }
        int actualLoad = model.getBookDirectory().getChapterCount();
        // 第一批没有章节时按一个章节处理
        if (actualLoad == 0 && batchNum == 0) {
            actualLoad = 1;
        }
        readerState.addModel(batchNum, actualLoad, model, type, chapterId, locPath);
        readerState.addRange(0, bookDirectory.chapters.size(), ReadSource.READY);
        if (parseFinished) {
            // 保存到文件中去
            if (!readerState.saveToFile(book.getNovelId(), type)) {
                // 保存失败即为失败
                readerState.paused = true;
                notifyListener(4);
                return false;
            }
            if (!bookDirectory.saveToPbFile(book.getNovelId(), type)) {
                // 保存失败即为失败
                readerState.paused = true;
                notifyListener(4);
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the catalog loaded, clears paused and marks chapters from 0 up to the count READY,
     * treating an empty catalog as one chapter. It then reports code 0 with firstModelLoaded. It
     * returns false, with code 1, only for a null catalog.
     */
    public final boolean finishLoad(BookCatalog bookDirectory, boolean firstModelLoaded) {
        if (bookDirectory == null) {
            readerState.paused = true;
            notifyListener(1);
            return false;
        }
        bookDirectory.isLoaded = true;
        readerState.paused = false;
        int totalChapters = bookDirectory.chapters.size();
        if (totalChapters == 0) {
            // 没有章节时至少按一个章节处理
            totalChapters = 1;
        }
        readerState.addRange(0, totalChapters, ReadSource.READY);
        notifyListener(0, firstModelLoaded);
        return true;
    }
}
