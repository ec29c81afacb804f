/*
 * Holds one shared instance that sits between the host app and the reader engine. Most queries
 * check the static ReaderHost.instance, or the readerCore field, and return a fixed fallback (-1,
 * false, "", 2 or null) when it is absent. Otherwise they cast it to ReaderController and forward
 * the call. getInstance(Context) has to run first: it stores the application context and creates
 * readerCore, and openBook, setAutoSwitch and the launch methods rely on that context. Reader
 * activities are started through the launcher bridge, events are passed to two listener fields,
 * and bookmarks are parsed from files in the cache directory.
 */
package app.reader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.ReaderPluginApi;
import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import app.novel.browser2.NovelAppHelper;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;

import ad.chaptertail.BraveLia;
import bridge.AdBridge;
import app.reader.api.Bookmark;
import reader.model.CatalogInfo;
import app.reader.menu.ReaderCallback;
import app.reader.repository.ReaderBookRepository;
import reader.core.bookmark.model.BookmarkData;
import textstyle.TextStyleCollection;
import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import reader2.ReaderMenuHost;
import reader2.ReaderViewListener;
import app.reader.controller.ReaderApp;
import app.reader.menu.ReaderUtility;
import reader.text.model.ChapterPosition;
import app.reader.settings.PageMode;
import app.reader.settings.ReadMode;
import app.reader.settings.ScreenProtectTime;
import app.reader.task.Slot;
import app.reader.task.TimedDispatcher;
import app.voice.ActionBase;

import java.lang.reflect.Method;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import reader.repository.BookStatusFetcher;
import reader.repository.ReaderEngine;
import reader.text.view.ReaderTextPageView;
import reader.view.ShiftPageViewController;

import meltador.ReaderQueryHandler;

/**
 * The single constant sInstance makes this one instance per class loader. Its fields are public
 * and mutable, and callers outside this class set several of them.
 */
public enum ReaderManager {
    sInstance;

    /**
     * Resolved once, when the enum class is initialised. It is the package of every ComponentName
     * built by openBook, launchFbReader and openBookInFbReader.
     */
    public static final String packageName = NovelAppHelper.getPackageName2(true);
    /**
     * Set only by the first getInstance call that finds it null, so it keeps the first caller's
     * application context. openBook and setAutoSwitch read it, so getInstance must have run before
     * them.
     */
    public static Context appContext;
    /**
     * Starts the reader activities. While it is null, the open and launch methods build their
     * intent but start nothing and leave the fromNovel flags unchanged.
     */
    public AdBridge launcher;
    /** Whether the scroll page mode may be chosen; while false, choosing it falls back to curl. */
    public static volatile boolean scrollEnabled = true;
    public ReaderCallback dataServiceCallback;
    public reader.repository.ReaderDataRepository dataSource;
    public boolean initialized;
    public boolean debuggable;
    public Slot sourceListener;
    public TimedDispatcher dataListener;
    public ReaderMenuHost pager;
    /**
     * Created lazily in getInstance. Methods that test this field rather than ReaderHost.instance
     * return their fallback until it exists.
     */
    public ReaderHost readerCore;
    public BookStatusFetcher tracker;
    public ReaderViewListener adapter;
    public ReaderEngine sessionInfo;

    /**
     * Does nothing until a reader host exists. After that, only a non-null catalogInfo has an
     * effect: it is handed to the chapter repository.
     */
    public void onBookReady(ReadProgress info, CatalogInfo catalogInfo) {
        if (ReaderHost.instance == null) {
            return;
        }
        final ReaderController readerController = (ReaderController) ReaderHost.instance;
        // The fresh catalog replaces the open book's directory (an empty one is ignored).
        if (catalogInfo != null) {
            ReaderBookRepository.getInstance().loadChapterList(catalogInfo);
        }
    }

