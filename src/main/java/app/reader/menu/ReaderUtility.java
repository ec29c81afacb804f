/*
 * Static helpers that the reader's menus, pages and ad code call to reach the live reader objects
 * and the host bridge. The controller comes from ReaderHost.instance, the FBReader and lite
 * activities come from the ZLibrary instance when it is a ReaderApp, and the AdBridge is resolved
 * through ReaderManager from the controller's appContext. Each lookup returns null or a default as
 * soon as one link of that chain is missing. handleNativeCommand routes host messages by name, and
 * several of them rewrite the repository's source catalog and then ask the lite activity to
 * refresh. Ad pacing keeps its state in static counters that onPageTurn, isTimeAdTrigger and
 * tryTriggerAd all read and write.
 */
package app.reader.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import book.BookModel;
import app.book.BookCatalog;
import app.book.ChapterInfo;
import app.book.ChapterList;
import reader.repository.ReaderEngine;
import app.reader.render.AdExposureTracker;
import app.lastpage.LastPageHelper;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.banner.BannerAdManager;
import bridge.AdBridge;
import reader.model.Chapter;
import app.chapter.ChapterRange;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;
import reader2.ReaderHost;
import reader2.ReaderMenuHost;
import reader2.ReaderViewListener;
import app.reader.misc.DanmuGuide;
import app.reader.misc.ReaderLog;
import reader.settings.menu.PayPreviewController;
import app.reader.repository.ReaderBookRepository;
import app.reader.settings.ReadMode;
import app.reader.settings.ScreenProtectTime;
import util.CidUtils;
import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;
import ad.chaptertail.RewardVideoConfig;
import app.reader.controller.ReaderApp;
import meltador.ReaderMessageHandler;
import app.reader.prefs.ScrollState;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;
import reader.text.element.TextElement;
import reader.text.element.TextLayout;
import reader.text.element.TextWord;
import reader.text.model.ReadSource;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;
import reader.util.ThreadUtils;
import reader.view.AutoScroll;
import reader.view.ShiftPageViewController;
import text.StringUtils;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReaderUtility {

    /**
     * Sent to the host under the key "feeditem" each time getExtraParams runs, but only while it
     * is non-empty. The default empty string therefore adds nothing to the map.
     */
    public static String feedItem = "";
    public static boolean isLoading;
    public static String readerTitle;
    /**
     * reportIntervalPage sends nothing while this is null or empty, so statistics for interval
     * pages depend on a session id being set first.
     */
    public static String readerSessionId;
    /**
     * Counts page turns since the last reset. onPageTurn raises it on every call and sets it back
     * to 0 once it passes adPageInterval. isTimeAdTrigger tests it against adPageInterval with a
     * modulo.
     */
    public static int pageTurnCounter = 0;
    public static int adCounter;
    public static int intervalCounter;
    /**
     * Stays -1 until something assigns it, and any value of 0 or below keeps isTimeAdTrigger
     * false. Because isTimeAdTrigger requires it to be positive, tryTriggerAd can take a modulo by
     * it without dividing by zero.
     */
    public static int adIntervalTime = -1;
    /**
     * Stays -1 until set. onPageTurn compares pageTurnCounter against it with a strict "greater
     * than", so at -1 the very first turn already passes the check and starts the counter update
     * loop.
     */
    public static int adPageInterval = -1;
    /**
     * Holds the time in milliseconds of the last click that isFastClick accepted. Clicks that it
     * rejects as too fast leave this value unchanged.
     */
    public static long lastClickTime;

    /**
     * Created lazily and shared. Every access in putExtraParam and getExtraParams takes the
     * ReaderUtility class lock before reading or writing it.
     */
    public static Map<String,String> extraParams;
    public static ExtraParamsProvider extraParamsProvider;


    public static View getFirstChild(ViewGroup vg) {
        if (vg != null && vg.getChildCount() > 0) {
            return vg.getChildAt(0);
        }
        return null;
    }

    public static Context getReaderContext() {
        ZLAndroidWidget readerAdapter = getQuabeVel();
        if (readerAdapter == null) {
            return null;
        }
        return readerAdapter.getContext();
    }

    public static ZLAndroidWidget getQuabeVel() {
        // Returns the controller's widget, or null when there is no controller or the controller
        // holds no widget. getReaderContext, getShiftViewController and getPayPreviewController
        // all build on this.
        ReaderController readerEngine = getReaderController();
        if (readerEngine != null) {
            ZLAndroidWidget readerAdapter = readerEngine.getWidget();
            if (readerAdapter != null) {
                return readerAdapter;
            }
        }
        return null;
    }

    public static Drawable getResDrawable(String str) {
        // Asks the bridge for a drawable by its resource name. A missing bridge, an exception
        // thrown by the bridge, or a result that is not a Drawable all produce null instead of
        // reaching the caller.
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return null;
        }
        try {
            return (Drawable) nc.getReaderData("GET_NOVEL_RES_DRAWABLE", (Object) str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getResColor(String str) {
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return 0;
        }
        try {
            // The bridge's result is cast to Integer and unboxed. A null result, a result of
            // another type, or a bridge error is caught by the handler and reported as 0.
            return (Integer) nc.getReaderData("GET_NOVEL_RES_COLOR", (Object) str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Activity getActivity() {
        Activity activity = null;
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (!(readerApp == null || readerApp.getCurrentActivity() == null)) {
            activity = readerApp.getCurrentActivity();
        }
        return activity;
    }


    public static AdBridge getNovelBridge() {
        AdBridge nc = null;
        // Walks controller, then its appContext, then the ReaderManager for that context, then its
        // launcher, and stops with null at the first missing link. Many helpers below return
        // false, null or "" when this returns null.
        ReaderController controller = getReaderController();
        if (controller != null) {
            Context context = controller.appContext;
            if (context != null) {
                ReaderManager readerManager = ReaderManager.getInstance(context);
                if (readerManager != null) {
                    nc = readerManager.launcher;
                }
            }
        }
        return nc;
    }

    public static void sendBridgeNotify(String key, String value, int index) {
        // Returns early when ReaderHost.instance is null. getNovelBridge would also yield null in
        // that case, because the controller is that same instance.
        if (ReaderHost.instance == null) {
            return;
        }
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return;
        }
        nc.sendNotify(key, value, index);
    }

    public static String getBridgeString(String str) {
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return null;
        }
        return nc.getReaderFlag(str);
    }

    public static boolean canShowAdNow(boolean z) {
        ReaderAdManager as = getNetAd();
        // The ad is never shown while the ad manager is in its initial state. Otherwise z selects
        // the rule: when z is true the ad must not be in the shifted state, and when z is false it
        // must not be in the from-bitmap state.
        if (as.isInitialState()) {
            return false;
        }
        return z ? !as.isShiftedState() : !as.isFromBitmapState();
    }

    public static ReaderController getReaderController() {
        return (ReaderController) ReaderHost.instance;
    }

    public static boolean isReaderReady() {
        try {
            // Reports whether the FBReader activity has a book open. A missing activity or any
            // exception thrown by the check counts as not ready.
            FBReader fBReader = getFBReader();
            if (fBReader != null) {
                return fBReader.isBookOpen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static FBReader getFBReader() {
        FBReader readerPlus = null;
        ZLibrary Instance = ZLibrary.Instance();
        // Returns null when the library instance is absent or is not a ReaderApp. Only a ReaderApp
        // can supply the FBReader activity.
        if (!(Instance == null || !(Instance instanceof ReaderApp))) {
            readerPlus = ((ReaderApp) Instance).getFBReaderActivity();
        }
        return readerPlus;
    }

    public static void showWifiErrorToast(Context context) {
        if (context != null) {
            CidUtils.showTypedToast(context, "normal", "wifiDataError");
        }
    }

    public static ReadProgress getReaderSettings() {
        FBReader fBReader = getFBReader();
        if (fBReader != null) {
            return fBReader.getBookInfo();
        }
        return null;
    }

    public static int getBackgroundColor(Context context) {
        // Returns -1 when there is no controller, when the color profile is not one of those
        // listed below, or when an exception is thrown (for example a null profile string). For
        // the listed light profiles the result is ReaderManager's getReadProgress value, not a
        // fixed color.
        int color = -1;
        try {
            ReaderController controller = getReaderController();
            if (controller == null) {
                return -1;
            }
            String colorValue = controller.getColorProfile();
            int  modeIndex = ReaderManager.getInstance(context).getReadProgress();
            if (colorValue.equalsIgnoreCase("defaultDark")) {
                color = -16777216;
            } else if (colorValue.equalsIgnoreCase("simple") || colorValue.equalsIgnoreCase("eye_friendly") || colorValue.equalsIgnoreCase("parchment") || colorValue.equalsIgnoreCase("memory") || colorValue.equalsIgnoreCase("gray") || colorValue.equalsIgnoreCase("darkyellow") || colorValue.equalsIgnoreCase("lite_green") || colorValue.equalsIgnoreCase("lite_yellow") || colorValue.equalsIgnoreCase("lite_pick") || colorValue.equalsIgnoreCase("lite_gray") || colorValue.equalsIgnoreCase("lite_brown")) {
                color = modeIndex;
            }
            return color;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void runReaderTask(int modePosition) {
        FBReader fBReader = getFBReader();
        if (fBReader != null) {
            // Posts a ReaderPvStatTask carrying modePosition to the main thread. Nothing runs when
            // no FBReader activity exists.
            fBReader.runOnMainThread(new ReaderPvStatTask(modePosition));
        }
    }

    public static boolean hasNotch(Context context) {
        boolean isNotchSizeRead = false;
        try {
            // The context is cast to Activity. A non-Activity context throws ClassCastException,
            // which the handler turns into false after logging it.
            isNotchSizeRead = AdDelegateHolder.hasNotch((Activity) context);
        } catch (Exception e) {
            ReaderLog.logErrorWithTag("ReaderUtility", "hasNotchInScreen Exception");
            isNotchSizeRead = false;
        }
        return isNotchSizeRead;
    }

    public static int[] getNotchSize(Context context) {
        // Starts as {0, 0}. The size is read by reflection from a vendor class loaded by name, and
        // its static method is invoked with the class as receiver. Any failure, such as the class
        // being absent on the device, is swallowed and leaves {0, 0}.
        int[] ret = new int[] {
            0, 0
        };
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean isOppoR9km() {
        return "OPPO R9km".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isVivoX7() {
        return "vivo X7".equalsIgnoreCase(Build.MODEL);
    }

    public static ShiftPageViewController getShiftViewController() {
        ZLAndroidWidget widget = getQuabeVel();
        if (null != widget) {
            return widget.getShiftViewController();
        }
        return null;
    }

    public static int getMinAdHeight(PageItem page, int minBottomHeight) {
        if (page == null) {
            return 0;
        }
        // Example: three lines with height 40 and gap 10 each give 150, and an extra height of 20
        // brings that to 170. With minBottomHeight 120 the result is 120. A page with no
        // measurable lines returns minBottomHeight itself.
        int pageHeight = getChapterContentHeight(page);
        if (pageHeight <= 0) {
            return minBottomHeight;
        }
        ReaderTextPageView controller = getBookController();
        int extraHeight = 0;
        if (controller != null) {
            extraHeight = controller.getExtraHeight();
        }
        return Math.min(pageHeight + extraHeight, minBottomHeight);
    }

    public static int getTotalChapterHeight(PageItem page) {
        if (page == null) {
            return 0;
        }
        // Uses the same sum as getMinAdHeight but has no upper bound. An empty or unmeasurable
        // page gives 0 here, where getMinAdHeight would give minBottomHeight.
        int pageHeight = getChapterContentHeight(page);
        if (pageHeight <= 0) {
            return 0;
        }
        ReaderTextPageView controller = getBookController();
        int extraHeight = 0;
        if (controller != null) {
            extraHeight = controller.getExtraHeight();
        }
        return pageHeight + extraHeight;
    }

    public static int getChapterContentHeight(PageItem page) {
        if (page == null) {
            return 0;
        }
        try {
            ArrayList<TextLine> lines = page.lines;
            if (lines == null || lines.size() == 0) {
                return 0;
            }
            int totalHeight = 0;
            for (int i = 0; i < lines.size(); i++) {
                TextLine line = lines.get(i);
                // Each line adds its height plus its gap, and a null line adds nothing. A null or
                // empty lines list returns 0 before this loop runs.
                totalHeight += (line == null ? 0 : line.height + line.gap);
            }
            return totalHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static BookModel getCatalogData() {
        ReaderController controller = getReaderController();
        if (controller == null) {
            return null;
        }
        // The catalog model is the textModel of the controller's current page view. A missing
        // controller or a missing current model gives null.
        ReaderTextPageView c = controller.getCurrentModel();
        if (c == null) {
            return null;
        }
        return c.textModel;
    }

    public static int getDimen34() {
        // ReaderMenuHost.mInstance is cast to ZLibrary to resolve the dimension, so it must be set
        // before this is called. getDimen52_5 makes the same cast.
        return ((ZLibrary) ReaderMenuHost.mInstance).getDimensionPixelSize(R.dimen.dimen_34dp);
    }

    public static BookCatalog getCatalogList() {
        BookModel catalogData = getCatalogData();
        if (catalogData == null) {
            return null;
        }
        return catalogData.bookDirectory;
    }

    public static ChapterInfo getCatalogItem(int chapterInex) {
        BookModel catalogData = getCatalogData();
        if (catalogData == null) {
            return null;
        }
        BookCatalog directory = catalogData.bookDirectory;
        if (directory == null) {
            return null;
        }
        // Looks the index up in bookDirectory. getCatalogInfo reads sourceDirectory instead, and
        // the two can hold different lists.
        return directory.getChapter(chapterInex);
    }

    public static ReaderTextPageView getBookController() {
        ReaderEngine controller = getReaderController();
        if (controller == null) {
            return null;
        }
        ReaderTextPageView content = controller.progressTracker;
        // Returns the controller's progressTracker only when it is a ReaderTextPageView; any other
        // value gives null.
        if (content == null || !(content instanceof ReaderTextPageView)) {
            return null;
        }
        return (ReaderTextPageView) content;
    }

    public static boolean isLandscape() {
        ZLibrary Instance = ZLibrary.Instance();
        // True only when the library instance exists and its orientation option's value is exactly
        // "landscape".
        return Instance != null && Instance.getOrientationOption().getValue().equals("landscape");
    }

    public static boolean isReaderContextReady() {
        Context context = getReaderContext();
        if (context == null) {
            return false;
        }
        // False when there is no reader widget context. Otherwise CidUtils decides whether that
        // context is usable.
        return CidUtils.isContextReady(context);
    }

    public static View getChapterEndCommentView() {
        if (!isReaderReady()) {
            return null;
        }
        ReaderController reader = getReaderController();
        // Needs an open book, a controller with a book, the current page and the bridge. It sends
        // {"gid": novel id, "cid": chapter index converted by CidUtils} and returns whatever view
        // the bridge builds. A JSON error or a bridge error leaves the result null.
        if (reader != null && reader.book != null) {
            String bookId = reader.book.getNovelId();
            PageItem page = getCurrentChapter();
            if (page != null) {
                String cid = CidUtils.toCid(page.chapterIndex);
                AdBridge nc = getNovelBridge();
                if (nc != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("gid", bookId);
                        jsonObject.put("cid", cid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        return nc.getReaderView("GET_CHAPTER_END_COMMENT_VIEW", jsonObject);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /** The catalog entry's data that the chapter item does not take from its constructor. */
    public static void bindChapterInfo(app.chapter.Chapter item, ChapterInfo info) {
        item.flags = info.flags;
    }

    public static void applyChapterRange(Chapter novel, ChapterInfo catalog) {
        // Assigns the reference, so the chapter and the catalog entry share one ChapterRange
        // object. Later edits through either of them show in both.
        novel.range = catalog.contentRange;
    }

    public static void mergeChapterInfo(ChapterInfo catalogInfo, Chapter novel, ChapterInfo catalog) {
        ChapterRange chapterContent = null;
        // Prefers the chapter's own range and falls back to the catalog's. When the chapter's
        // range is used, that same object is modified in place.
        if (novel == null || novel.range == null) {
            if (!(catalog == null || catalog.contentRange == null)) {
                chapterContent = catalog.contentRange;
            }
        } else {
            chapterContent = novel.range;
        }
        if (chapterContent != null) {
            // The catalog's start and end offsets always replace those of the chosen range.
            // Example: the chapter range 0..500 with catalog range 120..900 becomes 120..900, and
            // catalogInfo then points at the chapter's object.
            if (!(catalog == null || catalog.contentRange == null)) {
                chapterContent.startOffset = catalog.contentRange.startOffset;
                chapterContent.endOffset = catalog.contentRange.endOffset;
            }
            catalogInfo.contentRange = chapterContent;
        }
    }

    public static BookCatalog getCatalogInfo() {
        BookModel data = getCatalogData();
        if (data == null) {
            return null;
        }
        // Returns the source directory, which the update routines below edit. getCatalogList
        // returns bookDirectory instead.
        return data.sourceDirectory;
    }

    public static String getJsonString(String jsonStr, String key) {
        String str = "";
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(key)) {
            return str;
        }
        try {
            // Returns "" when either input is empty or the JSON cannot be parsed. optString also
            // gives "" for a missing key, so callers only ever see a non-null string.
            return new JSONObject(jsonStr).optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void putExtraParam(String key, String value) {
        // Pairs with an empty key or an empty value are ignored without error. The map is created
        // on the first accepted pair, under the same class lock that getExtraParams uses.
        synchronized (ReaderUtility.class) {
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                if (extraParams == null) {
                    extraParams = new HashMap<>();
                }
                extraParams.put(key, value);
            }
        }
    }

    public static String queryReaderValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Only two keys are answered: "cid" returns a chapter id string and "is_ad_showing"
        // returns "1" or "0". Any other key, and an empty key, returns null.
        if (!key.equals("is_ad_showing")) {
            if (!key.equals("cid")) {
                return null;
            }
            String cid = null;
            BookModel c3 = getCatalogData();
            if (c3 != null) {
                BookCatalog directory2 = c3.bookDirectory;
                if (directory2 != null) {
                    int chapterIndex;
                    // In shift mode the chapter index comes from the shift controller. Otherwise
                    // it comes from the current page of the book controller, and null is returned
                    // when that page is unavailable.
                    if (ShiftPageViewController.isEnabled() && getShiftViewController() != null) {
                        chapterIndex = getShiftViewController().getCurrentChapterIndex();
                    } else {
                        ReaderTextPageView bookController = getBookController();
                        if (bookController == null) {
                            return cid;
                        }
                        PageItem pageItem2 = bookController.getCurrentPage();
                        if (pageItem2 == null) {
                            return cid;
                        }
                        chapterIndex = pageItem2.chapterIndex;
                    }
                    ChapterInfo chapter2 = directory2.getChapter(chapterIndex);
                    if (chapter2 != null) {
                        // Uses the catalog entry's chapterId when it is non-empty. Otherwise it
                        // falls back to the "cid" field inside the entry's extraInfo JSON, which
                        // is "" when that field is absent.
                        cid = !TextUtils.isEmpty(chapter2.chapterId) ? chapter2.chapterId : getJsonString(chapter2.extraInfo, "cid");
                    }
                }
            }
            return cid;
        }
        boolean z = false;
        // In shift mode the answer is whether any visible list row holds an AD page. In page mode
        // the answer is the ad manager's initial-state flag.
        if (ShiftPageViewController.isEnabled()) {
            ShiftPageViewController shiftController = getShiftViewController();
            if (shiftController != null && shiftController.listView != null && shiftController.adapter != null && getNovelBridge() != null) {
                int oneInx = shiftController.listView.getFirstVisiblePosition();
                int oneCount = shiftController.listView.getChildCount();
                for (int oneIdx = 0; oneIdx < oneCount; oneIdx++) {
                    // Adapter positions are the first visible position plus the child offset.
                    // Example: with first visible 4 and 3 children, the items at 4, 5 and 6 are
                    // checked, and the loop stops at the first AD item.
                    PageItem item = shiftController.adapter.getItem(oneInx + oneIdx);
                    if (item != null && item.type == PageErrorType.AD) {
                        z = true;
                        break;
                    }
                }
            }
        } else {
            z = getNetAd().isInitialState();
        }
        return z ? "1" : "0";
    }



    public static String getChapterTrackInfo(int chapterIndex) {
        BookCatalog catalogInfo = getCatalogList();
        // Indexes outside 0..size-1 and a missing catalog give "". Example: index 3 with version 2
        // and a valid range gives the CidUtils id of 3, then ":2:1:3".
        if (catalogInfo == null || chapterIndex < 0 || chapterIndex >= catalogInfo.chapters.size()) {
            return "";
        }
        ChapterInfo catalog = catalogInfo.getChapter(chapterIndex);
        if (catalog == null) {
            return "";
        }
        return CidUtils.toCid(chapterIndex) + ":" + catalog.version + ":" + (catalog.hasValidRange() ? "1" : "0") + ":" + chapterIndex;
    }

    public static String getChapterKey(PageItem pageItem) {
        if (pageItem == null) {
            return null;
        }
        // The key is the chapter index and chapter offset joined by a colon. Example: chapter 12
        // at offset 340 gives "12:340", and a null page gives null.
        return new StringBuilder().append(pageItem.chapterIndex).append(":").append(pageItem.chapterOffset).toString();
    }

    public static JSONObject buildPositionJson(PageItem markPage) {
        try {
            ReaderController controller = getReaderController();
            // A null page means the current page. The whole body runs inside a handler for
            // Exception, so a null controller or a page that cannot be found makes the method
            // return null instead of throwing.
            if (markPage == null) {
                markPage = getCurrentChapter();
            }
            String gid = null;
            if (controller.book != null) {
                gid = controller.book.getNovelId();
            }
            String cid = controller.getCurrentChapterId();
            int si = 0;
            int ei = 0;
            // si and ei are the offsets of the first and last words on the page's layout. Each
            // stays 0 when the layout or its element is missing or is not a TextWord.
            TextLayout layer = markPage.layer;
            if (!(layer == null || layer.first() == null || layer.first().element == null)) {
                TextElement fe = layer.first().element;
                if (fe instanceof TextWord) {
                    si = ((TextWord) fe).offset;
                }
            }
            if (!(layer == null || layer.last() == null || layer.last().element == null)) {
                TextElement le = layer.last().element;
                if (le instanceof TextWord) {
                    ei = ((TextWord) le).offset;
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", gid);
            jsonObject.put("cid", cid);
            jsonObject.put("si", si);
            jsonObject.put("ei", ei);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void handleNativeCommand(String msg, String msgContent) {
        LiteReaderActivity barActivity;
        FBReader reader;
        FBReader reader2;
        // Routes host messages by name, and any name not matched below goes to
        // ReaderMessageHandler. Each branch returns directly, so at most one action runs per
        // message.
        switch (msg) {
            case "finish_fbreader":
                reader = getFBReader();
                if (reader != null) {
                    reader.finish();
                    return;
                }
                return;
            case "show_debug_dialog":
                if (getLiteReaderActivity() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getLiteReaderActivity());
                builder.setTitle("Transmessage").setMessage(msgContent);
                builder.setPositiveButton("关闭", new DialogDismissClickListener());
                builder.show();
                return;
            case "bookRecommendMetaData":
                if (getLiteReaderActivity() != null) {
                    getLiteReaderActivity().setRecommendMetaData(msgContent);
                    return;
                }
                return;
            case "update_vip_menu":
                reader2 = getFBReader();
                if (reader2 == null) {
                    return;
                }
                reader2.runOnUiThread(new ToolbarRefreshRunnable(getMenuController()));
                return;
            case "HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD":
            case "HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY":
                // Both tail-ad hide messages send state 3 to the chapter-tail ad's state machine,
                // the same state that resetAdState sends.
                BraveLia.getInstance().dispatchState(3);
                return;
            case "updateCatalogInfo":
                updateCatalogInfo(msgContent);
                return;
            case "updateCatalogGroupInfo":
                updateCatalogGroupInfo(msgContent);
                return;
            case "updateCatalogGroupChildInfo":
                updateCatalogGroupChildInfo(msgContent);
                return;
            case "reload":
                reader2 = getFBReader();
                if (reader2 != null) {
                    // Pages are reset before the book is reopened, so the reopen lays out the book
                    // again instead of reusing the old pages.
                    reader2.resetPages();
                    reader2.reopenBook();
                    return;
                }
                return;
            case "callshowlastpage":
                LastPageHelper.showLastPageDefault();
                return;
            case "request_word_data":
                updateWordData(msgContent);
                return;
            case "show_hypertext_ad":
                HyperLinkTextManager.showHypertextAd(msgContent);
                return;
            case "updateAdBitmap":
                getNetAd().captureSnapshot();
                return;
            case "adShowState":
                // In shift mode msgContent is a chapter index, and an ad page is inserted after
                // that chapter unless it is the last one. Example: with 10 chapters, "9" inserts
                // nothing and "4" inserts after chapter 4.
                if (ShiftPageViewController.isEnabled()) {
                    try {
                        int state = Integer.parseInt(msgContent);
                        ShiftPageViewController shiftPageView = getShiftViewController();
                        if (!(shiftPageView == null || shiftPageView.adapter == null)) {
                            BookCatalog list = getCatalogList();
                            if (list != null && state != list.chapters.size() - 1) {
                                shiftPageView.adapter.insertAdPageAfterChapter(state);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // In page mode msgContent is an ad state number that goes straight to the ad
                // manager. Text that is not a number is caught and ignored.
                try {
                    int state2 = Integer.parseInt(msgContent);
                    ReaderLog.logDebugWithTag("adInside", "s5 : host notify ad show State：0-show 1-to 2-from 3-hide " + state2);
                    getNetAd().dispatchState(state2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case "clear_banner_ad":
                // Shift mode locks the page state and sends state 3 to the banner ad. Page mode
                // asks the controller to refresh its view with mode 2.
                if (ShiftPageViewController.isEnabled()) {
                    ShiftPageViewController.pageStateLocked = true;
                    BannerAdManager.getInstance().dispatchState(3);
                    return;
                }
                ReaderController reader3 = getReaderController();
                if (reader3 == null) {
                    return;
                }
                reader3.refreshView(2);
                return;
            case "buy_success_to_refresh_reader":
                FBReader fBReader = getFBReader();
                if (fBReader != null) {
                    fBReader.redrawAfterPurchase();
                    return;
                }
                return;
            case "resetAndRepaint":
                repaintReader(false);
                return;
            case "7daysfree":
                // Redraws the pages so that changed access rights show. Shift mode rebinds the
                // visible pages, while page mode resets the widget and posts a repaint.
                if (ShiftPageViewController.isEnabled()) {
                    ShiftPageViewController shiftPageViewController = getShiftViewController();
                    if (shiftPageViewController == null) {
                        return;
                    }
                    shiftPageViewController.bindVisiblePages();
                    return;
                }
                ZLAndroidWidget widget = getQuabeVel();
                if (widget == null) {
                    return;
                }
                widget.reset();
                widget.postRepaint();
                return;
            case "updatePiratedReaderCacheInfo":
                try {
                    // dataType selects the update: 0 sets chapter titles, 1 sets titles within a
                    // catalog group, 2 sets a title from chapter content data, and any other value
                    // does nothing. Parse errors are swallowed without logging.
                    JSONObject jsonObject = new JSONObject(msgContent);
                    int catalogType = jsonObject.optInt("dataType");
                    String catalogData = jsonObject.optString("cacheData");
                    switch (catalogType) {
                        case 0:
                            updateChapterTitles(catalogData);
                            return;
                        case 1:
                            updateCatalogTitles(catalogData);
                            return;
                        case 2:
                            updateChapterContent(catalogData);
                            return;
                        default:
                            return;
                    }
                } catch (Exception e3) {
                    return;
                }
            case "jump_chapter_for_lite":
                barActivity = getLiteReaderActivity();
                if (barActivity != null) {
                    LiteReaderActivity.jumpToChapter(barActivity, Integer.parseInt(msgContent));
                    return;
                }
                return;
            case "reader_update_offline_entrance":
                reader = getFBReader();
                if (reader != null) {
                    reader.runOnUiThread(new MainMenuRefreshTask(getMenuController()));
                    return;
                }
                return;
            case "finish_bdreader":
                barActivity = getLiteReaderActivity();
                if (barActivity != null) {
                    barActivity.finish();
                    return;
                }
                return;
            case "turn_to_next_page":
                turnToNextPage();
                return;
            default:
                // Names not handled here, and names that fall through from the cases above, are
                // handed to the shared message handler with their content.
                ReaderMessageHandler.getInstance().handleMessage(msg, msgContent);
                return;
        }
    }

    public static LiteReaderActivity getLiteReaderActivity() {
        ZLibrary Instance = ZLibrary.Instance();
        // Returns null unless the library instance is a ReaderApp, because only a ReaderApp can
        // supply the lite activity.
        if (Instance != null && (Instance instanceof ReaderApp)) {
            return ((ReaderApp) Instance).getLiteReaderActivity();
        }
        return null;
    }

    public static void turnToNextPage() {
        FBReader reader = getFBReader();
        ReaderController controller = getReaderController();
        if (reader != null && controller != null) {
            ScrollState positionModel = controller.scrollState;
            if (positionModel != null) {
                // Scrolls forward right to left at the user's animation speed. In shift mode with
                // attachment suspended, the FBReader activity is also asked to turn, but only when
                // the controller allows a next page.
                controller.scrollPage(ChapterPosition.next, ScrollDirection.rightToLeft, positionModel.animationSpeedOption.getValue());
                if (ShiftPageViewController.isEnabled() && ShiftPageViewController.attachSuspended) {
                    if (((ReaderApp) ZLibrary.Instance()) == null) {
                        return;
                    }
                    if (controller.canTurnToNextPage()) {
                        reader.turnToNextPage(true);
                    }
                }
            }
        }
    }

    public static MenuViewController getMenuController() {
        ReaderApp Instance = (ReaderApp) ZLibrary.Instance();
        if (Instance == null) {
            return null;
        }
        ZLAndroidWidget d = Instance.getAndroidWidget();
        // The widget is only asked for a menu controller when it is a ZLAndroidWidget. A null
        // widget fails that instanceof test and gives null.
        if (d instanceof ZLAndroidWidget) {
            return d.getMenuController();
        }
        return null;
    }

    private static void updateWordData(String msgContent) {
        // The word list is cleared before parsing. If "page_limit" is missing, optString gives "",
        // Integer.parseInt throws, and the list stays empty with pageLimit unchanged.
        HyperLinkTextManager.words.clear();
        try {
            int newSpace;
            JSONObject j = new JSONObject(msgContent);
            // The limit is parsed before the list is read, so a bad limit skips the words even
            // when a valid "list" array is present.
            HyperLinkTextManager.pageLimit = Integer.parseInt(j.optString("page_limit"));
            JSONArray t = j.optJSONArray("list");
            if (t != null) {
                int n = t.length();
                List<String> newData = new ArrayList<>(n);
                newSpace = 0;
                while (newSpace < n) {
                    newData.add(t.optString(newSpace));
                    newSpace++;
                }
                HyperLinkTextManager.words.addAll(newData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void repaintReader(boolean isSwitchTheme) {
        ReaderController reader = getReaderController();
        if (reader != null) {
            ZLAndroidWidget widget = reader.getWidget();
            if (widget != null) {
                // The current page is re-rendered only when the theme changes. The four
                // neighbouring positions are prefetched on every call, so a plain repaint keeps
                // the cached pages around the current one fresh.
                if (isSwitchTheme) {
                    widget.getBitmapManager().prefetch(ChapterPosition.current);
                }
                widget.getBitmapManager().prefetch(ChapterPosition.next);
                widget.getBitmapManager().prefetch(ChapterPosition.previous);
                widget.getBitmapManager().prefetch(ChapterPosition.more_previous);
                widget.getBitmapManager().prefetch(ChapterPosition.more_next);
                // getCurrentChapter can return null; the page fields are then left alone.
                PageItem data = getCurrentChapter();
                if (data != null) {
                    // The line cursor goes back to 0. reachedEnd stays true once set, and
                    // otherwise it becomes true when currentLine is at or below 0 or at or past
                    // lineCount. Example: currentLine 0 sets it, and currentLine 5 of 20 leaves it
                    // false.
                    data.lineCursor = 0;
                    if (data.reachedEnd) {
                        data.reachedEnd = true;
                    } else {
                        data.reachedEnd = data.currentLine <= 0 || data.currentLine >= data.lineCount;
                    }
                }
                widget.repaint();
                BannerAdManager.getInstance();
            }
        }
    }

    public static PageItem getCurrentChapter() {
        // The page comes from the shift controller in shift mode and from the book controller in
        // page mode. It is null when the source for the active mode is missing.
        if (ShiftPageViewController.isEnabled()) {
            ShiftPageViewController masker = ShiftPageViewController.getShiftViewController();
            if (masker != null) {
                return masker.getCurrentPageItem();
            }
        } else {
            ReaderTextPageView masker2 = getBookController();
            if (masker2 != null) {
                return masker2.getCurrentPage();
            }
        }
        return null;
    }

    public static void updateCatalogTitles(String cacheData) {
        if (cacheData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cacheData);
                String menuId = jsonObject.optString("menuUrl");
                // getJSONArray throws when "catalogList" is absent, and the catch then ends the
                // call. Only groups whose bookId equals menuUrl are searched.
                JSONArray catalogList = jsonObject.getJSONArray("catalogList");
                BookCatalog catalogInfo = ReaderBookRepository.getInstance().modelList.sourceDirectory;
                if (catalogInfo != null && catalogList != null && menuId != null) {
                    List<ChapterList> catalogGroups = catalogInfo.chapterList;
                    if (catalogGroups != null) {
                        for (ChapterList group : catalogGroups) {
                            if (menuId.equals(group.bookId)) {
                                List<ChapterInfo> catalogs = group.chapters;
                                for (int k = 0; k < catalogList.length(); k++) {
                                    JSONObject catalog = catalogList.getJSONObject(k);
                                    if (catalog != null) {
                                        String url = catalog.getString("url");
                                        String title = catalog.getString("title");
                                        for (int t = 0; t < catalogs.size(); t++) {
                                            ChapterInfo c = catalogs.get(t);
                                            if (url != null && url.equals(c.chapterId)) {
                                                c.chapterName = title;
                                                // Returns right after the first match, so at most
                                                // one title changes per call. Example: if the first
                                                // listed url matches, later entries in the array are
                                                // never read.
                                                return;
                                            }
                                        }
                                    }
                                }
                                group.chapters = catalogs;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void updateCatalogInfo(String msgContent) {
        try {
            BookCatalog bookInfos = ReaderBookRepository.getInstance().modelList.sourceDirectory;
            BookCatalog bookInfo1 = ReaderBookRepository.getInstance().modelList.bookDirectory;
            if (bookInfos != null) {
                int j;
                ChapterInfo hd;
                // A null message marks the source catalog for reload and tells the lite activity,
                // with a null list and true, that a full reload is needed.
                if (msgContent == null) {
                    bookInfos.needsReload = true;
                    LiteReaderActivity m = getLiteReaderActivity();
                    if (m != null) {
                        m.onCatalogUpdated(null, true);
                    }
                    return;
                }
                List<ChapterInfo> catalogs = bookInfos.chapters;
                if (!(catalogs == null || catalogs.size() == 0)) {
                    List<ChapterInfo> catalogs1 = null;
                    if (bookInfo1 != null) {
                        catalogs1 = bookInfo1.chapters;
                    }
                    JSONArray catalogList = new JSONArray(msgContent);
                    List<String> m2 = new ArrayList<>();
                    boolean firstPage = true;
                    for (int k = 0; k < catalogList.length(); k++) {
                        JSONObject catalog = catalogList.getJSONObject(k);
                        if (catalog != null) {
                            String url = catalog.getString("url");
                            String title = catalog.getString("title");
                            // Skips entries whose url equals the id of the first chapter when that
                            // id is already set, so an entry that repeats the first chapter is not
                            // added again.
                            if (TextUtils.isEmpty(((ChapterInfo) catalogs.get(0)).chapterId) || !url.equals(((ChapterInfo) catalogs.get(0)).chapterId)) {
                                ChapterInfo info;
                                // While firstPage is true, each entry fills the first chapter that
                                // has an empty id. Once no chapter has an empty id, the entry is
                                // appended and firstPage turns false. Example: slots A and B empty
                                // with urls u1, u2, u3 give A=u1, B=u2, and u3 appended.
                                if (firstPage) {
                                    boolean isFilled = false;
                                    j = 0;
                                    while (j < catalogs.size()) {
                                        hd = (ChapterInfo) catalogs.get(j);
                                        if (TextUtils.isEmpty(hd.chapterId)) {
                                            hd.chapterId = url;
                                            hd.chapterName = title;
                                            isFilled = true;
                                            break;
                                        }
                                        j++;
                                    }
                                    // The new entry is added to both the source list and the book
                                    // directory list, so both catalogs receive the same
                                    // ChapterInfo object.
                                    if (!isFilled) {
                                        info = new ChapterInfo(false);
                                        info.chapterId = url;
                                        info.chapterName = title;
                                        catalogs.add(info);
                                        if (catalogs1 != null) {
                                            catalogs1.add(info);
                                        }
                                        firstPage = false;
                                    }
                                } else {
                                    info = new ChapterInfo(false);
                                    info.chapterId = url;
                                    info.chapterName = title;
                                    catalogs.add(info);
                                    if (catalogs1 != null) {
                                        catalogs1.add(info);
                                    }
                                }
                                // Collects the title of each entry that was not skipped, whether
                                // it filled a slot or was appended. These titles go to the lite
                                // activity.
                                m2.add(title);
                            }
                        }
                    }
                    LiteReaderActivity readerActivity = getLiteReaderActivity();
                    if (readerActivity != null) {
                        // The false flag, as opposed to the true sent for a null message, tells
                        // the activity to merge these titles instead of reloading.
                        readerActivity.onCatalogUpdated(m2, false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void updateChapterTitles(String msgContent) {
        try {
            BookCatalog catalogInfo = ReaderBookRepository.getInstance().modelList.sourceDirectory;
            if (catalogInfo != null) {
                List<ChapterInfo> catalogs = catalogInfo.chapters;
                if (!(catalogs == null || catalogs.size() == 0)) {
                    // Searches the entire source chapter list and not one group. Like
                    // updateCatalogTitles, it returns after the first title it sets.
                    JSONArray catalogList = new JSONArray(msgContent);
                    for (int k = 0; k < catalogList.length(); k++) {
                        JSONObject catalog = catalogList.getJSONObject(k);
                        if (catalog != null) {
                            String url = catalog.getString("url");
                            String title = catalog.getString("title");
                            for (int t = 0; t < catalogs.size(); t++) {
                                ChapterInfo c = (ChapterInfo) catalogs.get(t);
                                if (url != null && url.equals(c.chapterId)) {
                                    c.chapterName = title;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void updateCatalogGroupInfo(String msgContent) {
        try {
            BookCatalog catalogInfo = ReaderBookRepository.getInstance().modelList.sourceDirectory;
            if (catalogInfo != null && msgContent != null) {
                // Builds a fresh group list: each element's "url" becomes the group's bookId and
                // its "title" becomes bookPath. A missing field throws JSONException, and the
                // catch leaves the old groups in place.
                List<ChapterList> catalogGroups = new ArrayList<>();
                JSONArray catalogGroupList = new JSONArray(msgContent);
                for (int k = 0; k < catalogGroupList.length(); k++) {
                    JSONObject catalogGroup = catalogGroupList.getJSONObject(k);
                    if (catalogGroup != null) {
                        String url = catalogGroup.getString("url");
                        String title = catalogGroup.getString("title");
                        ChapterList group = new ChapterList();
                        group.bookPath = title;
                        group.bookId = url;
                        catalogGroups.add(group);
                    }
                }
                catalogInfo.chapterList = catalogGroups;
                // The new groups replace the old ones completely, and the catalog state is set to
                // 2 before the activity refreshes.
                catalogInfo.state = 2;
                LiteReaderActivity m = getLiteReaderActivity();
                if (m != null) {
                    m.refreshCatalog();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void updateCatalogGroupChildInfo(String msgContent) {
        if (msgContent != null) {
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                String menuId = jsonObject.optString("menuUrl");
                JSONArray catalogList = jsonObject.getJSONArray("catalogList");
                BookCatalog catalogInfo = ReaderBookRepository.getInstance().modelList.sourceDirectory;
                if (catalogInfo != null && catalogList != null && menuId != null) {
                    List<ChapterList> catalogGroups = catalogInfo.chapterList;
                    if (catalogGroups != null) {
                        List<ChapterInfo> catalogs = catalogInfo.chapters;
                        if (!(catalogs == null || catalogs.size() == 0)) {
                            for (ChapterList group : catalogGroups) {
                                // Only the first group whose bookId equals menuUrl is filled. The
                                // lite activity is refreshed even when no group matches.
                                if (menuId.equals(group.bookId)) {
                                    List<ChapterInfo> realCatalogs = new ArrayList<>();
                                    for (int k = 0; k < catalogList.length(); k++) {
                                        JSONObject catalog = catalogList.getJSONObject(k);
                                        if (catalog != null) {
                                            String url = catalog.getString("url");
                                            String title = catalog.getString("title");
                                            int t = 0;
                                            // Each entry takes the first source chapter whose id
                                            // is still empty. Filled chapters no longer match, so
                                            // entries occupy empty slots in order, and entries
                                            // beyond the last empty slot are dropped.
                                            while (t < catalogs.size()) {
                                                ChapterInfo c = (ChapterInfo) catalogs.get(t);
                                                if (TextUtils.isEmpty(c.chapterId)) {
                                                    c.chapterId = url;
                                                    c.chapterName = title;
                                                    realCatalogs.add(c);
                                                    break;
                                                }
                                                t++;
                                            }
                                        }
                                    }
                                    group.setChapters(realCatalogs);
                                    break;
                                }
                            }
                            LiteReaderActivity m = getLiteReaderActivity();
                            if (m != null) {
                                m.refreshCatalog();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void updateChapterContent(String msgContent) {
        try {
            BookCatalog catalogInfo = ReaderBookRepository.getInstance().modelList.sourceDirectory;
            if (catalogInfo != null) {
                List<ChapterInfo> catalogs = catalogInfo.chapters;
                if (catalogs != null && catalogs.size() != 0) {
                    JSONObject json = new JSONObject(msgContent);
                    String id = json.optString("cid");
                    String content = json.optString("content");
                    String titles = json.optString("title");
                    // Both cid and content must be non-empty, but only the title is written: the
                    // first chapter with that id gets chapterName set to "title". An empty title
                    // overwrites the name with "".
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content)) {
                        for (ChapterInfo cp : catalogs) {
                            if (id.equals(cp.chapterId)) {
                                cp.chapterName = titles;
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPageDanmu(PageItem pageItem) {
        // Sends the page's position JSON (the current page when pageItem is null) and schedules
        // the bullet-comment guide. This only happens when isAdAllowed passes and the bridge
        // exists.
        if (isAdAllowed()) {
            AdBridge novelBridge = getNovelBridge();
            if (novelBridge != null) {
                novelBridge.notifyReader("NOTIFY_SHOW_PAGE_DANMU", buildPositionJson(pageItem));
                DanmuGuide.getInstance().scheduleDelayedGuide();
            }
        }
    }

    public static int getAdTriggerCount(int num) {
        return getNetAd().getThreshold();
    }

    public static boolean isDefaultDark() {
        ReaderController controller = getReaderController();
        if (controller == null) {
            return false;
        }
        return "defaultDark".equals(controller.getColorProfile());
    }

    public static void onPageTurn() {
        // The reward video's show count rises with each turn, but only while rewards are enabled.
        pageTurnCounter++;
        RewardVideoConfig rewardVideo = RewardVideoConfig.getInstance();
        if (rewardVideo.rewardEnabled) {
            rewardVideo.showCount++;
        }
        if (pageTurnCounter > adPageInterval) {
            ReaderAdManager ads = getNetAd();
            int trigger = ads.getThreshold();
            if (trigger <= 0) {
                trigger = 5;
            }
            // The counter update runs ad_show_num times trigger times. Example: pageTurnCounter 7
            // with threshold 5 gives (7/5)+1 = 2 and 10 calls. A threshold of 0 or below is
            // treated as 5.
            int ad_show_num = (pageTurnCounter / trigger) + 1;
            int max_step = ad_show_num * trigger;
            for (int step = 0; step < max_step; step++) {
                ads.updateCounter(true);
            }
            // Resetting here means pageTurnCounter never stays above adPageInterval after a call.
            pageTurnCounter = 0;
        }
    }

    public static boolean isFreezeState() {
        // True only when the bridge flag "freezeState" is exactly "1". A missing bridge gives
        // null, which TextUtils.equals treats as not equal.
        return TextUtils.equals("1", getBridgeString("freezeState"));
    }

    public static boolean canShowAdForPage(PageItem pi) {
        ReaderController controller = getReaderController();
        if (controller != null && pi != null) {
            // An ad is refused only when the controller is loading and the page has reached its
            // end. Example: loading with reachedEnd false gives true, and a null controller or
            // null page also gives true.
            if (!controller.loadingFlag) {
                return true;
            }
            if (pi.reachedEnd) {
                return false;
            }
        }
        return true;
    }

    public static boolean isVoicePlayingNow() {
        ReaderController controller = getReaderController();
        // Any voice state other than STOP counts as playing, and a missing controller or voice
        // manager counts as not playing.
        if (!(controller == null || controller.voicePlayManager == null || controller.voicePlayManager.getState() == VoicePlayManager.State.STOP)) {
            return true;
        }
        return false;
    }

    public static long getReadDuration() {
        ReaderController controller = getReaderController();
        // Without a controller or voicePlayManager, only the accumulated time is counted.
        AdBridge nc = controller != null ? ReaderManager.getInstance(controller.appContext).launcher : null;
        // Starts from the accumulated reading seconds. It then adds the current voice session,
        // capped at 1800 seconds, and finally the bridge's flow time when a bridge exists.
        long totalReadDuration = ReaderTextPageView.accumulatedReadSeconds;
        if (controller != null && controller.voicePlayManager != null
                && controller.voicePlayManager.getState() == VoicePlayManager.State.PLAYING && VoicePlayManager.playStartTime != 0) {
            long k = (System.currentTimeMillis() - VoicePlayManager.playStartTime) / 1000;
            // Example: playback that started 2400 seconds ago adds only 1800. The extra time is
            // added only while the state is PLAYING and a start time has been recorded.
            if (k >= 1800) {
                k = 1800;
            }
            totalReadDuration += k;
        }
        if (nc != null) {
            return totalReadDuration + nc.getFlowTotalTime();
        }
        return totalReadDuration;
    }

    public static JSONObject buildPositionJsonNow() {
        return buildPositionJson(null);
    }

    public static void reportIntervalPage(String pageIndex) {
        // Reports the page only when a session id is set and a statistics listener is registered.
        if (!TextUtils.isEmpty(readerSessionId)) {
            app.inject.Logger dispatcher = StatisticManager.sInstance.statisticListener;
            if (dispatcher != null) {
                dispatcher.inject(ReaderEvents.EVENT_READER_INTERVAL_PAGE, pageIndex);
            }
        }
    }

    /**
     * Reports a reload of the reader's error page (type "click" for the retry button) as a reader
     * status event, with the open book's id and the shown chapter's id.
     */
    public static void reportReload(String type) {
        app.inject.Logger dispatcher = StatisticManager.sInstance.statisticListener;
        // Returns before touching the controller when no statistics listener exists. A missing
        // book id or a missing controller is reported as "".
        if (dispatcher == null) {
            return;
        }
        ReaderController controller = getReaderController();
        ReadProgress book = controller != null ? controller.getBookInfo() : null;
        String gid = book != null && book.id != null ? book.id : "";
        String cid = controller != null ? controller.getCurrentChapterId() : "";
        dispatcher.inject(ReaderEvents.EVENT_READER_PERFORMANCE_READER_STATUS, "reload", type, gid, cid);
    }

    public static boolean isAdAllowed() {
        // All five conditions must hold: the FBReader activity reports a pay preview showing, the
        // book is not a local text book, auto scroll is neither running nor frozen, and the ad
        // manager is not in its initial state.
        return isReaderInPreview() && !isVoiceBusy() && !AutoScroll.running && !AutoScroll.frozen && !getNetAd().isInitialState();
    }

    public static void showMenu() {
        Activity t = getFBReader();
        if (t != null) {
            // Posts a HideMenuRunnable built with the menu controller onto the UI thread. Nothing
            // is posted when no FBReader activity exists.
            t.runOnUiThread(new HideMenuRunnable(getMenuController()));
        }
    }

    public static PayPreviewController getPayPreviewController() {
        ZLAndroidWidget widget = getQuabeVel();
        if (widget != null) {
            return widget.getPayPreviewController();
        }
        return null;
    }

    public static void openBuyPage() {
        FBReader fBReader = getFBReader();
        if (fBReader != null) {
            // While auto scroll runs, the screen is kept on with no limit. Otherwise, if the
            // setting is enabled, Never keeps the screen on and every other option keeps it on for
            // that option's timeout.
            if (AutoScroll.running) {
                fBReader.keepScreenOn();
                return;
            }
            ReaderController controller = getReaderController();
            if (CidUtils.isSettingEnabled() && controller != null) {
                ScreenProtectTime scOpt = controller.screenProtectTimeOption.getValue();
                if (scOpt == ScreenProtectTime.Never) {
                    fBReader.keepScreenOn();
                } else {
                    fBReader.keepScreenOnFor(scOpt.timeout);
                }
            }
        }
    }

    public static boolean isReaderInPreview() {
        try {
            FBReader fBReader = getFBReader();
            if (fBReader != null) {
                return fBReader.isPayPreviewShowing();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long parseLongOrDefault(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // An empty string or one that does not parse as a long gives -1.
                // getLastReadPosition relies on this value for a bad time field.
                return Long.valueOf(str).longValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static Map<String, String> getExtraParams() {
        Map<String, String> map;
        synchronized (ReaderUtility.class) {
            // Each call merges the provider's current parameters and the feed item into the shared
            // map and returns that same map object, not a snapshot. Later calls therefore keep
            // adding to what callers already hold.
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            if (extraParamsProvider != null) {
                Map<String, String> params = extraParamsProvider.getExtraParams();
                if (!params.isEmpty()) {
                    extraParams.putAll(params);
                }
            }
            if (!TextUtils.isEmpty(feedItem)) {
                extraParams.put("feeditem", feedItem);
            }
            // Keys from the provider overwrite earlier values, and a non-empty feedItem then
            // overwrites any "feeditem" key that the provider supplied.
            map = extraParams;
        }
        return map;
    }

    public static void resetAdState() {
        // Both page counters are zeroed. Each ad that is in its initial state then gets state 3,
        // and one second later a ResetCallbackRunnable runs on the UI thread.
        getNetAd().pageCounter = 0;
        getNetAd().pageCounterAlt = 0;
        if (getNetAd().isInitialState()) {
            getNetAd().dispatchState(3);
        }
        if (BraveLia.getInstance().isInitialState()) {
            BraveLia.getInstance().dispatchState(3);
        }
        ThreadUtils.postDelayedOnUiThread(new ResetCallbackRunnable(), 1000);
    }

    public static boolean isVoiceBusy() {
        ReaderController controller = getReaderController();
        // True only when the controller reports a local text book; a missing controller counts as
        // not busy.
        if (controller != null && controller.isLocalTxt()) {
            return true;
        }
        return false;
    }

    public static boolean isTimeAdTrigger() {
        // Example: adPageInterval 3, a positive adIntervalTime and pageTurnCounter 6 give true,
        // while a counter of 7 gives false. A counter of 0 always gives false.
        return pageTurnCounter > 0 && adPageInterval > 0 && adIntervalTime > 0 && pageTurnCounter % adPageInterval == 0;
    }

    public static boolean canShowLegalBannerAd() {
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return false;
        }
        try {
            // The bridge's answer is cast to Boolean and unboxed. A null answer, an answer of
            // another type or a bridge error becomes false.
            return ((Boolean) nc.getReaderData("CHECK_CAN_SHOW_LEGAL_BANNER_AD", (Object) null)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isChapterReady(int catalogItemPosition) {
        BookModel navigationModel = getCatalogData();
        if (navigationModel == null || navigationModel.bookDirectory == null) {
            return true;
        }
        // A missing model or directory counts as ready, and so does an index past the last
        // chapter. A chapter whose source is READY or PREPARING returns false.
        ReadSource resultState = navigationModel.getHighlightAt(catalogItemPosition);
        int maxIndex = navigationModel.bookDirectory.chapters.size() - 1;
        if (catalogItemPosition > maxIndex) {
            return true;
        }
        if (resultState.equals(ReadSource.READY) || resultState.equals(ReadSource.PREPARING)) {
            return false;
        }
        return true;
    }

    public static void setDanmuUserOpen(Boolean isOpen) {
        AdBridge nc = getNovelBridge();
        if (nc != null) {
            // The bridge is told first. Only when the user turns comments on are the pages redrawn
            // and the current page's comments shown.
            nc.notifyReader("NOTIFY_SET_DANMU_USER_OPEN", isOpen);
            if (isOpen.booleanValue()) {
                FBReader fBReader = getFBReader();
                if (fBReader != null) {
                    fBReader.redrawPages();
                }
                showPageDanmu(null);
            }
        }
    }

    public static boolean isDanmuUserOpen() {
        AdBridge nc = getNovelBridge();
        if (nc != null) {
            // A null answer from the bridge cannot be unboxed, so this expects the bridge always
            // to return a Boolean for this key.
            return ((Boolean) nc.getReaderData("DANMU_IS_USER_OPEN", (Object) null)).booleanValue();
        }
        return false;
    }

    public static boolean needShowAd(String key) {
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return false;
        }
        // True only when the bridge answers the "need_show_ad" event with exactly "1".
        return "1".equals(nc.handleReaderEvent("need_show_ad", key));
    }

    public static boolean tryTriggerAd(int chapterPreCache, long theCount, boolean fromVideo) {
        // getReaderController() is dereferenced without a null check, so this must only run while a
        // controller exists.
        ReaderManager manager = ReaderManager.getInstance(getReaderController().appContext);
        // A chapter listed in the pay preview's itemIds skips the whole check and returns false,
        // as does a missing bridge or model.
        AdBridge nc = manager.launcher;
        BookModel model = getCatalogData();
        boolean ret = false;
        boolean isPayED = false;
        PayPreviewController pay = getPayPreviewController();
        if (pay != null) {
            isPayED = pay.itemIds != null ? pay.itemIds.contains(Integer.valueOf(chapterPreCache)) : false;
        }
        if (!(nc == null || model == null || isPayED)) {
            BookCatalog directory = model.bookDirectory;
            if (directory == null) {
                return false;
            }
            ChapterInfo info = directory.getChapter(chapterPreCache);
            if (info == null) {
                return false;
            }
            // The chapter id comes from the "cid" field in extraInfo, and from the content range's
            // cid when that field is empty. Without any id the method returns false before
            // preparing the chapter.
            String cid = getJsonString(info.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ChapterRange tmpRange = info.contentRange;
                if (tmpRange != null) {
                    cid = tmpRange.cid;
                }
            }
            if (TextUtils.isEmpty(cid)) {
                return false;
            }
            try {
                // The chapter is prepared before the threshold checks, so preparation happens even
                // when the method later returns false.
                nc.prepareChapter(chapterPreCache);
                int trigger = getNetAd().getThreshold();
                // A threshold of 0 or below, a negative count, or a zero count on chapter 0
                // returns false.
                if (trigger <= 0 || theCount < 0 || (theCount == 0 && chapterPreCache == 0)) {
                    return false;
                }
                if (isTimeAdTrigger()) {
                    // The alternate page counter is taken as an absolute value before the modulo
                    // with adIntervalTime. Example: a counter of -6 with interval 3 gives 6 % 3 =
                    // 0, which passes in page mode.
                    long ct = Math.abs(getNetAd().pageCounterAlt);
                    // shift mode triggers on the count threshold, page mode on the time interval
                    if ((!ShiftPageViewController.isEnabled() || theCount < trigger)
                            && (ShiftPageViewController.isEnabled() || ct % adIntervalTime != 0)) {
                        return ret;
                    }
                    if (fromVideo) {
                        nc.notifyChapterAd(cid);
                    }
                } else {
                    // In page mode the count must be a multiple of the threshold, and a count of 0
                    // passes only while the ad manager is capped. Example: threshold 5 with count
                    // 10 passes and count 7 returns false; in shift mode any count of 5 or more
                    // passes.
                    if ((!ShiftPageViewController.isEnabled() || theCount < trigger)
                            && (ShiftPageViewController.isEnabled() || theCount <= 0 && !getNetAd().capped || theCount % trigger != 0)) {
                        return ret;
                    }
                    if (fromVideo) {
                        nc.notifyChapterAd(cid);
                    }
                }
                // Reached only after the mode-specific test passes. The host is told about the
                // chapter ad only when fromVideo is true, but the method returns true either way.
                ret = true;
            } catch (Exception e) {
                ReaderLog.logErrorWithTag("ReaderUtility", e.getMessage());
            }
        }
        return ret;
    }

    public static String getLastReadPosition() {
        String lastPosition = "";
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return lastPosition;
        }
        String kl = nc.getLastPosition();
        if (TextUtils.isEmpty(kl)) {
            return lastPosition;
        }
        // A value without a colon, or with more than one colon, is returned as is. "title:seconds"
        // is turned into a countdown by formatFreeTime, and that result can be null.
        String[] spl = kl.split(":");
        if (spl.length == 1) {
            return kl;
        }
        if (spl.length == 2) {
            return formatFreeTime(spl[0], parseLongOrDefault(spl[1]));
        }
        return kl;
    }

    public static void clearDanmu() {
        // Runs only while the ad manager is not in its initial state. It resends the page comment
        // notification with the current position and clearDanmu set to true.
        if (!getNetAd().isInitialState()) {
            AdBridge nc = getNovelBridge();
            if (nc != null) {
                JSONObject obj = buildPositionJsonNow();
                if (obj != null) {
                    try {
                        obj.put("clearDanmu", true);
                        nc.notifyReader("NOTIFY_SHOW_PAGE_DANMU", obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void reportTurnPageForward() {
        // The bridge receives "1" for a forward turn here and "0" from reportTurnPageBack.
        callBridge("reader_on_turn_page", String.valueOf(1));
    }

    public static void reportScrollState(int state) {
        callBridge("reader_onScrollStateChanged", String.valueOf(state));
    }

    public static void showToast(String msg) {
        FBReader reader = getFBReader();
        Context context = getReaderContext();
        // Shows the toast only when both the FBReader activity and the widget context exist.
        if (context != null && reader != null) {
            CidUtils.showTypedToast(context, "normal", msg);
        }
    }

    public static String callBridge(String method, String paramsJson) {
        AdBridge nc = getNovelBridge();
        if (nc == null) {
            return null;
        }
        return nc.handleReaderEvent(method, paramsJson);
    }

    public static void reportTurnPageBack() {
        callBridge("reader_on_turn_page", String.valueOf(0));
    }

    public static boolean isLegalDayNightClicked() {
        // Reads the flag from the private "sp_novel" preferences and defaults to false. The
        // controller is dereferenced directly, so a controller must exist when this is called.
        SharedPreferences sharedPreferences = getReaderController().appContext.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", false);
    }

    /** The 1-based number of the page at pageIndex within its chapter. */
    public static int getPageNumber(PageItem page, int pageIndex) {
        return pageIndex + 1;
    }

    /** Whether the reader scrolls continuously (read mode scroll) instead of turning pages. */
    public static boolean isContinuousMode() {
        ReaderController controller = getReaderController();
        return controller != null && controller.getReadMode() == ReadMode.scroll;
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Looks the platform's boolean resource up by name. An id of 0 means the resource does not
        // exist, and the result is then false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /** The navigation bar's size in px: {width, height}. */
    public static int[] getNavigationBarSize(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The width is the full display width and the height is the platform's navigation bar
        // height, which is 0 when the resource is not found.
        int height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        return new int[]{resources.getDisplayMetrics().widthPixels, height};
    }

    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        // A click counts as fast when strictly between 0 and interval milliseconds have passed
        // since the last accepted click. Example: with interval 500, clicks at 1000, 1300 and 1600
        // are accepted, rejected, then accepted, because the rejected click does not move
        // lastClickTime.
        long elapsed = now - lastClickTime;
        if (0L < elapsed && elapsed < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getDimen52_5() {
        return ((ZLibrary) ReaderMenuHost.mInstance).getDimensionPixelSize(R.dimen.dimen_52_5dp);
    }

    private static ReaderAdManager getNetAd() {
        return ReaderAdManager.getInstance();
    }

    public static String formatFreeTime(String title, long time) {
        Context context = getReaderContext();
        if (context == null) {
            return title;
        }
        // Without a context the bare title is returned. Otherwise time is an absolute epoch value
        // in seconds, and the prefix string is appended to the title.
        String resultStr = StringUtils.newBuilder(title).append(context.getResources().getString(R.string.bdreader_free_doc_prefix)).toString();
        long remaining = time - System.currentTimeMillis() / 1000;
        if (remaining <= 60) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Returns null when 60 seconds or less remain. Example: 3000 seconds left gives 50
        // minutes, shown as the prefix followed by "50" and the minute unit.
        long curTime = remaining / 60;
        String minuteStr = context.getResources().getString(R.string.bdreader_free_doc_minute);
        if (curTime < 60) {
            return builder.append(resultStr).append(curTime).append(minuteStr).toString();
        }
        long aMinute = curTime / 60;
        long minute = curTime - (60 * aMinute);
        String hourStr = context.getResources().getString(R.string.bdreader_free_doc_hour);
        // Example: 5400 seconds left is 90 minutes, which becomes 1 hour and 30 minutes;
        // appendWithUnit adds the 30 minutes after the hour unit.
        if (aMinute < 24) {
            return StringUtils.appendWithUnit(builder.append(resultStr).append(aMinute).append(hourStr), minute, minuteStr);
        }
        // Example: 100000 seconds left is 1666 minutes, which is 27 hours, which gives 1 day and 3
        // hours; minutes are dropped at this scale.
        long day = aMinute / 24;
        String dayStr = context.getResources().getString(R.string.bdreader_free_doc_day);
        return StringUtils.appendWithUnit(builder.append(resultStr).append(day).append(dayStr), aMinute - (24 * day), hourStr);
    }

    public static void onThemeChanged(Context context, String profileKey) {
        ReaderManager rm = ReaderManager.getInstance(context);
        // The screen orientation changes only when screenMode is non-zero: 1 for the dark profile
        // and 2 for all others. The listeners below receive screenMode as read after that call.
        if (rm.screenMode != 0) {
            rm.setScreenOrientation("defaultDark".equals(profileKey) ? 1 : 2);
        }
        AdExposureTracker tracker = AdExposureTracker.getInstance();
        int screenMode = rm.screenMode;
        // Every tracker listener is told the screen mode through onPageIndexChanged, and null
        // entries are skipped.
        for (ReaderViewListener listener : tracker.listeners) {
            if (listener != null) {
                listener.onPageIndexChanged(screenMode);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + screenMode);
        AdBridge bridge = ReaderManager.getInstance(context).launcher;
        if (bridge != null) {
            // The bridge's night mode follows the new profile, and night mode is on only for
            // "defaultDark".
            bridge.setNightMode("defaultDark".equals(profileKey));
        }
        BannerAdManager.getInstance().onBannerShown();
    }

}
