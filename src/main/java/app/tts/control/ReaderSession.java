package app.tts.control;

import android.content.Context;

import book.BookModel;
import app.book.ChapterInfo;
import app.reader.ReadProgress;
import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import app.reader.misc.TtsSettings;
import app.voice.AppSettings;

import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;

import text.WordCursor;

import reader2.ReaderHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONObject;

import ttsmodel.TtsChapter;
import ttsmodel.TtsSentence;

import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.view.ShiftPageViewController;

import ttssession.TtsSession;

import meltador.VoiceMessageSender;

import app.reader.controller.ReaderApp;

import reader.repository.ReaderEngine;

/**
 * A lazily created singleton holding the voice session's state: a TtsSession buffer, a cached
 * Android context, the reader class name, the book's ReadProgress and the TtsChapter cache. Its
 * methods bridge to the reader UI through ReaderUtility, ReaderHost and ShiftPageViewController.
 * ReaderActions uses it to open pages, check sync and build position info, and
 * ReaderActions.clearSession clears the cache and drops the instance.
 */
public class ReaderSession {

    public TtsSession textBuffer;
    public Context context;
    public static ReaderSession instance;
    public String readerClassName;
    public ReadProgress bookInfo;

    public ReaderSession() {
        new HashMap<>();
        textBuffer = new TtsSession();
    }

    /**
     * Double-checked creation under the class lock; a null instance, as left by
     * ReaderActions.clearSession, builds a new session.
     */
    public static ReaderSession getInstance() {
        if (instance == null) {
            synchronized (ReaderSession.class) {
                if (instance == null) {
                    instance = new ReaderSession();
                }
            }
        }
        return instance;
    }


