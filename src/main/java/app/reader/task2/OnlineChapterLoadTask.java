/*
 * Fetches one chapter of the current book and records the outcome in the shared BookModel: either
 * a READY model for that chapter, or a ReadSource failure kind for that single index. A matching
 * cached parse is tried first, and otherwise the request goes through the dispatcher's reader
 * service. Downloaded text is written to a temp file, parsed into a text model and stored under a
 * cache key built from read type, novel id, chapter index and the md5 of a chapter id. Listener
 * calls carry the chapter index, and most exits refresh the page view list through releaseReader.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;

import reader.model.CatalogInfo;
import reader.model.Chapter;

import app.config.DebugFlags;

import app.reader.ReaderManager;
import app.reader.ReadProgress;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import reader2.ReaderHost;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import app.reader.model.TextBookModel;
import reader.text.model.ReadSource;
import app.reader.task.CacheTask;
import app.reader.task.Listener;
import app.reader.task.TimedDispatcher;
import reader.view.ShiftPageViewController;
import app.voice.VoiceSupport;
import app.voice.VoiceTextParser;

import java.io.File;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import text.StringUtils;

import org.geometerplus.fbreader.Paths;

/**
 * Loads one chapter: from its cache when allowed, otherwise through the data service, turning each
 * result code into a ReadSource and a listener code.
 */
public class OnlineChapterLoadTask extends CacheTask {
    public Book book;
    /**
     * Index into the catalog's chapters; a value outside the catalog fails before any request is
     * made.
     */
    public int chapterIndex;
    /**
     * A value of 3 skips the matching-cache shortcut and is sent to the service as 0; any other
     * value is sent unchanged.
     */
    public int loadMode;
    public BookModel readerState;

    public OnlineChapterLoadTask(Context context, String id, Book book, int chapterIndex, int loadMode, BookModel readerState, Listener listener) {
        super(context, id, listener);
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.loadMode = loadMode;
        this.readerState = readerState;
    }

