/*
 * Central controller of the reader. It holds the persisted reading options: themes, margins,
 * screen-protect time, auto night switching and page turning. It also holds the main and spare
 * text views, the open Book and its BookmarkStore, and routes calls between the full reader
 * activity, the lite reader and the scrolling list view. Opening a book runs openBook, then
 * loadDirectory (which sends a directory or local-model load task to the TaskDispatcher), then
 * refresh, then loadLastPageData; the results come back through callbacks built with this
 * controller. Many methods branch on ShiftPageViewController.isEnabled(): with the list view
 * active they go to it or to the FBReader activity, otherwise to mainView. initTextViews has to
 * run before openBook or reloadChapter, because both use mainView without a null check.
 */
package app.reader.controller;

import ad.chaptertail.BraveLia;
import bridge.AdBridge;
import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.bookmark.BookmarkItemBuilder;
import app.bookmark.BookmarkStore;
import app.reader.prefs.KeyRecorder;
import reader.repository.ReaderEngine;
import reader2.ReaderHost;
import menu.ReaderMenuController;
import reader.model.Chapter;
import option.pref.BooleanOption;
import option.pref.ColorOption;
import option.pref.EnumOption;
import option.pref.IntOption;
import option.pref.LongOption;
import option.pref.IntRangeOption;
import option.pref.StringOption;
import reader.text.view.PageItem;
import app.reader.BaseReaderActivity;
import bookreader.core.app.control.SideBar;
import app.reader.ReaderManager;
import app.reader.ReadProgress;
import assets.LineLayout;
import app.reader.banner.BannerAdManager;
import reader.core.bookmark.model.BookmarkItem;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderConstants;
import app.reader.menu.ReaderUtility;
import reader.settings.menu.PayPreviewController;
import app.reader.prefs.PageTurnState;
import app.reader.prefs.ScrollState;
import app.reader.prefs.TapState;
import app.reader.settings.LoadMode;
import app.reader.settings.ReadMode;
import app.reader.settings.ScreenProtectTime;
import reader.playback.ReaderState;
import app.reader.task.CacheTask;
import app.reader.task2.BookInfoTask;
import app.reader.task2.BookModelLoadTask;
import app.reader.task2.LoadDirectoryTask;
import app.reader.task2.OnlineChapterLoadTask;
import app.reader.task2.TaskDispatcher;
import app.reader.menu.ReaderListener;
import reader.view.AutoScroll;
import reader.view.ShiftPageViewController;
import util.CidUtils;
import app.voice.ActionBase;
import reader.view.ReaderErrorListener;
import reader.view.SdCardErrorListener;
import app.voice.ReaderTouchHandler;
import app.reader.settings.ThemeConfig;
import app.voice.VoiceCallback;
import app.voice.VoicePlayCancelTask;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.controller.ReaderApp;
import reader.text.model.BookIdentity;
import reader.text.model.ReadSource;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;
import widget.PageWidget;
import reader.text.view.CoverMode;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;

import text.StringUtils;

import v4.ColorValue;

public final class ReaderController extends ReaderEngine {
    /**
     * Persisted under group "Options" and name "ScreenProtectTime", defaulting to Minute2; like
     * every option here it is read and written through getValue and setValue.
     */
    public final EnumOption<ScreenProtectTime> screenProtectTimeOption;
    public Book book;
    /**
     * Cleared by parseCommentInfo once the comment JSON has been parsed without error; a parse
     * failure leaves it as it was.
     */
    public boolean commentPending;
    public boolean commentEnabled;
    /**
     * Set by OnlineChapterLoadTask when a chapter came from the cache; read by
     * ReaderUtility.canShowAdForPage.
     */
    public boolean loadingFlag;
    public boolean suspended;
    public LineLayout lineLayout;
    public Context appContext;
    public ReaderMenuController readerMenuController;
    public final BooleanOption enableDoubleTapOption;
    /**
     * saveReadingPosition and buildBookmark act only while this is true, together with a non-null
     * mainView and book.
     */
    public boolean bookLoaded = false;
    /**
     * Created by loadBook for the book's novel id and read type; null until then, so addBookmark,
     * deleteBookmark and hasBookmarkOnPage do nothing or return false before a book is loaded.
     */
    public BookmarkStore bookmarkStore;
    public final IntOption screenProtectTimeCacheOption;
    public final IntOption prefetchNumberOption;
    public final BooleanOption autoSwitchModeOption;
    public final LongOption autoSwitchNightOption;
    public final LongOption autoSwitchDayOption;
    public String extraText;
    public boolean prepared;
    /** The animation that getPageRenderer made. */
    public app.view.scroll.PageAnimator pageRenderer;
    /** Read by shouldReselect (ShiftPageViewController.restorePosition). */
    public boolean reselectOnRestore;
    /** Whether the book was opened in this reader; handed to the host when the reader exits. */
    public boolean bookInited;
    public BooleanOption twoColumnViewOption;
    public IntRangeOption leftMarginOption; // leftMargin
    public IntRangeOption rightMarginOption; // RightMargin
    public IntRangeOption topMarginOption; // TopMargin
    public IntRangeOption bottomMarginOption; // BottomMargin
    public IntRangeOption spaceBetweenColumnsOption; // spaceBtwColumns
    public IntRangeOption footerHeightOption;
    public IntRangeOption headerHeightOption; // HeaderHeight
    public final IntRangeOption scrollbarTypeOption;
    public final StringOption colorProfileOption;
    public final StringOption liteColorProfileOption;
    public final StringOption colorCachedProfileOption;
    public final StringOption liteColorCachedProfileOption;
    public final ScrollState scrollState;
    public final PageTurnState pageTurnState;
    public final TapState tapState;
    public final KeyRecorder keyRecorder;
    /**
     * The primary text view; initTextViews creates it and makes it the progressTracker, so
     * getTextView and getCurrentModel return this view afterwards.
     */
    public ReaderTouchHandler mainView;
    public ReaderTouchHandler spareView;
    /**
     * A once-only latch for startOpenBook; nothing in this class resets it, so later calls are
     * ignored.
     */
    public boolean openBookStarted = false;
    public ReaderListener readerListener;
    public String notPaidBookmarkText;
    public VoicePlayManager voicePlayManager;
    public HyperLinkTextManager hyperLinkTextManager;
    /**
     * The three comment fields stay empty strings until parseCommentInfo fills them; a key missing
     * from the JSON also gives an empty string.
     */
    public String commentListUrl = "";
    public String commentCommandUrl = "";
    public String commentCount = "";
    /**
     * The ThemeConfig that getThemeConfig last returned; setColorProfile sets it back to null
     * whenever the profile changes.
     */
    public ThemeConfig currentThemeConfig;
    public int levelCount = 7;
    public int pendingChapterIndex = -1;
    /** Seconds per page over the last measured stretch of list scrolling, as "%.2f" (ShiftPageViewController). */
    public String readVelocity;
    /** The voice reader's notice bar (ShiftPageAdapter shows the taken-down-chapter notice on it); null when none. */
    public SideBar sideBar;
    public volatile ReaderState readerState;