    /**
     * Chooses the chapter index from one of three sources. If the light reader activity exists,
     * its index is used. Otherwise, when shift mode is enabled, the widget's shift controller is
     * used. Otherwise the controller's progressTracker at ChapterPosition.current is used. The
     * result is -1 when the chosen source is missing.
     */
    public int getCurrentPage() {
        if (ReaderHost.instance == null) {
            return -1;
        }
        int pageIndex = -1;
        final ReaderController readerController = (ReaderController) ReaderHost.instance;
        final LiteReaderActivity reader = ReaderUtility.getLiteReaderActivity();
        if (reader == null) {
            if (ShiftPageViewController.isEnabled()) {
                final ZLAndroidWidget widget = (ZLAndroidWidget) readerController.getWidget();
                if (widget != null) {
                    final ShiftPageViewController shiftViewController =
                        widget.getShiftViewController();
                    // The shift controller's index is used only while
                    // ShiftPageViewController.attachSuspended is set. Otherwise the result stays -1.
                    if (shiftViewController != null && ShiftPageViewController.attachSuspended) {
                        pageIndex = shiftViewController.getCurrentChapterIndex();
                    }
                }
            } else {
                final ReaderTextPageView progress = readerController.progressTracker;
                if (progress != null) {
                    pageIndex = progress.getPosition(ChapterPosition.current);
                }
            }
        } else {
            pageIndex = reader.getCurrentChapterIndex();
        }

        return pageIndex;
    }

    /**
     * The host's current chapter index, or -1 when there is no host.
     */
    public int getProgress() {
        if (ReaderHost.instance == null) {
            return -1;
        } else {
            return ReaderHost.instance.getCurrentChapterIndex();
        }
    }

    /**
     * A Throwable from the cast or from a missing book is caught and printed. The caller then gets
     * an empty string, the same as when there is no host.
     */
    public String getCurrentBookId() {
        try {
            if (ReaderHost.instance != null) {
                return ((ReaderController) ReaderHost.instance).book.getNovelId();
            } else {
                return "";
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * The host's current chapter id, or an empty string when there is no host.
     */
    public String getBookPath() {
        if (ReaderHost.instance == null) {
            return "";
        } else {
            return ReaderHost.instance.getCurrentChapterId();
        }
    }

    /**
     * The position JSON is built by ReaderUtility when this is called. The result is null when
     * there is no host.
     */
    public JSONObject getReaderInfo() {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            return ReaderUtility.buildPositionJsonNow();
        }
        return null;
    }

    /**
     * Maps the base style's line space value to the codes that applyLineSpace accepts. 15 or 180
     * give 22, and applyLineSpace(22) runs lineSpaceLoose. 8 or 161 give 20, which runs
     * lineSpaceClose. Any other value gives 21. The result is 0 when there is no host.
     */
    public int getLineSpaceMode() {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            final int lineSpaceValue =
                TextStyleCollection.getInstance().getBaseStyle().lineSpaceOption.getValue();
            int mode = 0;
            switch (lineSpaceValue) {
            case 180:
            case 15: {
                mode = 22;
                break;
            }
            case 161:
            case 8: {
                mode = 20;
                break;
            }
            default: {
                mode = 21;
                break;
            }
            }
            return mode;
        }
        return 0;
    }

    /**
     * Reads the controller's prefetchNumberOption, the same option that setFontSize writes. The
     * result is 6 before readerCore exists.
     */
    public int getFontSize() {
        if (readerCore == null) {
            return 6;
        }
        return ((ReaderController) readerCore).prefetchNumberOption.getValue();
    }

    /**
     * ReaderUtility.readerSessionId while a host exists, otherwise null.
     */
    public String getSourceUrl() {
        if (ReaderHost.instance == null) {
            return null;
        }
        return ReaderUtility.readerSessionId;
    }

    /**
     * The host's getBackgroundColor() value, or -1 when there is no host.
     */
    public int getReadProgress() {
        if (ReaderHost.instance == null) {
            return -1;
        } else {
            return ReaderHost.instance.getBackgroundColor();
        }
    }

    /**
     * Read from the default shared preferences of the controller's context under key_rest_time.
     * The result is -1 when readerCore is missing or the key was never written.
     */
    public long getRestTime() {
        if (readerCore == null) {
            return -1L;
        }
        return PreferenceManager
            .getDefaultSharedPreferences(((ReaderController) readerCore).appContext)
            .getLong("key_rest_time", -1L);
    }

    /**
     * Without readerCore this falls back to ScreenProtectTime.Minute2's value, so callers always get a
     * valid interval value.
     */
    public int getReadingMode() {
        if (readerCore == null) {
            return ScreenProtectTime.Minute2.value;
        }
        final ReaderController readerController = (ReaderController) readerCore;
        // Returns the int stored in the selected ScreenProtectTime constant, not its ordinal.
        return readerController.screenProtectTimeOption.getValue().value;
    }

    /**
     * Returns early if the library instance or its activity is missing. hideMenu() runs only on an
     * FBReader whose isMenuShowing() check passes.
     */
    public void exitReader() {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            ReaderApp reader = (ReaderApp) ZLibrary.Instance();
            if (reader == null || reader.getActivity() == null) {
                return;
            }
            BaseReaderActivity activity = reader.getActivity();
            if (activity instanceof FBReader) {
                FBReader fbReader = (FBReader) activity;
                if (fbReader.isMenuShowing()) {
                    fbReader.hideMenu();
                }
            }
        }
    }