    @Override
    public void execute() {
        ReaderLog.logDebugWithTag("ReaderStart", "s3-2 - LoadOnlineChapterServiceTask");
        ensureDirectories();

        TaskDispatcher helper = AdDelegateHolder.getTaskDispatcher(appContext);
		if (helper == null) {
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
            notifyListener(1, chapterIndex);
            return;
        }
		TimedDispatcher service = helper.reader;
		if (service == null) {
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
            notifyListener(1, chapterIndex);
            return;
        }

        // A missing reader state has nowhere to record a range, so only the listener is told.
        if (readerState == null) {
            notifyListener(1, chapterIndex);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
            notifyListener(1, chapterIndex);
            return;
        }

        BookCatalog bookDirectory = readerState.bookDirectory;
        if (bookDirectory == null) {
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
            notifyListener(1, chapterIndex);
            return;
        }

        if (chapterIndex < 0 || chapterIndex >= bookDirectory.chapters.size()) {
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
            notifyListener(1, chapterIndex);
            return;
        }

        ChapterInfo chapter = bookDirectory.getChapter(chapterIndex);
	    String chapterMd5 = md5(chapter.chapterId);
	    // path is the cache key for this chapter under its catalog chapter id.
	    String path = buildCacheKey(book.getReadType(), book.getNovelId(), chapterIndex, chapterMd5);
	    // The cache is tried when the state already records this key as the chapter's source
	    // (unless loadMode is 3), or whenever ReaderUtility.isLoading is set. That flag is cleared
	    // at once, so it applies to one load only.
	    if ((path.equals(readerState.getChapterSource(chapterIndex, 1)) && loadMode != 3)
                || ReaderUtility.isLoading) {
		    ReaderUtility.isLoading = false;
		    // 先尝试加载缓存
		    Book secondBook = new Book(null, path);
		    TextBookModel model = new TextBookModel(secondBook, false);
		    ReaderController readerController = (ReaderController) ReaderHost.instance;
		    // A cached model that parses is used directly: it is reported with useCache true,
		    // stored, marked READY and announced with code 0. The bridge notify is sent only when
		    // the chapter's ad trigger count is 0 or less. A cached model that fails to parse
		    // clears loadingFlag, is reported with useCache false and falls through to the
		    // service.
		    if (model.mInit) {
			    reportReaderStart(true, chapterIndex);
			    ZLTextModel mContent = model.getTextModel();
			    readerState.addModel(chapterIndex, 1, mContent, book.getReadType(), path, null);

			    readerState.addRange(chapterIndex, 1, ReadSource.READY);

			    notifyListener(0, chapterIndex);

			    if (readerController != null) {
				    readerController.loadingFlag = true;

				    if (ReaderUtility.getAdTriggerCount(chapterIndex) <= 0) {
					    ReaderUtility.sendBridgeNotify(readerController.book.getNovelId() + "",
							    chapter.chapterId, chapterIndex);
				    }
			    }
			    return;
		    } else {
			    if (readerController != null) {
				    readerController.loadingFlag = false;
			    }
			    reportReaderStart(false, chapterIndex);
		    }
	    }

        ReadProgress bookInfo = book.createBookInfo();

        // Once the cache has been skipped, the service receives mode 0 instead of 3.
        if (loadMode == 3) {
            loadMode = 0;
        }
        bookInfo.readMode = loadMode;
        // 优先使用内容范围中的文件名
        String fileName = chapter.contentRange != null ? chapter.contentRange.fileName : null;
        final String fileRange = TextUtils.isEmpty(fileName) ? chapter.chapterId : fileName;
        // The request chapter carries the catalog chapter's name, its extra info, this index, and
        // its version as flag.
        Chapter chapter1 = new Chapter(fileRange, chapter.chapterName, null, chapter.extraInfo);
        chapter1.chapterIndex = chapterIndex;
        chapter1.flag = chapter.version;

        ReaderUtility.applyChapterRange(chapter1, chapter);

	    // The service looks for the chapter's parsed cache under the range's cache path, and for its
	    // downloaded file under its key, the range's cid (gid|chapter).
	    if (chapter1.range != null) {
			chapter1.range.cachePath = path;
			chapter1.contentKey = chapter1.range.cid;
		}
		service.dispatch(bookInfo, new CatalogInfo(bookDirectory.bookId, bookDirectory.isLoaded, bookDirectory.extraInfo), chapter1, false);
        // If finished was set during dispatch, the result is dropped. Code 3 is reported only when
        // this chapter is still the reader's current progress; otherwise nothing is reported.
        if (finished) {
            int currentChapter = ReaderManager.getInstance(appContext).getProgress();
            if (chapterIndex == currentChapter) {
                notifyListener(3, chapterIndex);
            }
            return;
        }

        // Result code 0 carries the chapter, 2 means a site error, 3 login, 4 payment and 5 an
        // introduction; codes 3 to 5 also store any returned chapter as current. Code 6 ends
        // silently, and 7 reports code 8 without touching ranges. Code 1, and a code 0 that yields
        // no model, fall through to the network data error at the end.
        if (service.resultCode == 0) {
            Object[] results = service.results;
            if (results == null || results.length <= 0 || !(results[0] instanceof Chapter)) {
                // 数据为空
            } else if (TextUtils.isEmpty(((Chapter) results[0]).chapterId)) {
                // 无内容
            } else {
                // 成功
                Chapter content = (Chapter) results[0];
                String fileName1 = content.chapterId;

                String tempChapterMd5 = md5(fileName1);
                // The stored key is built from the chapter id the service returned, not the
                // catalog one, so it need not equal path.
                String beginBatch = buildCacheKey(book.getReadType(), book.getNovelId(), chapterIndex, tempChapterMd5);

                Boolean useNativeCache = false;                // 是否使用本地缓存

                // use_native_cache in the returned extra info requests the parsed copy stored
                // under beginBatch. Malformed JSON leaves the flag false.
                if (!TextUtils.isEmpty(content.extraInfo)) {
                    try {
                        JSONObject protocol = new JSONObject(content.extraInfo);
                        useNativeCache = protocol.optBoolean("use_native_cache", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (useNativeCache) {
                    Book cacheBook = new Book(null, beginBatch);
                    TextBookModel cache = new TextBookModel(cacheBook, false);
                    if (cache.mInit) {
                        ZLTextModel model = cache.getTextModel();
                        readerState.addModel(chapterIndex, 1, model, book.getReadType(), beginBatch, null);
                        readerState.addRange(chapterIndex, 1, ReadSource.READY);

                        notifyListener(0, chapterIndex);
                        releaseReader();
                        return;
                    } else {
                        // 缓存不可用时删除其时间戳文件
                        String timestampFile = StringUtils.join(StringUtils.sanitize(Paths.getFileName(Paths.cacheDirectory(), beginBatch)),
                                File.separator, "timestamp");
                        // The timestamp file sits in the sanitized cache folder for beginBatch.
                        // After it is removed, the downloaded text is parsed as usual.
                        File file = new File(timestampFile);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

                String content1 = chapter.chapterName;
                String body = content.content;

                // Voice sentence splitting is skipped when the book info type is 4.
                if (bookInfo.type != 4) {
                    VoiceTextParser.getInstance().splitSentences(content);
                }

                // 先写入Temp文件
                String uuid = String.valueOf(System.currentTimeMillis());
                int rst = writeTempFile(uuid, content1, body);
                if (rst < 0) {//失败时，直接返回失败
                    deleteTempFile(uuid);
                    // A writeTempFile result of -2 maps to listener code 4 and any other negative
                    // result maps to code 1. Both mark the chapter with a network data error.
                    if (rst == -2) {
                        readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
                        notifyListener(4, chapterIndex);
                        releaseReader();
                        return;
                    } else {
                        readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
                        notifyListener(1, chapterIndex);
                        releaseReader();
                        return;
                    }
                }

                Book tempBook = new Book(ZLFile.createFileByPath(tempFilePath(uuid)), beginBatch);
                ZLTextModel model = null;
                try {
                    // Parsing the temp file may throw; that case reports code 4, the same as a
                    // write result of -2.
                    TextBookModel textBook = TextBookModel.create(tempBook, true);
                    model = textBook.getTextModel();
                } catch (Exception e) {
                    deleteTempFile(uuid);
                    readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
                    notifyListener(4, chapterIndex);
                    releaseReader();
                    return;
                }
                deleteTempFile(uuid);

                if (model != null) {
                    // The catalog entry is updated from the returned chapter and the old entry's
                    // refresh state. The model is then stored under beginBatch, marked READY and
                    // announced with code 0.
                    bookDirectory.replaceChapterInfoAt(chapterIndex, content, content1, content.extraInfo, -1L, book.getReadType(), chapter.refreshState(), content.flag);
                    readerState.addModel(chapterIndex, 1, model, book.getReadType(), beginBatch, null);
                    readerState.addRange(chapterIndex, 1, ReadSource.READY);
                    notifyListener(0, chapterIndex);
                    releaseReader();
                    return;
                }
            }
        } else if (service.resultCode == 2) {
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_SITE_ERROR);
            notifyListener(2, chapterIndex);
            releaseReader();
            return;
        } else if (service.resultCode == 3) {
            Object[] results = service.results;
            if (results != null && results.length > 0 && results[0] instanceof Chapter) {
                Chapter content = (Chapter) results[0];
                // The returned chapter gets this index before it becomes the state's current
                // chapter.
                content.index = chapterIndex;
                readerState.setCurrent(content);
            }
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_LOGIN_ERROR);
            ReaderLog.logDebugWithTag("ShiftPageViewController", "failed login:" + chapterIndex);
            notifyListener(5, chapterIndex);
            releaseReader();
            return;
        } else if (service.resultCode == 4) {
            Object[] results = service.results;
            if (results != null && results.length > 0 && results[0] instanceof Chapter) {
                Chapter content = (Chapter) results[0];
                content.index = chapterIndex;
                readerState.setCurrent(content);
            }
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_PAY_ERROR);
            ReaderLog.logDebugWithTag("ShiftPageViewController", "failed pay chapter:" + chapterIndex);
            notifyListener(6, chapterIndex);
            releaseReader();
            return;
        } else if (service.resultCode == 5) {
            Object[] results = service.results;
            if (results != null && results.length > 0 && results[0] instanceof Chapter) {
                Chapter content = (Chapter) results[0];
                content.index = chapterIndex;
                readerState.setCurrent(content);
                ReaderLog.logDebugWithTag("ShiftPageViewController", "failed introduce chapter:" + chapterIndex);
            }
            readerState.addRange(chapterIndex, 1, ReadSource.FAILED_INTRODUCE_ERROR);
            notifyListener(7, chapterIndex);
            releaseReader();
            return;
        } else if (service.resultCode == 6) {
            // Code 6 ends with no listener call and no range change.
            releaseReader();
            return;
        } else if (service.resultCode == 7) {
            notifyListener(8, chapterIndex);
            releaseReader();
            return;
        } else if (service.resultCode == 1) {
            // Code 1 carries session data: results 0 and 1 are the session id and title, 2 is an
            // optional Integer ad counter (default -1) and 3 is an optional Integer interval
            // counter (default 0). For example, session, title, 5, 2, text stores counter 5 and
            // interval 2, and because the interval is 2, the text and this chapter index are added
            // to the voice skip lists.
            Object[] results = service.results;
            boolean sessionSaved = false;
            if (results == null || results.length <= 1 ||
                    !(results[0] instanceof String) ||
                    !(results[1] instanceof String)) {
                // 数据为空
            } else {
                String readerSessionId = (String) results[0];
                String readerTitle = (String) results[1];
                int adCounter = -1;
                if (results.length > 2 && results[2] instanceof Integer) {
                    adCounter = (int) results[2];
                }
                int intervalCounter = 0;
                if (results.length > 3 && results[3] instanceof Integer) {
                    intervalCounter = (int) results[3];
                }
                if (intervalCounter == 2 || intervalCounter == 3) {
                    if (results.length > 4 && results[4] instanceof String) {
                        String voice = (String) results[4];
			            if (!TextUtils.isEmpty(voice)) {
				            VoiceSupport.INSTANCE.addSkipText(voice);
			            }
                    }
		            if (chapterIndex >= 0) {
			            VoiceSupport.INSTANCE.addSkipPosition(chapterIndex);
		            }
                }
                // The session fields are set only when both strings are non-empty. Otherwise they
                // are reset to null, null, -1 and 0, so values from an earlier load are not kept.
                if (TextUtils.isEmpty(readerSessionId) || TextUtils.isEmpty(readerTitle)) {
                    // 数据为空
                } else {
                    ReaderUtility.readerSessionId = readerSessionId;
                    ReaderUtility.readerTitle = readerTitle;
                    ReaderUtility.adCounter = adCounter;
                    ReaderUtility.intervalCounter = intervalCounter;
                    sessionSaved = true;
                }
            }

            if (!sessionSaved) {
                // 数据为空
                ReaderUtility.readerSessionId = null;
                ReaderUtility.readerTitle = null;
                ReaderUtility.adCounter = -1;
                ReaderUtility.intervalCounter = 0;
            }
        }
        // Every path that reaches this point, including code 1 and a success with no usable
        // chapter, marks the chapter with a network data error and reports code 1.
        readerState.addRange(chapterIndex, 1, ReadSource.FAILED_NETWORK_DATA_ERROR);
        releaseReader();
        notifyListener(1, chapterIndex);
    }

    /**
     * Sends the chapter index, and whether the cached parse was used, to the bridge under
     * start_reader_params as JSON such as {"chapterIndex":7,"useCache":true}. It does nothing when
     * DebugFlags.disabled is set.
     */
    public final void reportReaderStart(boolean hasCachedChapter, int chapterIndex) {
        if (DebugFlags.disabled) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("chapterIndex", chapterIndex);
            json.put("useCache", hasCachedChapter);
            ReaderUtility.callBridge("start_reader_params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a load ends, refreshes the list of the shift page controller if one exists.
     */
    public void releaseReader() {
		ShiftPageViewController controller = ShiftPageViewController.getShiftViewController();
		if (controller != null) {
			controller.refreshList();
		}
    }
}