    /**
     * Builds the managers around the application context, then initialises the SQLite config and
     * ReaderApp before creating any option. The options are persisted group/name pairs with
     * defaults, and initLayoutOptions runs last.
     */
    public ReaderController(Context applicationContext) {
        new ArrayList<>();
        // The menu controller gets this controller at construction, so it exists before any option
        // field is assigned.
        readerMenuController = new ReaderMenuController(this);
        // Only the application context is kept, so the controller does not hold on to the Context
        // it was given, such as an activity.
        appContext = applicationContext.getApplicationContext();
        voicePlayManager = new VoicePlayManager(appContext);
        hyperLinkTextManager = new HyperLinkTextManager(appContext);
        ZLSQLiteConfig.init(appContext);
        ReaderApp.initialize(appContext);

        BooleanOption allowScreenBrightnessAdjustmentOption =
                new BooleanOption("LookNFeel", "AllowScreenBrightnessAdjustment", true);
        StringOption textSearchPatternOption = new StringOption("TextSearch", "Pattern", "");
        BooleanOption useSeparateBindingsOption = new BooleanOption("KeysOptions", "UseSeparateBindings", false);
        enableDoubleTapOption =
                new BooleanOption("Options", "EnableDoubleTap", false);
        BooleanOption navigateAllWordsOption = new BooleanOption("Options", "NavigateAllWords", false);
        screenProtectTimeOption =
                new EnumOption<>("Options", "ScreenProtectTime", ScreenProtectTime.Minute2);
        screenProtectTimeCacheOption =
                new IntOption("Options", "ScreenProtectTimeCache", 0);
        prefetchNumberOption =
                new IntOption("Options", "PrefetchNumber", 6);
        autoSwitchModeOption =
                new BooleanOption("Options", "AutoSwitchMode", false);
        autoSwitchNightOption =
                new LongOption("Options", "AutoSwitchNight", 84600000L);
        autoSwitchDayOption =
                new LongOption("Options", "AutoSwitchDay", 21600000L);
        EnumOption<WordTappingAction> wordTappingActionOption =
                new EnumOption<>("Options", "WordTappingAction", WordTappingAction.startSelecting);
        ColorOption imageViewBackgroundOption =
                new ColorOption("Colors", "ImageViewBackground", new ColorValue(255, 255, 255, 255));
        EnumOption<CoverMode> fitImagesToScreenOption =
                new EnumOption<>("Options", "FitImagesToScreen", CoverMode.covers);
        EnumOption<ImageTapAction> imageTappingAction =
                new EnumOption<>("Options", "ImageTappingAction", ImageTapAction.openImageView);

        // Allowed values run from 0 to 3, and the default is 3.
        scrollbarTypeOption =
                new IntRangeOption("Options", "ScrollbarType", 0, 3, 3);
        // All four profile options start at "simple". The plain pair belongs to the full reader
        // and the lite pair to the lite reader; the cached options remember the last day profile
        // while night mode ("defaultDark") is on.
        colorProfileOption = new StringOption("Options", "ColorProfile", "simple");
        liteColorProfileOption = new StringOption("Options", "LiteColorProfile", "simple");
        colorCachedProfileOption = new StringOption("Options", "ColorCachedProfile", "simple");
        liteColorCachedProfileOption = new StringOption("Options", "LiteColorCachedProfile", "simple");

        scrollState = new ScrollState();
        pageTurnState = new PageTurnState();
        tapState = new TapState();
        keyRecorder = new KeyRecorder("Keys");
        // initLayoutOptions reads display metrics and dimensions through ZLibrary.Instance(), and
        // it runs after ReaderApp.initialize.
        initLayoutOptions();
    }