    /**
     * Redraws the pages of the controller's FBReader. Nothing happens when either the host or that
     * reader is absent.
     */
    public void refreshReader() {
        if (ReaderHost.instance != null) {
            FBReader fbReader = ((ReaderController) ReaderHost.instance).getFBReader();
            if (fbReader != null) {
                fbReader.redrawPages();
            }
        }
    }

    /**
     * Reads the controller's autoSwitchModeOption. The result is false before readerCore exists.
     */
    public boolean isFullScreen() {
        if (readerCore == null) {
            return false;
        } else {
            return ((ReaderController) readerCore).autoSwitchModeOption.getValue();
        }
    }

    /**
     * Reports the host's isSystemBrightness() value, or false when there is no host.
     */
    public boolean isBookLoaded() {
        if (ReaderHost.instance == null) {
            return false;
        } else {
            return ReaderHost.instance.isSystemBrightness();
        }
    }

    /**
     * Reports the host's isAutoScrolling() value, or false when there is no host.
     */
    public boolean isPageTurning() {
        if (ReaderHost.instance == null) {
            return false;
        } else {
            return ReaderHost.instance.isAutoScrolling();
        }
    }

    /**
     * Reports the host's night mode flag, or false when there is no host.
     */
    public boolean isNightMode() {
        if (ReaderHost.instance == null) {
            return false;
        } else {
            return ReaderHost.instance.isNightMode();
        }
    }