    /**
     * Scans every cached chapter for a matching index and returns the first found in HashMap
     * order. It returns null when none matches or the cache is null.
     */
    public TtsChapter findByIndex(int index) {
        if (cacheMap != null) {
            for (Iterator iterator = cacheMap.keySet().iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                TtsChapter value = cacheMap.get(key);
                if (value != null && index == value.index) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Keyed by string; findByIndex searches values by chapter index, and containsKey looks up by
     * key.
     */
    public Map<String, TtsChapter> cacheMap = new HashMap<>();

    /** Drops what the session holds (the cached chapters and the book) before it is thrown away. */
    public void release() {
        if (cacheMap != null) {
            cacheMap.clear();
        }
        bookInfo = null;
    }


    public void finishReader() {
        FBReader activity = ReaderUtility.getFBReader();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Caches the app context from ZLibrary, which must be a ReaderApp for the cast. When none is
     * available it returns null without caching, so a later call tries again.
     */
    public Context getContext() {
        if (context == null) {
            ReaderApp lib = (ReaderApp) ZLibrary.Instance();
            if (lib == null || lib.getAppContext() == null) {
                return null;
            }
            context = lib.getAppContext();
        }
        return context;
    }

    public Object getSdkLevel() {
        // Example: a speed setting of 5 gives 2, and 3 gives 0; the int is returned boxed.
        int result = TtsSettings.getSpeed() - 3;
        return result;
    }

    public Object getQualityInfo() {
        boolean feature = TtsSettings.isOnlineType();
        int volume = TtsSettings.getSpeaker();
        JSONObject obj = new JSONObject();

        try {
            // quality is "1" for an online voice and "0" otherwise, then "2" when AppSettings is
            // enabled. For example, online with speaker 4 and settings enabled gives
            // {"quality":"2","choose":"4"}.
            obj.put("quality", feature ? "1" : "0");
            obj.put("choose", String.valueOf(volume));
            AppSettings settings = AppSettings.getInstance();
            if (settings.isEnabled()) {
                obj.put("quality", "2");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    public Object containsKey(String key) {
        // Reads the singleton's cache, not this object's, then returns a boxed Boolean.
        Map<String, TtsChapter> cache = getInstance().cacheMap;
        TtsChapter chapter;
        if (cache != null) {
            chapter = cache.get(key);
        } else {
            chapter = null;
        }
        return chapter != null ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns null when there is no reader controller, no book, or createBookInfo gives null.
     */
    public ReadProgress buildBookInfo() {
        ReaderController controller = ReaderUtility.getReaderController();
        ReadProgress bookInfo = null;
        if (controller != null) {
            Book book = controller.book;
            bookInfo = book != null ? book.createBookInfo() : null;
            if (bookInfo != null) {
                PageItem chapter = ReaderUtility.getCurrentChapter();
                // With no current page item, chapter 0 is used.
                int chapterIndex = chapter != null ? chapter.chapterIndex : 0;
                String chapterName = null;
                ChapterInfo catalogItem = ReaderUtility.getCatalogItem(chapterIndex);
                // The chapter index and name are set only when the catalog has that chapter;
                // chapterOffset is set in every case below.
                if (catalogItem != null) {
                    bookInfo.chapterIndex = chapterIndex;
                    bookInfo.chapterName = catalogItem.chapterName;
                }
                PageItem chapterForPos = ReaderUtility.getCurrentChapter();
                int pageIndex = chapterForPos != null ? chapterForPos.chapterIndex : 0;
                BookModel catalog = ReaderUtility.getCatalogData();
                ReaderController readerController = ReaderUtility.getReaderController();
                if (readerController != null) {
                    // The end of the page shown, as the engine's getNextPosition gives it.
                    ReaderTextPageView shown = readerController.getTextView();
                    WordCursor nextRange = shown == null ? null : shown.currentPage.endCursor;
                    if (catalog != null && nextRange != null) {
                        chapterName = catalog.getPositionOf(pageIndex, nextRange);
                    } else {
                        // The zero position is the fallback when the catalog or the page end
                        // cursor is missing.
                        chapterName = BookModel.formatPosition(0, 0, 0);
                    }
                } else {
                    chapterName = BookModel.formatPosition(0, 0, 0);
                }
                bookInfo.chapterOffset = chapterName;
            }
        }
        return bookInfo;
    }

    /**
     * query is a character offset into the chapter at VoiceController's current index. Sentences
     * are read by the keys 0 to size - 1, and each sentence's length is subtracted until the
     * offset falls inside one.
     */
    public Object lookupWord(String query) {
        JSONObject output = new JSONObject();

        try {
            int wordIndex = Integer.parseInt(query);
            TtsChapter chapter = findByIndex(VoiceController.getInstance().currentIndex);
            Map<Integer, TtsSentence> sentenceMap = chapter.sentences;
            for (int i = 0; i < sentenceMap.keySet().size(); ++i) {
                TtsSentence sentence = sentenceMap.get(i);
                wordIndex -= sentence.text.length();
                if (wordIndex < 0) {
                    output.put("index", sentence.index);
                    output.put("text", sentence.text);
                    // Example: offset 7 with sentences of length 5 and 4 goes 2, then -2, giving
                    // position 2 in the second sentence. That is counted from the start of the
                    // sentence.
                    int position = wordIndex + sentence.text.length();
                    output.put("word", sentence.text.substring(position, position + 1));
                    output.put("wordindex", position);
                    return output;
                }
            }

            // An offset past the end of every sentence gives an empty object.
            return output;
        } catch (Exception ignored) {
            return output;
        }
    }

    public void openPage(int index, String content) {
        // Outside shift-page mode, the chapter-end ad and the tail ad are both sent state 3 and
        // reset before the jump.
        if (!ShiftPageViewController.isEnabled()) {
            ReaderAdManager adManager = ReaderAdManager.getInstance();
            adManager.dispatchState(3);
            adManager.resetAd(false);
            BraveLia tailAd = BraveLia.getInstance();
            tailAd.dispatchState(3);
            tailAd.reset();
        }
        ReaderController controller = ReaderUtility.getReaderController();
        if (controller != null) {
            controller.jumpForward(index, content);
        }
    }

    public Book getBook() {
        // The reader host must be a ReaderController for the cast; with no host, null is returned.
        ReaderController controller = (ReaderController) ReaderHost.instance;
        return controller != null ? controller.book : null;
    }

    public WordCursor getCurrentVisibleItem() {
        ShiftPageViewController controller = ReaderUtility.getShiftViewController();
        WordCursor current = null;
        if (controller != null) {
            PageItem currentItem = null;
            if (controller.adapter != null && controller.listView != null) {
                // Takes the item one past the first visible position: first visible 4 gives item
                // 5. An index at or past the adapter count gives null.
                int index = controller.listView.getFirstVisiblePosition() + 1;
                if (index >= 0 && index < controller.adapter.getCount()) {
                    currentItem = controller.adapter.getItem(index);
                }
            }
            if (currentItem != null) {
                current = currentItem.startCursor;
            }
        }
        return current;
    }

    public boolean isAdPage() {
        boolean enabled = ShiftPageViewController.isEnabled();
        if (enabled) {
            ShiftPageViewController shiftView = ReaderUtility.getShiftViewController();
            if (shiftView != null && shiftView.listView != null && shiftView.adapter != null && ReaderUtility.getNovelBridge() != null) {
                // Unlike getCurrentVisibleItem, this reads the first visible item itself, without
                // the +1.
                int index = shiftView.listView.getFirstVisiblePosition();
                PageItem item = shiftView.adapter.getItem(index);
                return item != null && item.errorType == PageErrorType.AD;
            }
            return false;
        }

        // Outside shift-page mode, an ad page means the reader shows an overlay view.
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null) {
            return readerController.hasOverlayView();
        }
        return false;
    }

    public void refreshView() {
        // The state is checked again before Ga in case it changed after getFBReader.
        // The shift page list counts as suspended while attachSuspended is false.
        if (ShiftPageViewController.attachSuspended) {
            FBReader activity = ReaderUtility.getFBReader();
            if (activity != null && ShiftPageViewController.attachSuspended) {
                activity.refreshShiftList();
            }
        } else {
            // Otherwise the reader controller is paused; pausePlayback does nothing when there is
            // none.
            pausePlayback();
        }
    }

    public boolean isSyncEnabled() {
        boolean result = false;
        try {
            VoiceMessageSender sender = VoiceMessageSender.getInstance();
            // Boolean.valueOf gives true only for "true" in any case; any exception leaves false.
            result = Boolean.valueOf(sender.isPlayingMessage());
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Takes the overlay shown over the text (the ad page) off the reader, so that the voice can
     * go on past it.
     */
    public void closeView() {
        FBReader activity = ReaderUtility.getFBReader();
        if (activity != null && activity.getAdLayout() != null) {
            activity.getAdLayout().setVisibility(android.view.View.GONE);
        }
    }

    public void pausePlayback() {
        ReaderController engine = ReaderUtility.getReaderController();
        if (engine == null) {
            return;
        }
        engine.pause();
    }

    /**
     * Does nothing when no shift-page controller exists.
     */
    public void updateCurrentPage() {
        ShiftPageViewController controller = ReaderUtility.getShiftViewController();
        if (controller != null) {
            controller.updateCurrentPage();
        }
    }
}