    /**
     * Asks the current activity to redraw, but only when it is an FBReader; with no library
     * instance or another activity type nothing happens.
     */
    public void notifyReader() {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null && library.getActivity() != null) {
            Activity application = library.getActivity();
            if (application instanceof FBReader) {
                FBReader fbReader = (FBReader) application;
                if (fbReader != null) {
                    fbReader.redrawOnNotify();
                }
            }
        }
    }

    /**
     * Recreates the layout options from screen metrics. Column spacing defaults to three times
     * min(dpi/5, shorter side/30), within 0 to 300. For example, 480 dpi on a 1080x2340 screen
     * gives min(96, 36) = 36, so the default spacing is 108. Each margin's maximum is twice its
     * default dimension. The header is the exception: its maximum is twice the 28dp dimension
     * while its default is the 34dp one.
     */
    public final void initLayoutOptions() {
        ZLibrary zLibrary = ZLibrary.Instance();
        int dPI = zLibrary.getDisplayDPI();
        int pixelWidth = zLibrary.getPixelWidth();
        int pixelHeight = zLibrary.getPixelHeight();
        int min = Math.min(dPI / 5, Math.min(pixelHeight, pixelWidth) / 30);
        this.twoColumnViewOption = new BooleanOption("Options", "TwoColumnView", false);
        this.spaceBetweenColumnsOption = new IntRangeOption("Options", "SpaceBetweenColumns", 0, 300, min * 3);
        this.leftMarginOption = new IntRangeOption("Options", "LeftMargin", 0, zLibrary.getDimensionPixelSize(R.dimen.dimen_20dp) * 2, zLibrary.getDimensionPixelSize(R.dimen.dimen_20dp));
        this.rightMarginOption = new IntRangeOption("Options", "RightMargin", 0, zLibrary.getDimensionPixelSize(R.dimen.dimen_20dp) * 2, zLibrary.getDimensionPixelSize(R.dimen.dimen_20dp));
        this.topMarginOption = new IntRangeOption("Options", "TopMargin", 0, zLibrary.getDimensionPixelSize(R.dimen.dimen_12dp) * 2, zLibrary.getDimensionPixelSize(R.dimen.dimen_12dp));
        this.bottomMarginOption = new IntRangeOption("Options", "BottomMargin", 0, zLibrary.getDimensionPixelSize(R.dimen.dimen_7dp) * 2, zLibrary.getDimensionPixelSize(R.dimen.dimen_7dp));
        this.footerHeightOption = new IntRangeOption("Options", "FooterHeight", 0, zLibrary.getDimensionPixelSize(R.dimen.dimen_24dp) * 2, zLibrary.getDimensionPixelSize(R.dimen.dimen_24dp));
        this.headerHeightOption = new IntRangeOption("Options", "HeaderHeight", 0, zLibrary.getDimensionPixelSize(R.dimen.dimen_28dp) * 2, zLibrary.getDimensionPixelSize(R.dimen.dimen_34dp));
        // The text for a bookmark on an unpaid chapter is loaded from resources here, so it
        // follows the current locale when this method runs.
        notPaidBookmarkText = zLibrary.getResourceString(R.string.bdreader_add_bookmark_not_pay);
    }

    @Override
    public ReadMode getReadMode() {
        return this.scrollState.readModeOption.getValue();
    }

    @Override
    public int getBackgroundColor() {
        // Goes through getThemeConfig, so the call also creates and caches the config for the
        // active profile if it is missing.
        return this.getThemeConfig().backgroundColorOption.getValue().intValue();
    }

    @Override
    public boolean isAutoScrolling() {
        return AutoScroll.running;
    }

    /**
     * Returns the ad bridge's isDownloadedChapter answer for the book's current chapter. The
     * chapter index becomes a cid; if the cid contains a '|' character, the part after the first
     * '|' is used, so "a|b" becomes "b". Returns false with no book or no bridge.
     */
    public final boolean isLastChapter(Book book) {
        boolean isLastChapter = false;
        if (book == null) {
            return false;
        } else {
            AdBridge freeAdManager = ReaderManager.getInstance(this.appContext).launcher;
            if (freeAdManager != null) {
                String awesomeCid = CidUtils.toCid(book.getChapterIndex());
                if (!TextUtils.isEmpty(awesomeCid)) {
                    String[] split = awesomeCid.split("\\u007C");
                    if (split.length > 1) {
                        awesomeCid = split[1];
                    }
                }
                isLastChapter = freeAdManager.isDownloadedChapter(book.getNovelId(), awesomeCid);
            }
            return isLastChapter;
        }
    }

    @Override
    public boolean isFullScreenScroll() {
        String scrollOption = this.scrollState.directionOption.getValue();
        // True only when the scroll direction option is exactly "all_screen"; null, empty and
        // every other value give false.
        return scrollOption != null && !scrollOption.equals("") && !scrollOption.equals("right_to_left") && "all_screen".equals(scrollOption);
    }

    @Override
    public boolean hasOverlayView() {
        FBReader fbReader = ReaderUtility.getFBReader();
        // An overlay counts only when the FBReader ad layout exists, is VISIBLE and has at least
        // one child view.
        return fbReader != null && fbReader.getAdLayout() != null && fbReader.getAdLayout().getVisibility() == View.VISIBLE && fbReader.getAdLayout().getChildCount() > 0;
    }

    @Override
    public boolean isPopupShowing() {
        // Checks the full reader's menu first. Only when the current activity is not an FBReader
        // does it ask the lite reader's menu view for its show state. It returns false with no
        // library instance or neither reader.
        ReaderApp zlibrary = (ReaderApp) ZLibrary.Instance();
        if (zlibrary == null) {
            return false;
        }
        BaseReaderActivity activity = zlibrary.getActivity();
        if (activity instanceof FBReader) {
            return ((FBReader) activity).isMenuShowing();
        }
        LiteReaderActivity liteReader = zlibrary.getLiteReaderActivity();
        if (liteReader != null) {
            return LiteReaderActivity.getMenuView(liteReader).getShowState();
        }
        return false;
    }

    @Override
    public boolean isNightMode() {
        // Night mode means the active profile is "defaultDark". It reads the lite profile option
        // while the lite reader is open and the full reader's option otherwise.
        if (TextUtils.equals(this.getColorProfile(), "defaultDark")) {
            return true;
        }
        return false;
    }

    /**
     * Synchronized together with the openBookStarted latch, so only the first caller starts the
     * background thread running OpenBookTask. The refresh runs on that first call even when no
     * book is set yet.
     */
    public synchronized void startOpenBook(VoiceCallback callback) {
        if (!openBookStarted) {
            openBookStarted = true;
            if (book != null) {
                CidUtils.newThread(new OpenBookTask(this), "openBookRunnable").start();
            }
            refresh();
        }
    }

    @Override
    public boolean isPayPreviewShowing() {
        PayPreviewController payView = ReaderUtility.getPayPreviewController();
        if (payView != null) {
            return payView.isShowing();
        }
        return false;
    }

    @Override
    public boolean isSystemBrightness() {
        // Reads the default shared preferences. With no value stored, the system brightness counts
        // as on.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("BDREADER_IS_SYS_BRIGHTNESS", true);
    }

    @Override
    public boolean isVoicePlaying() {
        // PLAYING, BLOCK and PAUSE all count as playing, so a paused voice reader still reports
        // true. Any other state, or a missing manager, gives false.
        if (voicePlayManager != null) {
            VoicePlayManager.State voiceStateType = voicePlayManager.getState();
            if (voiceStateType == VoicePlayManager.State.PLAYING
                    || voiceStateType == VoicePlayManager.State.BLOCK
                    || voiceStateType == VoicePlayManager.State.PAUSE) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Acts only while the full reader's profile is "defaultDark". It runs the registered action
     * named like the cached day profile and passes that name as the argument. An unknown or empty
     * cached name falls back to the "simple" action, and a missing or disabled action is skipped.
     */
    @Override
    public void applyDayTheme() {
        if ("defaultDark".equals(this.colorProfileOption.getValue())) {
            String colorProfileName = this.colorCachedProfileOption.getValue();
            ActionBase action;
            if ("parchment".equals(colorProfileName)) {
                action = actionMap.get("parchment");
                if (action != null && action.isEnabled()) {
                    action.run(new Object[]{"parchment"});
                }
            } else if ("memory".equals(colorProfileName)) {
                action = actionMap.get("memory");
                if (action != null && action.isEnabled()) {
                    action.run(new Object[]{"memory"});
                }
            } else if ("eye_friendly".equals(colorProfileName)) {
                action = actionMap.get("eye_friendly");
                if (action != null && action.isEnabled()) {
                    action.run(new Object[]{"eye_friendly"});
                }
            } else if ("darkyellow".equals(colorProfileName)) {
                action = actionMap.get("darkyellow");
                if (action != null && action.isEnabled()) {
                    action.run(new Object[]{"darkyellow"});
                }
            } else if ("gray".equals(colorProfileName)) {
                action = actionMap.get("gray");
                if (action != null && action.isEnabled()) {
                    action.run(new Object[]{"gray"});
                }
            } else {
                action = actionMap.get("simple");
                if (action != null && action.isEnabled()) {
                    action.run(new Object[]{"simple"});
                }
            }
            // With the scroll list active, its rows are rebuilt so they pick up the new colours.
            if (ShiftPageViewController.isEnabled()) {
                ShiftPageViewController m = ReaderUtility.getShiftViewController();
                if (m != null) {
                    m.refreshList();
                }
            }
        }
    }

    @Override
    public void applyNightTheme() {
        // Acts only when the full reader is not already in "defaultDark". The action registered as
        // "night" receives "defaultDark" as its argument, and the scroll list is then refreshed
        // the same way as for the day theme.
        if (!"defaultDark".equals(this.colorProfileOption.getValue())) {
            ActionBase action = actionMap.get("night");
            if (action != null && action.isEnabled()) {
                action.run(new Object[]{"defaultDark"});
            }
            if (ShiftPageViewController.isEnabled()) {
                ShiftPageViewController m = ReaderUtility.getShiftViewController();
                if (m != null) {
                    m.refreshList();
                }
            }
        }
    }

    /**
     * apply() writes the preference in the background; isSystemBrightness reads the new value
     * right away from the in-memory preferences.
     */
    public void setSystemBrightness(boolean isSystemBrightMode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putBoolean("BDREADER_IS_SYS_BRIGHTNESS", isSystemBrightMode);
        editor.apply();
    }

    /**
     * Passes the main view's current chapter index and position string to updateReadingPosition,
     * but only when a book is loaded.
     */
    public void saveReadingPosition() {
        if (this.mainView != null && this.book != null && this.bookLoaded) {
            this.updateReadingPosition(this.mainView.currentPage.chapterIndex, this.mainView.getPositionString());
        }
    }

    /**
     * Moves the views to the position, then, if the chapter index is inside the directory, records
     * reading progress in several places: a ReadProgress is written into the activity's intent,
     * into the Book and into the ad bridge, and the cache exclusion key is updated. An index
     * outside the directory, or a missing model or directory, stops after the view jumps.
     */
    public void updateReadingPosition(int cid, String paraId) {

        if (ShiftPageViewController.isEnabled()) {
            this.mainView.gotoPosition(cid, paraId);
        }

        // The list view of the widget also jumps to the position. This happens even when the list
        // view is not enabled, provided the widget has one.
        ZLAndroidWidget mZlAndroidWidget = (ZLAndroidWidget) ReaderController.this.getWidget();
        ShiftPageViewController mShiftPageViewController;
        if (mZlAndroidWidget != null) {
            mShiftPageViewController = mZlAndroidWidget.getShiftViewController();
        } else {
            mShiftPageViewController = null;
        }

        if (mShiftPageViewController != null) {
            mShiftPageViewController.jumpTo(cid, paraId);
        }

        BookModel bookTextModel = mainView.textModel;
        if (bookTextModel == null) {
            return;
        }
        BookCatalog chapterList = bookTextModel.bookDirectory;
        if (chapterList == null) {
            return;
        }

        // The progress fraction comes from the text model for this chapter and paragraph position.
        // The chapter's name and state go into the record when the directory has an entry for it,
        // and otherwise stay null and 0.
        if (cid >= 0 && cid < chapterList.chapters.size()) {
            float progress = bookTextModel.getProgress(cid, paraId);
            ChapterInfo info = chapterList.getChapter(cid);
            String chapterTitle = null;
            int chapterPayType = 0;
            if (info != null) {
                chapterTitle = info.chapterName;
                chapterPayType = info.state;
            }
            ReadProgress bookInfo = book.createBookInfo();
            bookInfo.chapterIndex = cid;
            bookInfo.chapterOffset = paraId;
            bookInfo.percentage = progress;
            bookInfo.chapterName = chapterTitle;
            bookInfo.currentChapterType = chapterPayType;
            // The page text and the chapter id are both derived from the same chapter index, so
            // all three stay in step.
            bookInfo.pageStr = CidUtils.formatProgress(progress, cid);
            bookInfo.chapterId = CidUtils.toCid(bookInfo.chapterIndex);

            final ReaderApp zlibrary = (ReaderApp) ZLibrary.Instance();
            if (zlibrary != null) {
                Activity activity = zlibrary.getActivity();
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        String action = intent.getAction();
                        // Only intents opened with one of the two view actions are updated. The
                        // JSON variant is rewritten to the plain view action, and book_info is
                        // replaced with the new progress, so the intent now carries the latest
                        // position.
                        if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)
                                || "com.baidu.searchbox.reader.action.VIEW".equals(action)) {
                            intent.setAction("com.baidu.searchbox.reader.action.VIEW");
                            intent.putExtra("book_info", bookInfo);
                        }
                    }
                }
            }

            // The Book keeps the same index and offset that were sent out, so getBookInfo later
            // builds its record from this position.
            book.setChapterIndex(cid);
            book.setChapterOffset(paraId);

            AdBridge freeAdManager = ReaderManager.getInstance(appContext).launcher;
            if (freeAdManager != null) {
                freeAdManager.saveReadProgress(bookInfo);
            }

            // 更新缓存锁定信息
            AdDelegateHolder.excludePath = CacheTask.buildCacheKey(book.getReadType(), book.getNovelId(), cid, CacheTask.md5(info != null ? info.chapterId : ""));
        }

    }

    /**
     * Reads list_url, command_url and comment_count; a missing key gives an empty string.
     * Malformed JSON is logged, and both the fields and commentPending keep their previous values.
     */
    public void parseCommentInfo(String commentInfo) {
        try {
            JSONObject jsonObject = new JSONObject(commentInfo);

            commentListUrl = jsonObject.optString("list_url");
            commentCommandUrl = jsonObject.optString("command_url");
            commentCount = jsonObject.optString("comment_count");
            commentPending = false;
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * When the list view is active it saves its own progress and this method returns. Otherwise
     * the main view's position is saved through saveReadingPosition.
     */
    public void refreshPosition() {
        if (ShiftPageViewController.isEnabled()) {
            ZLAndroidWidget zLAndroidWidget = (ZLAndroidWidget) this.getWidget();
            if (zLAndroidWidget != null) {
                ShiftPageViewController shiftPageViewController = zLAndroidWidget.getShiftViewController();
                if (null != shiftPageViewController) {
                    shiftPageViewController.saveProgress();
                    return;
                }
            }
        }
        this.saveReadingPosition();
    }

    /**
     * Stores a profile for whichever reader is active. For example, in the full reader "gray" sets
     * the cached and current full profiles to "gray" and copies the lite reader's cached profile
     * into its current one. "defaultDark" leaves the cached day profile alone and sets both
     * current profiles to "defaultDark". In the lite reader only the lite options change.
     */
    public void setColorProfile(String profileName) {
        if (!"defaultDark".equals(profileName)) {
            StringOption cachedProfileOption;
            if (isLiteMode()) {
                cachedProfileOption = liteColorCachedProfileOption;
            } else {
                cachedProfileOption = colorCachedProfileOption;
            }
            cachedProfileOption.setValue(profileName);
        }
        if (isLiteMode()) {
            liteColorProfileOption.setValue(profileName);
        } else {
            colorProfileOption.setValue(profileName);
            liteColorProfileOption.setValue("defaultDark".equals(profileName) ? "defaultDark" : liteColorCachedProfileOption.getValue());
        }
        // The theme config is cleared so the next theme lookup is taken from the new profile.
        this.currentThemeConfig = null;
    }

    @Override
    public BookModel getTextModel() {
        return mainView != null ? mainView.textModel : null;
    }

    /**
     * Does the same as refreshPosition: the list view saves progress when present, otherwise the
     * main view's position is saved.
     */
    @Override
    public void updatePosition() {
        if (ShiftPageViewController.isEnabled()) {
            ZLAndroidWidget zLAndroidWidget = (ZLAndroidWidget) this.getWidget();
            if (zLAndroidWidget != null) {
                ShiftPageViewController shiftPageViewController = zLAndroidWidget.getShiftViewController();
                if (null != shiftPageViewController) {
                    shiftPageViewController.saveProgress();
                    return;
                }
            }
        }
        this.saveReadingPosition();
    }

    /**
     * Builds "key:paragraphIndex:elementIndex" strings for the first and last visible items and
     * asks the store whether the current chapter has a bookmark in that range. It returns false
     * when the tracker is not a ReaderTextPageView, either bound is missing, or no store exists.
     */
    public boolean hasBookmarkOnPage() {
        int listeningCid = 0;
        PageItem bottomPage = null;
        PageItem topPage = null;
        if (this.progressTracker == null || !(this.progressTracker instanceof ReaderTextPageView)) {
            return false;
        }
        listeningCid = ((ReaderTextPageView) this.progressTracker).currentPage.chapterIndex;
        topPage = ((ReaderTextPageView) this.progressTracker).getVisibleRange().startChapter;
        bottomPage = ((ReaderTextPageView) this.progressTracker).getVisibleRange().endChapter;
        if (topPage == null || bottomPage == null) {
            return false;
        }
        String startPosition = topPage.getKey() + ":" + topPage.paragraphIndex + ":" + topPage.elementIndex;
        String endPosition = bottomPage.getKey() + ":" + bottomPage.paragraphIndex + ":" + bottomPage.elementIndex;

        if (this.bookmarkStore == null) {
            return false;
        }
        return this.bookmarkStore.hasBookmark(listeningCid, startPosition, endPosition);

    }

    /**
     * With the list view active, the FBReader activity decides; otherwise the main view does, but
     * only once it is ready. In every other case the answer is false.
     */
    public boolean canTurnToNextPage() {

        boolean flag_previous = false;
        if (ShiftPageViewController.isEnabled()) {
            FBReader fbReader = this.getFBReader();
            if (fbReader != null) {
                flag_previous = fbReader.hasNextPage();
            }
        } else if ((mainView != null)
                && mainView.isReady()) {
            flag_previous = mainView.canTurn(ChapterPosition.next);
        }

        return flag_previous;
    }

    /**
     * The same as canTurnToNextPage, toward the previous page.
     */
    public boolean canTurnToPreviousPage() {

        boolean flag_previous = false;
        if (ShiftPageViewController.isEnabled()) {
            FBReader fbReader = this.getFBReader();
            if (fbReader != null) {
                flag_previous = fbReader.hasPreviousPage();
            }
        } else if ((mainView != null)
                && mainView.isReady()) {
            flag_previous = mainView.canTurn(ChapterPosition.previous);

        }

        return flag_previous;
    }

    public void resetState() {

    }

    /**
     * Resets the text view behind progressTracker if there is one.
     */
    public void resetView() {
        ReaderTouchHandler pager = this.getTextView();
        if (pager != null) {
            pager.reset();
        }
    }

    @Override
    public String resolveText(String bookId) {
        return ReaderUtility.queryReaderValue(bookId);
    }

    /**
     * Removes the bookmark that buildBookmark makes for the current page, so the match depends on
     * the current chapter, position and date.
     */
    public void deleteBookmark() {
        if (this.bookmarkStore != null) {
            BookmarkItem item = this.buildBookmark();
            this.bookmarkStore.removeBookmark(item);
        }
    }

    /**
     * The directory of the main view's model, or null while there is no view or model.
     */
    public BookCatalog getChapterList() {

        if ((mainView != null)
                && mainView.textModel != null) {
            return mainView.textModel.bookDirectory;
        } else {
            return null;
        }

    }

    /**
     * The voice player is stopped and released on the main thread: directly when already there,
     * otherwise through a VoicePlayCancelTask posted to the main looper.
     */
    @Override
    public void releaseVoice() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (voicePlayManager != null) {
                voicePlayManager.stopAndRelease();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new VoicePlayCancelTask(this));
        }
    }

    /**
     * Dispatches an immediate online load of one chapter, with the cache key built with kind 3.
     * The error listener is given the chapter currently shown, so a failure can be handled against
     * the page on screen. This needs a book, a main view and a text view.
     */
    @Override
    public void reloadChapter(int chapterIndex) {
        Book book = this.book;
        ReaderTouchHandler pager = this.getTextView();
        int currentChapter = this.mainView.currentPage.chapterIndex;
        TaskDispatcher diapatcher = AdDelegateHolder.getTaskDispatcher(appContext);
        String cachePath = CacheTask.buildKey(book.getNovelId(), chapterIndex, book.getReadType(), 3);
        OnlineChapterLoadTask onlineReadTask = new OnlineChapterLoadTask(appContext, cachePath,
                book, chapterIndex, 2, pager.textModel, new ReaderErrorListener(getWidget(), pager.textModel, pager, currentChapter));
        diapatcher.dispatch(1, book.getNovelId(), LoadMode.ONLINEIMMEDIATELY, onlineReadTask, false);
    }

    /**
     * Looks up the active profile in the static ThemeConfig cache and creates and stores a config
     * on a miss. If the cache map itself is null, a new config is built on every call. The result
     * is also kept in currentThemeConfig.
     */
    public ThemeConfig getThemeConfig() {
        String colorProfile = this.getColorProfile();
        HashMap<String, ThemeConfig> profiles = ThemeConfig.cache;
        ThemeConfig result = null;
        if (profiles != null && profiles.get(colorProfile) != null) {
            result = profiles.get(colorProfile);
        }
        if (result == null) {
            result = new ThemeConfig(colorProfile);
            if (profiles != null) {
                profiles.put(colorProfile, result);
            }
        }
        // cache currentConfig
        currentThemeConfig = result;
        return result;
    }

    /**
     * Updates the pay preview after a chapter's pay state changes. Types 3 and 1 add the chapter
     * index to itemIds and hide the preview and its pay view. Type 2 shows the preview again with
     * its saved payInfo. Without an activity, widget or preview controller nothing happens.
     */
    @Override
    public void onChapterPaid(int chapterPayType, int chapterIndex) {

        ReaderApp zlibrary = (ReaderApp) ZLibrary.Instance();
        if (zlibrary == null || zlibrary.getActivity() == null) {
            return;
        }
        ZLAndroidWidget zlAndroidWidget;
        zlAndroidWidget = zlibrary.getWidget();
        if (zlAndroidWidget == null) {
            return;
        }
        PayPreviewController payPreviewController = zlAndroidWidget.getPayPreviewController();
        if (payPreviewController == null) {
            return;
        }
        boolean isOk = chapterPayType == 3 || chapterPayType == 1;
        if (payPreviewController.itemIds == null) {
            payPreviewController.itemIds = new ArrayList<>();
        }
        if (isOk) {
            payPreviewController.itemIds.add(chapterIndex);
        }
        if (chapterPayType == 2) {
            if (payPreviewController.payInfo != null) {
                payPreviewController.hide();
                payPreviewController.show(payPreviewController.payInfo);
            }
        } else if (chapterPayType == 3) {
            payPreviewController.hide();
            if (payPreviewController.payView != null) {
                payPreviewController.payView.setVisibility(View.GONE);
            }
        } else if (chapterPayType == 1) {
            payPreviewController.hide();
            if (payPreviewController.payView != null) {
                payPreviewController.payView.setVisibility(View.GONE);
            }
        }
        // Without the list view the host's page view is redrawn with mode 2. With the list view,
        // the chapter is marked PREPARING in the catalog, reloaded, and the list jumps to,
        // announces and fetches its start position (0, 0, 0).
        boolean isShiftEnable = ShiftPageViewController.isEnabled();
        ReaderEngine host = (ReaderEngine) ReaderHost.instance;
        if (null == host) {
            return;
        }
        if (!isShiftEnable) {
            host.refreshView(2);
        } else {
            ShiftPageViewController m = ReaderUtility.getShiftViewController();
            if (m != null) {
                BookModel bookModel = ReaderUtility.getCatalogData();
                if (bookModel != null) {
                    bookModel.addRange(chapterIndex, 1, ReadSource.PREPARING);
                }
                host.reloadChapter(chapterIndex);
                String p = BookModel.formatPosition(0, 0, 0);
                m.jumpTo(chapterIndex, p);
                m.notifyPageChanged(chapterIndex, p);
                m.fetchPage(chapterIndex, p);
            }
        }
    }

    /** The lite reader keeps its own pair of colour profiles; it is in use while it is open. */
    private static boolean isLiteMode() {
        return ReaderUtility.getLiteReaderActivity() != null;
    }

    /**
     * The cached day profile of whichever reader is active.
     */
    public String getCachedColorProfile() {
        return (isLiteMode() ? liteColorCachedProfileOption : colorCachedProfileOption).getValue();
    }

    @Override
    public boolean isKeyBound(int keyCode, boolean longPress) {
        // A key is bound when the recorder has a non-empty action for that key code and press
        // type.
        return keyRecorder != null && !TextUtils.isEmpty(keyRecorder.getAction(keyCode, longPress));
    }

    @Override
    public void recordKey(int keyCode, boolean isShiftOn, String tag) {
        if (keyRecorder != null) {
            keyRecorder.record(keyCode, isShiftOn, tag);
        }
    }

    /**
     * The full reader's profile, replaced by the lite profile while the lite reader is open.
     */
    public String getColorProfile() {
        String colorProfile = colorProfileOption.getValue();
        if (isLiteMode()) {
            colorProfile = liteColorProfileOption.getValue();
        }
        return colorProfile;
    }

    /**
     * The open book's reading info, or null while no book is open.
     */
    public ReadProgress getBookInfo() {
        return book != null ? book.createBookInfo() : null;
    }

    @Override
    public void showBraveLia(View container, String adUnionPara) {
        // Only keeps the container view on the BraveLia instance; the ad parameters are not used
        // here.
        BraveLia.getInstance().adView = container;
    }

    /**
     * The next page item comes from the FBReader activity in list mode, or from a ready main view
     * otherwise; null when neither can answer.
     */
    public PageItem getNextPage() {

        // 获取下一页面类

        if (ShiftPageViewController.isEnabled()) {
            FBReader fbReader = this.getFBReader();
            if (fbReader != null) {
                return fbReader.getNextPageItem();
            }
        } else if ((mainView != null) && mainView.isReady()) {
            return mainView.getPageByDirection(ChapterPosition.next);
        }

        return null;
    }

    @Override
    public void showTemplateAd(String templateId, String adUnionPara) {
        // The template id and parameters are passed to ReaderUtility's native-command handler.
        ReaderUtility.handleNativeCommand(templateId, adUnionPara);
    }

    /**
     * The same as getNextPage, in the previous direction.
     */
    public PageItem getPreviousPage() {

        if (ShiftPageViewController.isEnabled()) {
            FBReader fbReader = this.getFBReader();
            if (fbReader != null) {
                return fbReader.getPreviousPageItem();
            }
        } else if ((mainView != null) && mainView.isReady()) {
            return mainView.getPageByDirection(ChapterPosition.previous);
        }

        return null;
    }

    /**
     * Stores the mode. If scroll is asked for while scrolling is disabled for the reader, the
     * stored mode becomes curl and the page mode is set to 2, but the branch below still tests the
     * requested mode. For scroll, the screen is turned to portrait: when the orientation option
     * says landscape, the portrait action runs and the orientation is set to 2 if the screen mode
     * is not 0, and the portrait action then runs again. Other modes refresh the scroll list. The
     * main menu state is updated last.
     */
    @Override
    public void setReadMode(ReadMode mode) {
        this.scrollState.readModeOption.setValue(mode);
        if (mode == ReadMode.scroll && !ReaderManager.scrollEnabled) {
            scrollState.readModeOption.setValue(ReadMode.curl);
            ReaderManager.getInstance(this.appContext).setPageMode(2);
        }
        if (mode == ReadMode.scroll) {
            ReaderEngine controller = ReaderUtility.getReaderController();
            FBReader fbReader = ReaderUtility.getFBReader();
            ZLibrary lib = ZLibrary.Instance();
            if (controller != null && fbReader != null && lib != null) {
                ReaderManager readerManager = ReaderManager.getInstance(fbReader);
                if ("landscape".equals(lib.getOrientationOption().getValue())) {
                    ActionBase action = controller.actionMap.get("screenOrientationPortrait");
                    if (action != null) {
                        action.checkAndRun(new Object[0]);
                    }
                    if (readerManager.screenMode != 0) {
                        readerManager.setScreenOrientation(2);
                    }
                }
                ActionBase action = controller.actionMap.get("screenOrientationPortrait");
                if (action != null) {
                    action.checkAndRun(new Object[0]);
                }
            }
        } else {
            ShiftPageViewController m = ReaderUtility.getShiftViewController();
            if (m != null) {
                m.refreshList();
            }
        }

        MenuViewController menuController = ReaderUtility.getMenuController();
        if (menuController != null) {
            menuController.updateMainMenuState();
        }

    }

    /**
     * Builds a Chapter from the directory entry at the main view's chapter index, with its id,
     * name and extra info and no content, then has ReaderUtility apply the entry's range to it.
     * Returns null with no view, book, model, directory or entry, or when the index is out of
     * range.
     */
    public Chapter getCurrentChapter() {
        if (this.mainView != null && this.book != null && this.mainView.textModel != null) {
            int chapterIndex = this.mainView.currentPage.chapterIndex;
            BookModel bookModel = this.mainView.textModel;
            if (bookModel == null) {
                return null;
            }
            BookCatalog chapterList = bookModel.bookDirectory;
            if (chapterList == null) {
                return null;
            }
            if (chapterIndex >= 0 && chapterIndex < chapterList.chapters.size()) {
                ChapterInfo chapterInfo = chapterList.getChapter(chapterIndex);
                if (chapterInfo != null) {
                    Chapter chapter = new Chapter(chapterInfo.chapterId, chapterInfo.chapterName, null, chapterInfo.extraInfo);
                    ReaderUtility.applyChapterRange(chapter, chapterInfo);
                    return chapter;
                }
            }
        }
        return null;
    }

    /**
     * Tells the menu controller the orientation, refreshes its main menu when that is a
     * MainMenuView, then updates the menu state. Without a menu controller nothing happens.
     */
    @Override
    public void setOrientation(boolean isPortrait) {

        MenuViewController menuController = ReaderUtility.getMenuController();
        if (menuController == null) {
            return;
        }
        BMenuView view;
        if (isPortrait) {
            menuController.setScreenOrientation("portrait");
            view = menuController.mainMenu;
            if (view != null && view instanceof MainMenuView) {
                ((MainMenuView) view).onRefresh();
            }
        } else {
            menuController.setScreenOrientation("landscape");
            view = menuController.mainMenu;
            if (view != null && view instanceof MainMenuView) {
                ((MainMenuView) view).onRefresh();
            }

        }
        menuController.updateMainMenuState();
    }

    /**
     * The current activity only when it is an FBReader, else null.
     */
    public final FBReader getFBReader() {
        ReaderApp zLibrary = (ReaderApp) ZLibrary.Instance();
        if (zLibrary != null && zLibrary.getActivity() != null && zLibrary.getActivity() instanceof FBReader) {
            return (FBReader) zLibrary.getActivity();
        }
        return null;
    }

    /**
     * Builds a bookmark for the current page. With no loaded book, or no view, the builder gets no
     * fields and an empty item is built.
     */
    public BookmarkItem buildBookmark() {
        BookmarkItemBuilder builder = BookmarkItem.newBuilder();
        int chapterIndex = 0;
        String position = "";
        String date = "";
        String summary = "";
        if (this.mainView != null && this.book != null && this.bookLoaded) {

            chapterIndex = this.mainView.currentPage.chapterIndex;
            position = this.mainView.getPositionString();
            final Date currentDate = new Date();

            try {
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate);
            } catch (Exception ignored) {
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate);
                } catch (Exception ignore) {
                    date = null;
                }
            }

            // Summary
            if (mainView != null) {
                String lineSummary = "";
                // The line list is cloned, and the text of each line is joined onto one string.
                ArrayList<TextLine> pageContent = (ArrayList<TextLine>) mainView.currentPage.lines.clone();
                for (TextLine line : pageContent) {
                    lineSummary = StringUtils.newBuilder(lineSummary).append(line.source.getText(line.range)).toString();
                }
                // Every literal "null" is removed before the summary is cut to its first 80
                // characters; a 200-character page keeps characters 0 to 79, and a 30-character
                // page keeps all 30.
                String lineSummaryString = lineSummary.replace("null", ""); // 防止文字内容出现null字符串
                int length = lineSummaryString.length();
                lineSummaryString = lineSummaryString.substring(Math.max(0, Math.min(0, length)),
                        Math.min(Math.max(0, 80), length));
                summary = lineSummaryString;
            }

            if (TextUtils.isEmpty(summary)) {
                if (TextUtils.equals(book.getFree(), "0") && notPaidBookmarkText != null) {
                    summary = "";
                }
            }
            // Progress
            String progress = "";
            // Chapter Title
            String chapterTitle = "";
            BookModel textModel = mainView.textModel;
            if (textModel != null) {
                BookCatalog chapterList = textModel.bookDirectory;

                if (chapterList != null && chapterIndex >= 0 && chapterIndex < chapterList.chapters.size()) {

                    // The progress fraction is scaled to a percentage with one decimal place, so
                    // 0.4567 becomes 45.67 and then "45.7%".
                    double bookReadProgress = textModel.getProgress(chapterIndex, position) * 100.0;
                    progress = new DecimalFormat("#.#").format(bookReadProgress) + "%";
                    ChapterInfo chapterInfo = chapterList.getChapter(chapterIndex);
                    if (chapterInfo != null) {
                        chapterTitle = chapterInfo.chapterName;

                        int status = chapterInfo.state;
                        // For chapter states 2 and 3, the page text is replaced by the fixed
                        // notice text.
                        if (status == 2 || status == 3) {
                            summary = "已下架";
                        }
                    }
                }

            }
            // A chapter entry with a null name makes this throw a NullPointerException, so the
            // directory entry needs a name.
            Objects.requireNonNull(chapterTitle);
            // Each bit marks its field as set on the builder: date (text) is 1, progress (modelId) 2,
            // chapterTitle (bookId) 4, summary (title) 8, chapterIndex (paragraphIndex) 32 and
            // position (extra) 64.
            builder.flags |= 4;
            builder.bookId = chapterTitle;
            Objects.requireNonNull(date);
            builder.flags |= 1;
            builder.text = date;
            builder.flags |= 32;
            builder.paragraphIndex = chapterIndex;
            // A position equal to the store's startPosition is replaced by its endPosition before
            // it is stored. This line uses bookmarkStore without a null check, so the store must
            // exist whenever a book is loaded.
            if (position != null && position.equals(bookmarkStore.startPosition)) {
                position = bookmarkStore.endPosition;
            }
            Objects.requireNonNull(position);
            builder.flags |= 64;
            builder.extra = position;
            Objects.requireNonNull(progress);
            builder.flags |= 2;
            builder.modelId = progress;
            Objects.requireNonNull(summary);
            builder.flags |= 8;
            builder.title = summary;

        }

        BookmarkItem item = builder.build();
        // -1 means not checked yet; it is then marked as initialized
        boolean initialized = false;
        // A value of -1 is first set to 1, and 1 passes; any other value makes the build fail with
        // an uninitialized-message exception.
        byte isInitialized = item.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                initialized = true;
            }
        } else {
            item.memoizedIsInitialized = 1;
            initialized = true;
        }
        if (!initialized) {
            throw ie.MessageExceptions.newUninitializedMessageException(item);
        }
        return item;
    }

    /** The host hands its touches here; they go to the reader widget like onTouch. */
    @Override
    public boolean handleTouch(MotionEvent event) {
        return onTouch(event);
    }

    /**
     * Touches go to the widget that ReaderUtility.getQuabeVel returns; without one the event is
     * reported as not handled.
     */
    @Override
    public boolean onTouch(MotionEvent event) {
        ZLAndroidWidget widget = ReaderUtility.getQuabeVel();
        return widget != null ? widget.onTouchEvent(event) : false;
    }

    /**
     * The current text page of the lite reader's view, or null when the lite reader is not open.
     */
    public PageItem getLitePage() {
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        if (activity != null) {
            return activity.getReaderView().getCurrentTextPage();
        }
        return null;
    }

    /**
     * Like the background colour, this is read from the cached ThemeConfig of the active profile.
     */
    public int getThemeTextColor() {
        return this.getThemeConfig().textColorOption.getValue().intValue();
    }

    /**
     * The day and night switch times are the stored option values, unchanged.
     */
    @Override
    public long getAutoSwitchDayTime() {
        return this.autoSwitchDayOption.getValue();
    }

    /**
     * Repaints the reader widget with the given mode. In list mode the text model first resets
     * itself if needed. With no activity or widget nothing happens.
     */
    @Override
    public void refreshView(int mode) {
        ReaderApp zlibrary = (ReaderApp) ZLibrary.Instance();
        if (zlibrary == null || zlibrary.getActivity() == null) {
            return;
        }
        ZLAndroidWidget zlAndroidWidget;
        zlAndroidWidget = zlibrary.getWidget();

        if (zlAndroidWidget == null) {
            return;
        }
        if (ShiftPageViewController.isEnabled()) {
            BookModel bookModel = getTextModel();
            if (bookModel != null) {
                bookModel.resetIfNeeded();
            }
        }
        zlAndroidWidget.repaintForSettings(mode);
    }

    @Override
    public void showBannerAd(View container, String adUnionPara) {
        BannerAdManager.getInstance().bindBannerView(container, adUnionPara);
    }

    @Override
    public long getAutoSwitchNightTime() {
        return this.autoSwitchNightOption.getValue();
    }

    /**
     * A cast of progressTracker, which initTextViews sets to mainView; it is null before that.
     */
    public ReaderTouchHandler getTextView() {
        return (ReaderTouchHandler) progressTracker;
    }

    public ReaderTextPageView getCurrentModel() {
        return progressTracker;
    }

    /** Runs the registered action of that id for a tap at x, y; an unknown id does nothing. */
    public void runAction(String action, int x, int y) {
        ActionBase readerAction = actionMap.get(action);
        if (readerAction != null) {
            readerAction.execute(x, y);
        }
    }

    /** Starts the command registry afresh; the screen then registers its commands. */
    public void prepareActions() {
        actionMap.clear();
    }

    /** The view that the full reader draws in, or null. */
    public ZLAndroidWidget getWidget() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof ReaderApp ? ((ReaderApp) library).getWidget() : null;
    }

    /**
     * The page-turn animation of the read mode over the widget's page bitmaps: a page curl in curl
     * mode, else a slide; made again when the mode changes, and set up again when the widget's
     * size or the turning direction changes. Null without a widget.
     */
    public app.view.scroll.PageAnimator getPageRenderer() {
        ZLAndroidWidget widget = getWidget();
        if (widget == null) {
            return null;
        }
        boolean curl = getReadMode() == ReadMode.curl;
        if (pageRenderer == null || (pageRenderer instanceof reader.view.CurlAnimation) != curl) {
            pageRenderer = curl ? new reader.view.CurlAnimation(widget.getBitmapManager())
                    : new reader.view.SlidePageAnimator(widget.getBitmapManager());
        }
        ScrollDirection direction = scrollState.rightToLeftOption.getValue() ? ScrollDirection.rightToLeft : ScrollDirection.up;
        int width = widget.getWidth();
        int height = widget.getMainAreaHeight();
        if (pageRenderer.scroller != direction || pageRenderer.width != width || pageRenderer.height != height) {
            pageRenderer.setup(direction, width, height, 0);
        }
        return pageRenderer;
    }

    /** Whether the scroll list snaps back to its first visible page when the position is restored. */
    public boolean shouldReselect() {
        return reselectOnRestore;
    }

    /** Redraws the pages of the current view. */
    public void refresh() {
        ZLAndroidWidget widget = getWidget();
        if (widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }

    /**
     * Creates only the views that are missing, so repeated calls keep the existing views. The
     * tracker is then pointed at the main view and the widget is refreshed.
     */
    public void initTextViews() {
        if (mainView == null) {
            mainView = new ReaderTouchHandler(this);
        }
        if (spareView == null) {
            spareView = new ReaderTouchHandler(this);
        }

        if (mainView != null) {
            progressTracker = mainView;
            refresh();
        }
    }

    /**
     * Without the list view the chapter comes from the tracker's current position; with it, from
     * the list controller. A missing tracker, widget or controller gives 0, which looks the same
     * as the first chapter.
     */
    @Override
    public int getCurrentChapterIndex() {
        if (!ShiftPageViewController.isEnabled()) {
            if (progressTracker != null) {
                return progressTracker.getPosition(ChapterPosition.current);
            }
        } else {
            ZLAndroidWidget zLAndroidWidget = (ZLAndroidWidget) this.getWidget();
            if (zLAndroidWidget == null) {
                return 0;
            }
            ShiftPageViewController shiftPageViewController = zLAndroidWidget.getShiftViewController();
            if (null != shiftPageViewController && ShiftPageViewController.isEnabled()) {
                return shiftPageViewController.getCurrentChapterIndex();
            }
        }
        return 0;
    }

    /**
     * Readiness comes from the FBReader activity in list mode, or from the main view otherwise;
     * false when neither exists.
     */
    public boolean isPageReady() {

        boolean flag_previous = false;
        if (ShiftPageViewController.isEnabled()) {
            FBReader fbReader = this.getFBReader();
            if (fbReader != null) {
                flag_previous = fbReader.isPageReady();
            }
        } else if (mainView != null) {
            flag_previous = mainView.isReady();

        }
        return flag_previous;
    }

    /**
     * Both checks need a book; with none they return false.
     */
    public boolean isLocalTxt() {
        return this.book != null && this.book.getReadType() == BookIdentity.LOCAL_TXT;
    }

    /**
     * Takes the chapter index from the lite reader while it is open, or from
     * getCurrentChapterIndex otherwise. A negative full-reader index, or no catalog, gives an
     * empty string.
     */
    @Override
    public String getChapterName() {
        BookModel textModel = ReaderUtility.getCatalogData();
        if (textModel == null) {
            return "";
        }
        int chapterIndex = 0;
        LiteReaderActivity liteReader = ReaderUtility.getLiteReaderActivity();
        if (liteReader == null) {
            chapterIndex = this.getCurrentChapterIndex();
            if (chapterIndex < 0) {
                return "";
            }
        } else {
            chapterIndex = liteReader.getCurrentChapterIndex();
        }
        return textModel.getChapterTitle(chapterIndex);
    }

    public boolean isOrganizedOnline() {
        return this.book != null && this.book.getReadType() == BookIdentity.ORGANIZED_ONLINE;
    }

    /**
     * Reads the main view of the controller registered as ReaderHost.instance, not of this object,
     * and converts its chapter index to a cid. It returns an empty string with no host or view.
     */
    @Override
    public String getCurrentChapterId() {
        String value = "";
        ReaderController reader = (ReaderController) ReaderHost.instance;
        if (reader == null) {
            return value;
        }
        if (reader.mainView != null) {
            value = CidUtils.toCid(reader.mainView.currentPage.chapterIndex);
        }
        return value;
    }

    /** Runs the task on the main thread after firstDelayMs, then again every periodMs. */
    public void scheduleTask(final Runnable task, int firstDelayMs, final int periodMs) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, periodMs);
            }
        }, firstDelayMs);
    }

    /** Pauses the voice reading (ReaderSession.pausePlayback, on the voice's pause message). */
    public void pause() {
        if (voicePlayManager != null) {
            voicePlayManager.pause();
        }
    }

    /** Turns to the page in that direction on the page widget (no touch point), as a tap does. */
    public void scrollPage(ChapterPosition page, ScrollDirection direction, int speed) {
        // Passing -1, -1 as the touch point starts the animated turn without a tap position;
        // without a widget nothing happens.
        PageWidget widget = getWidget();
        if (widget != null) {
            widget.startAnimatedScrolling(page, -1, -1, direction, speed);
        }
    }

    /** The source of the book can be changed: a book read from a pirated website, whose chapters
     * come from one of several sites (the change-source menu lists them). */
    public boolean canChangeSource() {
        return book != null && book.getPiratedWebsiteReadExp();
    }

    /**
     * Any state other than STOP counts here, which is wider than isVoicePlaying.
     */
    public boolean isVoiceActive() {
        return voicePlayManager != null && voicePlayManager.getState() != VoicePlayManager.State.STOP;
    }

    public void onWindowFocus() {
    }

    /**
     * Both jump methods move the main view to the given chapter and bookmark position in the same
     * way; without a main view they do nothing.
     */
    public void jumpBackward(int chapterIndex, String chapterBookMark) {
        if (mainView != null) {
            mainView.gotoPosition(chapterIndex, chapterBookMark);
        }
    }

    /**
     * Follows the ad bridge's night flag. Night runs the night action and stores "defaultDark".
     * Day restores the cached day profile through its action and then stores that cached name as
     * the profile. Without a bridge nothing changes.
     */
    public void syncNightMode(Context context) {
        ReaderManager readerManager = ReaderManager.getInstance(context);
        AdBridge freeAdManager = readerManager.launcher;
        if (freeAdManager != null) {
            String newMode;
            if (freeAdManager.isNightMode()) {
                this.applyNightTheme();
                newMode = "defaultDark";
            } else {
                this.applyDayTheme();
                newMode = this.getCachedColorProfile();
            }
            this.setColorProfile(newMode);
        }
    }

    public void jumpForward(int chapterIndex, String chapterBookMark) {

        if (mainView != null) {
            mainView.gotoPosition(chapterIndex, chapterBookMark);
        }

    }

    /**
     * Builds a fixed log record: the module, code "0", step "1", the step name and the given info,
     * for example {"module":…,"code":"0","step":"1","step_name":"check tts libs","info":"…"}.
     */
    public final String buildTtsLog(String info) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module", ReaderConstants.ttsType);
            jsonObject.put("code", "0");
            jsonObject.put("step", "1");
            jsonObject.put("step_name", "check tts libs");
            jsonObject.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Opens the book, then creates its bookmark store. The store is created even when openBook
     * stopped early for lack of an activity. A null book does nothing, and the callback and
     * dismiss listener are not used.
     */
    public void loadBook(Book book, ReadProgress position, Runnable callback, DialogInterface.OnDismissListener l) {
        if (book != null) {
            this.openBook(book, position, false, false, null);
            bookmarkStore = new BookmarkStore(book.getNovelId(), book.getReadType());
        }
    }

    /**
     * Synchronized with startOpenBook. The old model is detached and the view reset before a new
     * BookModel (language "zh") for the book's id and read type is attached. The directory load
     * and the last-page load need the activity; without one the model stays empty.
     */
    public synchronized void openBook(Book book, ReadProgress position, boolean autoTurn, boolean resumeReading, VoiceCallback callback) {
        if (book == null) {
            return;
        }
        mainView.setTextModel(null);
        mainView.reset();
        this.book = book;
        BookModel textModel = new BookModel(book.getNovelId(), "zh", book.getReadType());
        mainView.setTextModel(textModel);

        ZLibrary zlibrary = ZLibrary.Instance();
        ReaderApp reader = (ReaderApp) zlibrary;
        if (reader == null || reader.getActivity() == null) {
            return;
        }
        loadDirectory(reader.getActivity(), book.getNovelId(), book, textModel);
        refresh();
        loadLastPageData(reader.getActivity(), book.getNovelId(), book);
    }

    /**
     * An empty or null key gives "{}"; any error while adding is swallowed, so the method always
     * returns a JSON object string.
     */
    public final String buildJson(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(key, value);
            }
        } catch (Exception exception) {
        }
        return jsonObject.toString();
    }

    public void addBookmark() {
        if (this.bookmarkStore != null) {
            BookmarkItem item = this.buildBookmark();
            this.bookmarkStore.addBookmark(item);
        }
    }

    /**
     * Dispatches a BookInfoTask for the book's last-page data, with the file key built with kind
     * 5. Its result goes to a LastPageCallback holding this controller. An empty id, no book or no
     * dispatcher makes this a no-op.
     */
    public void loadLastPageData(Context context, String bookId, Book book) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (book == null) {
            return;
        }
        TaskDispatcher diapatcher = AdDelegateHolder.getTaskDispatcher(context);
        if (diapatcher == null) {
            return;
        }
        String cachePath = CacheTask.buildFileKey(bookId, book.getReadType(), 5, true);
        BookInfoTask lastChapterTask = new BookInfoTask(context, cachePath, book, new LastPageCallback(this));
        diapatcher.dispatch(1, bookId, LoadMode.LAST_PAGE_DATA, lastChapterTask, true);
    }

    /** The loading of the book was cancelled (the loading view's cancel): its queued tasks are dropped. */
    public void cancelLoading() {
        TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(appContext);
        if (dispatcher != null) {
            dispatcher.cancel();
        }
    }

    /**
     * Chooses the loader from the read type's ordinal. Ordinals 0, 2, 3 and 4 cancel any pending
     * tasks and dispatch an online directory load, with a callback holding this controller, the
     * book, the model and the dispatcher. Ordinal 1 dispatches a local model load with an SD-card
     * error listener. Other ordinals, or missing arguments, do nothing.
     */
    public void loadDirectory(Context context, String bookId, Book book, BookModel textModel) {
        if (TextUtils.isEmpty(bookId) || book == null || book.getReadType() == null || textModel == null) {
            return;
        }
        final int readerType = book.getReadType().ordinal();
        switch (readerType) {
            case 0:
            case 2:
            case 3:
            case 4:
                TaskDispatcher diapatcher = AdDelegateHolder.getTaskDispatcher(context);
                if (diapatcher != null) {
                    diapatcher.cancel();
                    String cachePath = CacheTask.buildFileKey(bookId, book.getReadType(), 3, true);
                    LoadDirectoryTask task = new LoadDirectoryTask(context, cachePath, book, textModel,
                            new LoadDirectoryCallback(this, book, textModel, diapatcher));
                    diapatcher.dispatch(1, bookId, LoadMode.ONLINEIMMEDIATELY, task, false);
                }
                break;
            case 1:
                TaskDispatcher diapatcherLocal = AdDelegateHolder.getTaskDispatcher(context);
                if (diapatcherLocal != null) {
                    // A book id of "-1" is passed to the local load task as its phantom flag.
                    final boolean isPhantomBookmark = TextUtils.equals(bookId, "-1");
                    BookModelLoadTask task = new BookModelLoadTask(context,
                            CacheTask.buildFileKey(bookId, book.getReadType(), 2, true),
                            book, textModel, isPhantomBookmark,
                            new SdCardErrorListener(getWidget(), mainView, book, textModel));
                    diapatcherLocal.dispatch(1, bookId, LoadMode.OFFLINEIMMEDIATELY, task, false);
                }
                break;
            default:
                break;

        }
    }
}