    /**
     * Asks BraveLia to post a refresh with the argument 500, but only while a host exists.
     */
    public void scheduleRefresh() {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            BraveLia.getInstance().postRefresh(500);
        }
    }

    /**
     * Closes the FBReader that ReaderUtility returns. Nothing happens when there is no host or no
     * such reader.
     */
    public void stopReader() {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            final FBReader reader = ReaderUtility.getFBReader();
            if (reader != null) {
                reader.closeReader();
            }
        }
    }

    /**
     * Runs the actionMap entry named for the mode: 20 runs lineSpaceClose, 22 runs lineSpaceLoose,
     * and 21 or any other value runs lineSpaceMiddle. A missing entry is skipped silently.
     */
    public void applyLineSpace(final int mode) {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            switch (mode) {
            case 20: {
                final ActionBase action = readerController.actionMap.get("lineSpaceClose");
                if (action != null) {
                    action.run();
                }
                return;
            }
            case 22: {
                final ActionBase action2 = readerController.actionMap.get("lineSpaceLoose");
                if (action2 != null) {
                    action2.run();
                }
                return;
            }
            case 21:
            default: {
                final ActionBase action3 = readerController.actionMap.get("lineSpaceMiddle");
                if (action3 != null) {
                    action3.run();
                }
                break;
            }
            }
        }
    }

    /**
     * Values below 1 are dropped before readerCore is checked, so setFontSize(0) never changes the
     * option.
     */
    public void setFontSize(final int font) {
        if (font < 1) {
            return;
        }
        if (readerCore == null) {
            return;
        }
        ((ReaderController) readerCore).prefetchNumberOption.setValue(font);
    }

    /**
     * Reads the file <cacheDirectory>/<id>_<type>.bookmark and parses it with BookmarkData.PARSER.
     * A missing file or an I/O error gives null, and the stream is closed in finally whichever
     * path is taken.
     */
    public Bookmark loadBookmark(ReadProgress info) {
        FileInputStream input = null;
        try {
            // the cache file uses a different type number than the book info
            int type = info.type;
            // info.type 0 becomes 1, 1 and 2 become 0, and other values pass through unchanged.
            // For example, id 42 with type 2 reads 42_0.bookmark.
            switch (type) {
            case 0:
                type = 1;
                break;
            case 1:
            case 2:
                type = 0;
                break;
            }
            final String path = Paths.cacheDirectory() + File.separator + info.id + "_" + type +
                "." + "bookmark";
            final File file = new File(path);
            input = new FileInputStream(file);
            // An IOException from parseFrom reaches the catch below, so the method returns null.
            final BookmarkData message = (BookmarkData) ((ie.AbstractMessageParser) BookmarkData.PARSER).parseFrom(input);
            return message != null ? new Bookmark(message) : null;
        } catch (FileNotFoundException ex2) {
        } catch (IOException ex3) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex4) {
                }
            }
        }
        return null;
    }

    /**
     * Passes the value straight to the host's refreshView. Nothing happens when there is no host.
     */
    public void setCurrentPage(int value) {
        if (ReaderHost.instance != null) {
            ReaderHost.instance.refreshView(value);
        }
    }

    /**
     * Hands the name and options to the ReaderQueryHandler singleton. The result is null when
     * there is no host.
     */
    public Object invokeService(String name, String options) {
        if (ReaderHost.instance == null) {
            return null;
        }
        final ReaderController readerController = (ReaderController) ReaderHost.instance;
        return ReaderQueryHandler.getInstance().handleQuery(name, options);
    }

    /**
     * Calls the reader plugin API method of that name (ReaderPluginApi: isPayPreviewShowing,
     * getCurrentChapter, getReaderTheme, detectFileCharset, ...) with args; null when there is none.
     */
    public Object invokeScript(String method, Object... args) {
        try {
            final ReaderPluginApi engine = ReaderPluginApi.getInstance();
            for (Method entry : ReaderPluginApi.class.getMethods()) {
                // Methods are matched by name and argument count only. With overloads of the same
                // arity, the first one getMethods() returns is called, and that order is not
                // specified. Failures from invoke, including argument type mismatches, are caught,
                // and the method returns null.
                if (entry.getName().equals(method) && entry.getParameterTypes().length == args.length) {
                    return entry.invoke(engine, args);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a fraction of a chapter into a text position. The offset is chapterOffset × chapter
     * length, truncated to an int: 0.25 of a 4000-unit chapter gives 1000, which becomes
     * getTextPosition(chapterIndex, 1000). Offsets of 0 or less use formatPosition(0, 0, 0).
     */
    public void setFontScale(final int chapterIndex, final float chapterOffset) {
        if (ReaderHost.instance != null) {
            final ReaderController readerController = (ReaderController) ReaderHost.instance;
            String pos = "";
            // When there is no text model, pos stays "" and gotoPosition below is still called
            // with it.
            final BookModel model = readerController.getCurrentModel() != null ? readerController.getCurrentModel().textModel : null;
            if (model != null) {
                final int chapterLength = model.getChapterLength(chapterIndex);
                final int offset = (int) (chapterOffset * chapterLength);
                if (offset <= 0) {
                    pos = BookModel.formatPosition(0, 0, 0);
                } else {
                    pos = model.getTextPosition(chapterIndex, offset);
                }
            }
            final ReaderTextPageView view = readerController.getCurrentModel();
            if (view != null) {
                view.gotoPosition(chapterIndex, pos);
            }
        }
    }

    /**
     * Passes the mode to the host's reloadChapter. Nothing happens when there is no host.
     */
    public void setPageMode(int pageMode) {
        if (ReaderHost.instance != null) {
            ReaderHost.instance.reloadChapter(pageMode);
        }
    }

    /**
     * Searches the catalog around center for the chapter whose cid equals the given one. It
     * returns that chapter's index, or -1 when the search fails. A null chapter inside the range
     * ends the search with -1 at once.
     */
    public int findPageIndex(int center, String cid) {
        int result = -1;
        if (ReaderHost.instance == null) {
            return result;
        }
        final ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (TextUtils.isEmpty(cid)) {
            return result;
        }

        if (ReaderHost.instance != null) {
            final ReaderController reader = (ReaderController) ReaderHost.instance;
            if (reader != null) {
                BookModel model = reader.getCurrentModel().textModel;
                if (model != null && model.bookDirectory != null) {
                    BookCatalog catalog = model.bookDirectory;
                    // The window runs from center-100 to center+99. Indexes below 0 or at or past
                    // chapters.size() are skipped rather than failing. For example, center 5
                    // examines chapters 0 to 104.
                    for (int i = center - 100; i < center + 100; ++i) {
                        if (catalog != null && i >= 0 && i < catalog.chapters.size()) {
                            ChapterInfo chapter = catalog.getChapter(i);
                            if (chapter != null) {
                                String fcid = null;
                                if (!TextUtils.isEmpty(chapter.extraInfo)) {
                                    try {
                                        fcid = new JSONObject(chapter.extraInfo).optString("cid");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // contentRange.cid overrides the value taken from extraInfo, so
                                // the JSON cid is only used when contentRange is null.
                                if (chapter.contentRange != null) {
                                    fcid = chapter.contentRange.cid;
                                }
                                // cid is known to be non-empty here, so a chapter whose cid could
                                // not be found (null) never matches.
                                if (cid.equals(fcid)) {
                                    result = i;
                                    break;
                                }
                            } else {
                                result = -1;
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Targets LiteReaderActivity in packageName with the VIEW action and the progress as the
     * book_info extra, then starts it from appContext. The fromNovel flags change only when a
     * launcher exists.
     */
    public void openBook(ReadProgress info, boolean animation) {
        if (info == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName,
            "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", info);
        if (launcher != null) {
            fromNovel = true;
            fromNovelResult = false;
            launcher.startReader(appContext, intent, animation);
        }
    }

    /**
     * Uses the caller's intent and replaces only its component with FBReader. The action and
     * extras are left as the caller gave them.
     */
    public void launchFbReader(Context context, Intent intent, boolean animation) {
        if (intent == null) {
            return;
        }
        intent.setComponent(new ComponentName(packageName,
            "org.geometerplus.android.fbreader.FBReader"));
        if (launcher != null) {
            fromNovel = true;
            fromNovelResult = false;
            launcher.startReader(context, intent, animation);
        }
    }

    /**
     * Works like openBook, but targets FBReader and starts from the given context instead of
     * appContext.
     */
    public void openBookInFbReader(Context context, ReadProgress info, boolean animation) {
        if (info == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName,
            "org.geometerplus.android.fbreader.FBReader"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", info);
        if (launcher != null) {
            fromNovel = true;
            fromNovelResult = false;
            launcher.startReader(context, intent, animation);
        }
    }

    /**
     * context must be non-null whenever appContext is still unset, because getApplicationContext
     * is called on it.
     */
    public static ReaderManager getInstance(final Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        // The engine is made once, on the first call, with the application context.
        if (sInstance.readerCore == null && appContext != null) {
            sInstance.readerCore = new ReaderController(appContext);
        }
        return ReaderManager.sInstance;
    }

    /**
     * Modes 1 and 2 are stored as given, and any other mode is stored as 0. Only the nightMode
     * field changes here.
     */
    public void setReadMode(final int mode) {
        nightMode = mode;
        switch (mode) {
        case 1: {
            break;
        }
        case 2: {
            break;
        }
        default: {
            nightMode = 0;
            break;
        }
        }
    }

    /**
     * Orientations 1 and 2 are kept in screenMode, and any other value is stored as 0.
     */
    public void setScreenOrientation(final int orientation) {
        switch (orientation) {
        case 1:
        case 2: {
            screenMode = orientation;
            break;
        }
        default: {
            screenMode = 0;
        }
        }
    }

    /**
     * Reports readerCore.hasOverlayView(). The result is false when readerCore is absent or the
     * call throws.
     */
    public boolean isTextSelected() {
        try {
            if (readerCore != null) {
                return readerCore.hasOverlayView();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports readerCore.isPayPreviewShowing(). The result is false when readerCore is absent or
     * the call throws.
     */
    public boolean isPageBookmarked() {
        try {
            if (readerCore != null) {
                return readerCore.isPayPreviewShowing();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports readerCore.isVoicePlaying(). The result is false when readerCore is absent or the
     * call throws.
     */
    public boolean hasNotes() {
        try {
            if (readerCore != null) {
                return readerCore.isVoicePlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the ordinal of readerCore's read mode: 0 gives 0, 3 gives 1, 4 gives 3, and 1 or
     * anything else gives 2. The result is also 2 without readerCore. Because it depends on the
     * enum's declaration order, reordering the constants changes the results.
     */
    public int getScreenOrientation() {
        if (readerCore == null) {
            return 2;
        }
        switch (readerCore.getReadMode().ordinal()) {
        case 0:
            return 0;
        case 3: {
            return 1;
        }
        case 4: {
            return 3;
        }
        case 1:
        default: {
            return 2;
        }
        }
    }

    /**
     * The result is null when readerCore is absent or resolveText throws.
     */
    public String getReaderValue(String key) {
        String formatted = null;
        try {
            if (readerCore != null)
                formatted = readerCore.resolveText(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Calls readerCore.updatePosition(). A failure is printed and not rethrown.
     */
    public void resetReader() {
        try {
            if (readerCore != null)
                readerCore.updatePosition();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes x and y to readerCore.onChapterPaid. A failure is printed and not rethrown.
     */
    public void setPageRange(int x, int y) {
        try {
            if (readerCore != null) {
                readerCore.onChapterPaid(x, y);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends through dataListener. sendBackgroundEvent uses sourceListener instead. Both do
     * nothing while their target is null.
     */
    public void sendEvent(long instance, int eventId, Object... event) {
        if (dataListener != null) {
            dataListener.complete(instance, eventId, event);
        }
    }

    /**
     * Passes the view and anchor to readerCore.showBannerAd. A failure is printed and not
     * rethrown.
     */
    public void attachView(View view, String anchor) {
        try {
            if (readerCore != null)
                readerCore.showBannerAd(view, anchor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts its arguments and does nothing with them.
     */
    @Deprecated
    public void onLegacyOption(String key, int value) {
    }

    /**
     * Passes the flag to readerCore.setOrientation. Nothing happens when readerCore is absent.
     */
    public void setTouchEnabled(boolean enabled) {
        try {
            if (readerCore == null)
                return;
            readerCore.setOrientation(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try block here, unlike the readerCore calls around it, so an exception from
     * isPopupShowing reaches the caller.
     */
    public boolean isMenuShown() {
        if (readerCore != null) {
            return readerCore.isPopupShowing();
        }
        return false;
    }

    /** Closes the reader's menu that isMenuShown() reports: the full reader's or the light reader's. */
    public void dismiss() {
        // An FBReader activity takes precedence. When the library's activity is an FBReader, the
        // light reader's menu is not touched, even if the FBReader menu is null.
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library == null) {
            return;
        }
        BaseReaderActivity activity = library.getActivity();
        if (activity instanceof FBReader) {
            if (((FBReader) activity).menu() != null) {
                ((FBReader) activity).menu().hideMenu();
            }
            return;
        }
        LiteReaderActivity liteReader = library.getLiteReaderActivity();
        if (liteReader != null && LiteReaderActivity.getMenuView(liteReader) != null) {
            LiteReaderActivity.getMenuView(liteReader).hideMenu();
        }
    }

    /**
     * The event counts as consumed only when readerCore reports that it handled it. A missing
     * readerCore or a thrown error gives false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (readerCore != null) {
                return readerCore.handleTouch(event);
            }
        } catch (Throwable e) {
            // Log.e is passed e.getMessage() as a string, "null" when it is missing. The stack
            // trace is printed as well.
            Log.e("ReaderManager", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return false;
    }

    public void sendBackgroundEvent(long instance, int eventId, Object... event) {
        if (sourceListener != null) {
            sourceListener.complete(instance, eventId, event);
        }
    }

    /**
     * Passes the view and anchor to readerCore.showBraveLia. A failure is printed and not
     * rethrown.
     */
    public void detachView(View view, String anchor) {
        try {
            if (readerCore != null)
                readerCore.showBraveLia(view, anchor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the key and value to readerCore.showTemplateAd. Failures are logged under the tag
     * ReaderManager.
     */
    public void setOption(String key, String value) {
        try {
            if (readerCore != null)
                readerCore.showTemplateAd(key, value);
        } catch (Throwable e) {
            Log.e("ReaderManager", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Starts ReaderService with the ENABLE_AUTO_SWITCH action and a boolean enable extra.
     * appContext must already have been set by getInstance.
     */
    public final void setAutoSwitch(boolean enable) {
        Intent autoSwitch = new Intent(appContext, ReaderService.class);
        autoSwitch.setAction("com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH");
        autoSwitch.putExtra("enable", enable);
        appContext.startService(autoSwitch);
    }

    /**
     * Types outside 0 to 3 return before any change. For example, type 1 selects PageMode.shift,
     * which is not scroll, so the read mode becomes curl. Only type 3 gives ReadMode.scroll.
     */
    public void setAnimationType(int type) {
        if (readerCore == null) {
            return;
        } else {
            PageMode animation;
            switch (type) {
            default: {
                return;
            }
            case 0: {
                animation = PageMode.none;
                break;
            }
            case 1: {
                animation = PageMode.shift;
                break;
            }
            case 2: {
                animation = PageMode.curl;
                break;
            }
            case 3: {
                animation = PageMode.scroll;
                break;
            }
            }

            // The reader turns pages by curl or by scrolling; every other animation turns them by curl.
            readerCore.setReadMode(animation == PageMode.scroll ? ReadMode.scroll : ReadMode.curl);
        }
    }

    /**
     * The page turning of the reader as setAnimationType numbers it: 1 shift (the shift page list
     * is on), 3 scroll, 2 curl (also the stored default when the reader is not there).
     */
    public int getFlipMode() {
        if (readerCore == null) {
            return 2;
        }
        if (ShiftPageViewController.isEnabled()) {
            return 1;
        }
        return ((ReaderController) readerCore).getReadMode() == ReadMode.scroll ? 3 : 2;
    }

    /** Whether a tap anywhere on the screen turns the page (the "all_screen" scroll direction). */
    public boolean isFullScreenFlip() {
        return readerCore != null && ((ReaderController) readerCore).isFullScreenScroll();
    }

    /**
     * True only when both volume up and volume down are bound, each checked with isKeyBound(code,
     * false). The result is false without readerCore.
     */
    public boolean isVolumeKeyEnabled() {
        if (readerCore == null)
            return false;
        if (!readerCore.isKeyBound(KeyEvent.KEYCODE_VOLUME_UP, false))
            return false;
        if (!readerCore.isKeyBound(KeyEvent.KEYCODE_VOLUME_DOWN, false))
            return false;
        return true;
    }

    public static boolean enabled = true;
    /** Whether the reader offers listening (TTS); the menu shows its voice guide only when it does. */
    public static boolean enableTts = true;
    public static int instanceState;
    /**
     * Holds 0, 1 or 2, as normalised by setScreenOrientation.
     */
    public int screenMode = 0;
    /**
     * Holds 0, 1 or 2, as normalised by setReadMode.
     */
    public int nightMode = 0;
    public boolean loading = false;
    /**
     * Starts at -1.
     */
    public static int cachedIndex = -1;
    public boolean paused = false;
    public boolean active = true;
    /**
     * Set to true by openBook, launchFbReader and openBookInFbReader just before a launch, when
     * fromNovelResult is also reset to false.
     */
    public boolean fromNovel = false;
    public boolean fromNovelResult = false;
}
