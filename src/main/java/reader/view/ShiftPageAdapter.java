/*
 * Backs a scrolling reader list with pages built from book chapters, keeping the paginated model
 * in chapterPages and the rows the list shows in displayPages. Loading starts in loadChapterData,
 * which records any jump target and queues a PageHolder on the PreloadThread worker. loadChapter
 * sorts a chapter into pay-failed, empty, data-failed or readable, and loadContent paginates
 * readable text through addPage, which keeps chapterPages ordered by chapter and cursor via
 * isBefore. refreshList posts a snapshot of chapterPages to the UI thread, while renderPage draws
 * text pages into bitmaps that bitmapCache and stateCache track by cursor. getView picks each
 * row's view from getItemViewType: loading or bitmap rows, pay previews, reload rows, ads, the
 * book tail and chapter-end comments.
 */
package reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.novel.ads.NovelAdUtils;
import book.BookModel;
import app.reader.controller.ReaderController;
import bookreader.core.app.control.SideBar;
import bookreader.core.app.control.SideBarImpl;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;
import reader.text.model.ReadSource;
import app.reader.controller.ReaderApp;
import app.view.scroll.LoadState;
import util.CidUtils;
import app.voice.VoiceSupport;
import app.voice.BitmapDefaults;
import app.reader.PayStatus;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import bridge.AdBridge;
import reader.model.Chapter;
import text.WordCursor;
import trace.ReadTrace;
import ad.chaptertail.AdInteractionHelper;
import adcontrol.AdCallback;
import ad.chaptertail.AdViewCache;
import ad.chaptertail.ReaderAdManager;
import ad.chaptertail.RewardVideoConfig;
import reader2.ReaderHost;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import app.reader.misc.ThanksTailManager;
import text.StringUtils;
import app.tts.control.ReaderActions;
import app.reader.data.AdDelegateHolder;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

// 内嵌数据适配器
public class ShiftPageAdapter extends BaseAdapter {
    /**
     * 当前章节Id
     */
    public String currentChapterId;
    /**
     * 当前章节Index
     */
    public int currentChapterIndex;
    /**
     * 事件处理回调
     */
    public ShiftPageViewController host;
    /**
     * 章节实际显示在list中
     */
    public CopyOnWriteArrayList<PageItem> displayPages =
            new CopyOnWriteArrayList<PageItem>();
    /**
     * 页面key到列表位置的映射
     */
    public ConcurrentHashMap<String, Integer> pageIndexMap =
            new ConcurrentHashMap<String, Integer>();
    /**
     * 章节结构
     */
    public CopyOnWriteArrayList<PageItem> chapterPages =
            new CopyOnWriteArrayList<PageItem>();
    /**
     * 空页面布局
     */
    public RelativeLayout emptyLayout;
    /**
     * 当前显示位置
     */
    public int currentPosition;
    /**
     * 预加载线程
     */
    public PreloadThread worker;

    /**
     * 加载线程是否已停止
     */
    public boolean stopped = false;

    /**
     * 已创建的bitmap计数
     */
    public static AtomicInteger bitmapCount = new AtomicInteger(0);

    /**
     * Monitor for reads of displayPages in getCount, getItem and isPageListEmpty, and for the
     * cache sweep in recycle2 and the list clearing in release. getItem calls getCount while
     * holding it, which works because Java monitors are reentrant.
     */
    public final Object lock = new Object();

    /**
     * 当前是否显示loading
     */
    public boolean loading = true;

    /**
     * 格式化页面宽度
     */
    public int pageWidth;

    /**
     * 页面高度
     */
    public int pageHeight;

    /**
     * Rendered page bitmaps keyed by the page's cursor. getLoadingView shows the entry only when
     * stateCache marks the same cursor as LoadState.ready. reload clears it, recycle2 prunes it to
     * the visible pages, and release sets it to null.
     */
    public ConcurrentHashMap<WordCursor, Bitmap> bitmapCache;

    /**
     * Load state per page cursor. The only state tested in this class is LoadState.ready, which
     * lets getLoadingView show the cached bitmap instead of the loading layout.
     */
    public ConcurrentHashMap<WordCursor, LoadState> stateCache;

    //用来存储有空页面的章节
    public CopyOnWriteArrayList<Integer> emptyChapterIndexes;

    //充值失败章节
    public ConcurrentLinkedQueue<Integer> payFailedQueue;

    //数据失败章节
    public ConcurrentLinkedQueue<Integer> dataFailedQueue;

    //已经加载的章节
    public CopyOnWriteArrayList<Integer> loadedChapters;

    /**
     * Used as a set of "chapter:offset" keys. addToJumpTarget clears it before every put, so it
     * holds at most one pending jump; addPage reads it to hold back refreshes and
     * jumpToPendingChapter consumes it.
     */
    public ConcurrentHashMap<String, Boolean> jumpTarget;

    //上次加载时间
    public long lastLoadTime;

    //是否已显示加载失败页
    public boolean loadingShown;

    /**
     * Created once by getLoadingView and reused. Each loading bind removes and re-posts it with a
     * 5000 ms delay, so only the most recent loading row can fire the timeout.
     */
    public Runnable timeoutRunnable;

    /**
     * Constructor of <code>ShiftPageAdapter</code>.
     *
     * @param shiftPageViewController
     */
    public ShiftPageAdapter(ShiftPageViewController shiftPageViewController) {
        // Seeds the current chapter from the host's text model. When there is no controller or
        // model, currentChapterIndex stays 0 and currentChapterId stays null, and reload(-1, ...)
        // later reads these values.
        this.host = shiftPageViewController;
        ReaderController control = (ReaderController) ReaderHost.instance;
        if (control != null) {
            ReaderTextPageView model = control.getCurrentModel();
            if (model != null) {
                currentChapterIndex = model.currentPage.chapterIndex;
                currentChapterId = model.getCurrentPageTag();
            }
        }
        // These collections are created here, but release sets several of them to null, so later
        // callers such as loadChapter and refreshList recreate them where they need them.
        bitmapCache = new ConcurrentHashMap<WordCursor, Bitmap>();
        stateCache = new ConcurrentHashMap<WordCursor, LoadState>();
        emptyChapterIndexes = new CopyOnWriteArrayList<Integer>();
        payFailedQueue = new ConcurrentLinkedQueue<Integer>();
        dataFailedQueue = new ConcurrentLinkedQueue<Integer>();
        loadedChapters = new CopyOnWriteArrayList<Integer>();
        jumpTarget = new ConcurrentHashMap<String, Boolean>();
        // Does nothing while ShiftPageViewController.isEnabled() is false, and in that case worker
        // stays null.
        startPreloadThread();
    }

    /**
     * Returns null if either the host controller or its current page view is missing. getPayView
     * and getAdView test for null before using the result.
     */
    public static BookModel getBookModel() {
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller == null) {
            return null;
        }
        ReaderTextPageView model = controller.getCurrentModel();
        if (model == null) {
            return null;
        }
        return model.textModel;
    }

    /**
     * Inserts AD pages every ReaderAdManager threshold pages. The span runs from the last AD page
     * before this chapter's region to the next later chapter's AD page or the list end, and
     * insertions land only on pages of chapterIndex.
     */
    public void insertAdPageAt(int chapterIndex) {
        if (ReaderUtility.isVoicePlayingNow()) {
            return;
        }
        // Skips chapters the reader utility says need no ad, and skips voice playback, so spoken
        // reading gets no AD rows.
        if (!ReaderUtility.needShowAd(CidUtils.toCid(chapterIndex))) {
            return;
        }
        if (chapterPages == null || chapterPages.size() == 0) {
            return;
        }
        AdBridge bridge = ReaderUtility.getNovelBridge();
        if (bridge == null) {
            return;
        }
        // The bridge receives the "checkAd" event with the chapter's tracking info before the
        // threshold is read, so it runs even when the threshold later stops insertion.
        bridge.handleReaderEvent("checkAd", ReaderUtility.getChapterTrackInfo(chapterIndex));
        // A threshold of zero or below turns off in-chapter ad insertion.
        int interval = ReaderAdManager.getInstance().getThreshold();
        if (interval <= 0) {
            return;
        }
        // first start 0, end maxsize
        int chapterFirst = 0;
        int chapterLast = chapterPages.size();
        // get index of pageItem
        String key = chapterIndex + ":" + BookModel.formatPosition(0, 0, 0);
        // Starts the forward scan at the chapter's first page when pageIndexMap knows the key for
        // position 0,0,0. Otherwise it scans from the top of the list.
        int startIndex = 0;
        if (pageIndexMap.get(key) != null) {
            startIndex = pageIndexMap.get(key);
        }
        int[] intArray = null;
        // If this chapter already holds an AD page, it returns at once, so repeated calls add no
        // further ads. The first AD page of a later chapter caps the span.
        for (int i = startIndex; i < chapterPages.size(); i++) {
            PageItem nextPageItem = chapterPages.get(i);
            if (nextPageItem.chapterIndex == chapterIndex &&
                    nextPageItem.errorType == PageErrorType.AD) {
                // 本章已有广告页
                return;
            }
            if (nextPageItem.chapterIndex > chapterIndex &&
                    nextPageItem.errorType == PageErrorType.AD) {
                chapterLast = i;
                break;
            }
        }
        // range of former backward
        for (int i = chapterLast - 1; i >= 0; i--) {
            // Walks back from the cap to the nearest AD page. The forward scan already returned if
            // this chapter had one, so any AD page found here lies before the chapter's ads. With
            // none, the span starts at 0.
            PageItem formerPageItem = chapterPages.get(i);
            if (formerPageItem.errorType == PageErrorType.AD) {
                chapterFirst = i;
                break;
            }
        }
        // Packs the span as {first, last}. The null and length check after it cannot fail for the
        // array built here.
        intArray = new int[2];
        intArray[0] = chapterFirst;
        intArray[1] = chapterLast;
        if (intArray == null || intArray.length != 2) {
            return;
        }
        int first = intArray[0];
        int last = intArray[1];
        int adstart = first;
        // Example with first 0, interval 5, the list size as last, and chapter 3 on indexes 10 to
        // 22. Index 5 is an earlier chapter and is skipped; ads go in at 10, 15 and 20 (each
        // insert shifts later pages by one); the loop stops at a page of chapter 4 or when adstart
        // reaches last.
        for (; ; ) {
            adstart += interval;
            if (adstart < last) {
                // last is not moved when an ad is inserted, so it bounds the step count taken over
                // the growing list.
                PageItem newAdPageItem = chapterPages.get(adstart);
                if (newAdPageItem.chapterIndex > chapterIndex) {
                    return;
                } else {
                    if (newAdPageItem.chapterIndex == chapterIndex) {
                        PageItem adPageItem = createAdPage(newAdPageItem, chapterIndex);
                        chapterPages.add(adstart, adPageItem);
                        refreshList(false);
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Adds one AD page after the last page of chapterIndex, found where the next page belongs to
     * chapterIndex + 1.
     */
    public void insertAdPageAfterChapter(int chapterIndex) {
        if (ReaderUtility.isVoicePlayingNow()) {
            return;
        }
        if (!ReaderUtility.needShowAd(CidUtils.toCid(chapterIndex))) {
            return;
        }
        if (chapterPages == null || chapterPages.size() == 0) {
            return;
        }
        // 找到本章最后一页（下一页属于下一章或已是列表末尾）
        PageItem lastPage = null;
        // When no such chapter boundary exists, the scan stops at the list's final item whatever
        // its chapter, so that item becomes lastPage.
        for (int i = 0; i < chapterPages.size(); i++) {
            PageItem item = chapterPages.get(i);
            PageItem nextItem = (i + 1) < chapterPages.size() ? chapterPages.get(i + 1) : null;
            if (nextItem == null || (item.chapterIndex == chapterIndex && nextItem.chapterIndex == chapterIndex + 1)) {
                lastPage = item;
                break;
            }
        }
        // The ad is built before the checks; it is inserted only if lastPage exists and is not
        // already an AD page, so a second call after the ad is in place adds nothing.
        PageItem adPageItem = createAdPage(lastPage, chapterIndex);
        if (lastPage != null && lastPage.errorType != PageErrorType.AD) {
            // The list position comes from pageIndexMap under "chapter:offset". The key must be
            // present, because unboxing a missing Integer throws.
            int lastPosition = pageIndexMap.get(lastPage.chapterIndex + ":" + lastPage.offset);
            chapterPages.add(lastPosition + 1, adPageItem);
            refreshList(false);
        }
    }

    /**
     * Drops every cached page, bitmap, state and failure record, then reloads one chapter from
     * scratch. reload(-1, x) means the current chapter at currentChapterId, and the offset passed
     * in is ignored.
     */
    public void reload(int chapter, String offset) {
        if (stateCache != null) {
            stateCache.clear();
        }
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
        // Substitutes the remembered current chapter and its page tag when the caller asks for the
        // current chapter with -1.
        if (chapter == -1) {
            chapter = currentChapterIndex;
            offset = currentChapterId;
        }
        if (payFailedQueue != null) {
            payFailedQueue.clear();
        }
        if (dataFailedQueue != null) {
            dataFailedQueue.clear();
        }
        if (emptyChapterIndexes != null) {
            emptyChapterIndexes.clear();
        }
        if (loadedChapters != null) {
            loadedChapters.clear();
        }
        if (chapterPages != null) {
            chapterPages.clear();
        }
        if (pageIndexMap != null) {
            pageIndexMap.clear();
        }
        // Cached ad views are keyed by PageItem. The old items are cleared above, so their cached
        // views are evicted too.
        LruCache<PageItem, View> views = AdViewCache.getInstance().views;
        if (views != null) {
            views.evictAll();
        }

        // Publishes the now-empty list before loading begins, so rows from the old list stop being
        // shown.
        refreshList(false);
        startPreloadThread();
        // Clears the worker's queue, so loads queued before the reload do not run against the
        // cleared state.
        if (worker != null) {
            worker.clearQueue();
        }
        // Reached only when currentChapterIndex itself was -1; loading then starts from chapter 0.
        if (chapter == -1) {
            chapter = 0;
        }
        // With previousChapterIndex at -1, isChapterAllowed accepts only the current and next
        // chapters for any current chapter above 0, until the host sets a previous chapter again.
        ShiftPageViewController.previousChapterIndex = -1;
        loadChapterData(chapter, offset);
    }

    /**
     * Builds a placeholder page of type AD for chapter. getItemViewType maps this type to view
     * type 6.
     */
    public final PageItem createAdPage(PageItem itemAd, int chapter) {
        PageItem adPageItem = new PageItem();
        adPageItem.chapterIndex = chapter;
        // Copies only the paragraph of the neighbouring page's start and end cursors. Other cursor
        // fields stay as a new PageItem creates them, and this places the ad near that page when
        // isBefore compares positions.
        if (itemAd != null) {
            adPageItem.cursor.paragraph = itemAd.cursor.paragraph;
            adPageItem.endCursor.paragraph = itemAd.endCursor.paragraph;
        }
        adPageItem.errorType = PageErrorType.AD;
        return adPageItem;
    }

    /**
     * Allocates a page-sized bitmap and gives it to the widget with a BitmapLoadTask that fills
     * it. pageWidth and pageHeight must be positive by then, because Bitmap.createBitmap throws
     * IllegalArgumentException otherwise and only OutOfMemoryError is caught.
     */
    public final void renderPage(PageItem itemread) {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app == null || app.getCurrentView() == null) {
            ReadTrace.log("listview", "ready");
            return;
        }
        // Pay-failed pages, and empty pages while the text model is loaded, are never drawn. They
        // are only reported.
        if (itemread.errorType == PageErrorType.Failed_Pay ||
                (itemread.errorType == PageErrorType.Empty &&
                        ReaderUtility.getBookController().textModel instanceof BookModel)) {
            ReadTrace.log("listview", "ready");
            return;
        }

        ZLAndroidWidget widget = app.getWidget();

        // getWidget is typed ZLAndroidWidget, so this instanceof test only rejects null.
        if (!(widget instanceof ZLAndroidWidget)) {
            return;
        }

        // bitmapCount is static and shared by every adapter. The check runs before the increment,
        // so the widget trims pages on the 12th call after a reset, when the count reads 11, and
        // the count restarts from 0.
        if (bitmapCount.intValue() > 10) {
            widget.trimPages();
            bitmapCount.set(0);
        }
        if (stateCache == null) {
            stateCache = new ConcurrentHashMap<WordCursor, LoadState>();
        }
        if (stateCache == null) {
            stateCache =
                    new ConcurrentHashMap<WordCursor, LoadState>();
        }
        Bitmap bitmap;
        try {
            long startTime = System.currentTimeMillis();
            // One new bitmap per call; the bitmap is not taken from bitmapCache. The bitmap config
            // comes from BitmapDefaults.
            bitmap = Bitmap.createBitmap(
                    pageWidth,
                    pageHeight,
                    BitmapDefaults.DEFAULT_CONFIG
            );
            long endTime = System.currentTimeMillis();
            ReaderLog.logDebugWithTag(
                            "ShiftPageViewController",
                            "createBitmap time: --> " + (endTime - startTime)
            );
            if (itemread.cursor.paragraph != null) {
                ReaderLog.logDebugWithTag(
                                "ShiftPageViewController",
                                "create bitmap, content:"
                                        + itemread.cursor.paragraph.getText(0)
                );
            }

            // Counts the bitmap before storeBitmap hands it on, so the trim threshold above
            // includes bitmaps still waiting on their load task.
            bitmapCount.incrementAndGet();
            widget.storeBitmap(
                    itemread,
                    bitmap,
                    new BitmapLoadTask(this, itemread, bitmap)
            );
        } catch (OutOfMemoryError e) {
            // When memory runs out, the whole list is rebuilt from the current chapter and a GC is
            // requested. With chapter -1 the offset argument has no effect.
            e.printStackTrace();
            this.reload(-1, BookModel.formatPosition(0, 0, 0));
            System.gc();
        }
    }

    /**
     * Synchronized on the adapter itself, not on lock. It scrolls to the shown page that matches
     * the single pending "chapter:offset" target and then clears the target.
     */
    public final synchronized void jumpToPendingChapter() {
        // While auto-scroll runs and is not frozen, a pending jump is thrown away, not kept for
        // later.
        if (AutoScroll.running && !AutoScroll.frozen) {
            jumpTarget.clear();
            return;
        }
        if (jumpTarget != null && jumpTarget.size() > 0) {
            Iterator<String> it = jumpTarget.keySet().iterator();
            if (!it.hasNext()) {
                return;
            }
            String jumpKey = it.next();
            // A key without a ":" part makes jump[1] throw, which the catch below logs; the key
            // then stays in jumpTarget.
            String[] jump = jumpKey.split(":");
            if (jump == null || jump.length <= 0) {
                return;
            }
            try {
                //获取需要更新的章节与偏移量
                int chapterjump = Integer.parseInt(jump[0]);
                int offsetjump = Integer.parseInt(jump[1]);
                //遍历已经下载完成的章节
                for (PageItem item : displayPages) {
                    int chapterIndex = item.chapterIndex;
                    int offsetItem = item.offset;
                    String key = chapterIndex + ":" + offsetItem;
                    String[] current = key.split(":");
                    if (current != null && current.length > 0) {
                        int chapterCurrent = Integer.parseInt(current[0]);
                        int offsetCurrent = Integer.parseInt(current[1]);

                        // During speech playback, the page's live cursor offset is compared
                        // instead of its stored offset. The list position is still looked up with
                        // the stored offset key.
                        if (ReaderActions.getInstance().isRunning()) {
                            if (item.cursor != null) {
                                offsetCurrent = item.cursor.getOffset();
                            }
                        }

                        // A page matches when it is in the target chapter and starts 0 to 19 units
                        // after the target offset. With target 4:100, page 4:112 gives diff -12
                        // and matches; 4:95 gives +5 and 4:125 gives -25, and both fail.
                        int diff = offsetjump - offsetCurrent;
                        //只选取章节对应且offset偏量小的page
                        if (chapterjump == chapterCurrent && diff <= 0 && Math.abs(diff) < 20) {
                            // The position comes from pageIndexMap and is used for both the list
                            // selection and chapterPages.get, so the two must agree for the page
                            // that gets rendered.
                            int position = pageIndexMap.get(key);
                            // With no host, the target stays pending, and the scan goes on to
                            // later displayed pages.
                            if (host != null) {
                                host.postSelection(position);
                                jumpTarget.remove(jumpKey);
                                jumpTarget.clear();
                                renderPage(chapterPages.get(position));
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Parse errors, missing map keys and bad indexes all end up here. The failure is
                // only logged, and the jump target is left as it was.
                ReaderLog.logErrorWithTag(
                "ShiftPageViewController",
                StringUtils.builder(
                        "jump error"
                ).append(e.getMessage()).toString()
                );
            }
        }
    }

    /**
     * Adds one Failed_Data page per chapter; dataFailedQueue remembers the chapter so later calls
     * are ignored. The page goes through addPage as non-empty content, so any pages already listed
     * for a pay-failed chapter are cleared first.
     */
    public final void addDataFailedPage(PageItem item, int chapter) {
        if (!dataFailedQueue.contains(item.chapterIndex)) {
            item.errorType = PageErrorType.Failed_Data;
            addPage(item, false, chapter);
            dataFailedQueue.add(item.chapterIndex);
        }
    }

    /**
     * Inserts pageItem into chapterPages in reading order and returns its index, or -1 when the
     * page is rejected or has no place in the order. It also clears placeholder and failure pages
     * that the new content replaces, refreshes the list when the page should be seen, and renders
     * it.
     */
    public int addPage(PageItem pageItem, boolean isEmpty, int chapter) {
        if (pageItem.errorType == PageErrorType.Failed_Pay) {
            ReadTrace.log("listview", "pay");
            ReadTrace.markChapter(pageItem.chapterIndex);
        }
        // Stays -1 unless the page is inserted below, so a caller can use ret == -1 to stop
        // paginating.
        int position = -1;

        //如果是无效页，直接返回
        if (pageItem.chapterIndex < 0) {
            return -1;
        }

        if (emptyChapterIndexes == null) {
            emptyChapterIndexes = new CopyOnWriteArrayList<Integer>();
        }
        boolean shouldUpdateUI = true;
        if (isEmpty) {
            //为空
            if (emptyChapterIndexes.contains(chapter)) {
                return -1;
            } else if (emptyChapterIndexes.size() >= 1) {
                return -1;
            }
            // Only one chapter at a time may have an empty placeholder: a second empty chapter is
            // rejected while the list above holds any entry, and real content for that chapter
            // frees it again.
            emptyChapterIndexes.add(chapter);
        } else {
            //正常数据！
            //有空页，清理现有的空页面
            if (emptyChapterIndexes.contains(pageItem.chapterIndex)) {
                //清除空页
                int index = pageItem.chapterIndex;
                // Placeholder pages are the pages of this chapter whose cursor isNull. Each one is
                // removed with its bitmap and state entries, and its chapter is dropped from
                // emptyChapterIndexes.
                if (emptyChapterIndexes != null
                        && emptyChapterIndexes.contains(index)) {
                    if (chapterPages != null) {
                        for (int i = 0; i < chapterPages.size(); i++) {
                            PageItem delPage = chapterPages.get(i);
                            if (delPage.chapterIndex == index) {
                                if (delPage.cursor.isNull()) {
                                    chapterPages.remove(delPage);
                                    refreshList(false);
                                    if (bitmapCache != null
                                            && stateCache != null) {
                                        bitmapCache
                                                .remove(delPage.cursor);
                                        stateCache
                                                .remove(delPage.cursor);
                                    }
                                    for (int j = 0; j < emptyChapterIndexes.size(); j++) {
                                        int emptyChapter = emptyChapterIndexes
                                                .get(j);
                                        if (emptyChapter == index) {
                                            emptyChapterIndexes
                                                    .remove(j);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //清除失败的UI
            if (payFailedQueue.contains(pageItem.chapterIndex)
                    || dataFailedQueue.contains(pageItem.chapterIndex)) {
                // Removes every page of this chapter, not just the failed ones, and drops the
                // chapter from whichever failure queue matches each page's type. The iteration
                // runs over a copy-on-write snapshot, so the removals do not disturb it.
                for (PageItem thisitem : this.chapterPages) {
                    int currentChapterIndex = thisitem.chapterIndex;
                    if (currentChapterIndex != pageItem.chapterIndex) {
                        continue;
                    }
                    if (thisitem.errorType == PageErrorType.Failed_Pay) {
                        payFailedQueue
                                .remove(pageItem.chapterIndex);
                    } else if (thisitem.errorType == PageErrorType.Failed_Data) {
                        dataFailedQueue
                                .remove(pageItem.chapterIndex);
                    }
                    this.chapterPages.remove(thisitem);
                    refreshList(false);
                }
            }
        }

        // The remaining steps apply to both empty and normal pages.
        boolean isInserted = false;

        // isBefore counts equal positions as before, so a page at the same position as the head
        // goes to the front, and duplicate positions are not rejected.
        if (chapterPages.size() == 0 || isBefore(pageItem, chapterPages.get(0))) {
            chapterPages.add(0, pageItem);
            isInserted = true;
        } else if (isBefore(chapterPages.get(chapterPages.size() - 1), pageItem)) {
            chapterPages.add(chapterPages.size(), pageItem);
            isInserted = true;
        } else {
            // Finds the first adjacent pair that brackets the page. Example: in [ch2 p0, ch2 p1,
            // ch3 p0], ch2 p2 is neither before the head nor after the tail, and it goes between
            // ch2 p1 and ch3 p0 at index 2.
            int size = chapterPages.size() - 1;
            for (int i = 0; i < size; i++) {
                if (isBefore(chapterPages.get(i), pageItem) && isBefore(pageItem, chapterPages.get(i + 1))) {
                    chapterPages.add(i + 1, pageItem);
                    isInserted = true;
                    break;
                }
            }
        }
        if (isInserted) {
            position = chapterPages.indexOf(pageItem);
            ReaderLog.logDebugWithTag(
                            "ShiftPageViewController",
                            StringUtils.builder(
                                    "add page,chapterIndex: "
                            ).append(pageItem.chapterIndex)
                            .append("paragraph index: ")
                            .append(pageItem.cursor.getOffset())
                            .append("list index:")
                            .append(position).toString()
            );

            // Only Ready-style content pages can hold back the refresh; failed and empty pages
            // always refresh the list.
            if (pageItem.errorType != PageErrorType.Failed_Pay
                    && pageItem.errorType != PageErrorType.Failed_Data
                    && !isEmpty) {
                // Pages of chapters before currentChapterIndex skip the refresh unless the cursor
                // is null or at the end of text. They still sit in chapterPages and show up on the
                // next refreshList.
                if (pageItem.chapterIndex >= currentChapterIndex
                        || pageItem.cursor == null
                        || pageItem.cursor.isEndOfText()) {
                    //跳转目标之前的页面暂不刷新列表
                    if (jumpTarget != null && jumpTarget.size() > 0) {
                        // Pages that come before the pending jump target skip the refresh, so the
                        // list does not redraw while chapters before the target fill in. Example:
                        // target 5:300; page 5:120 waits, and page 5:300 refreshes.
                        Iterator<String> it = jumpTarget.keySet()
                                .iterator();
                        if (it.hasNext()) {
                            String[] jump = it.next().split(":");
                            String[] current = (pageItem.chapterIndex + ":" + pageItem.offset).split(":");
                            if (jump != null && jump.length > 0 && current != null && current.length > 0) {
                                try {
                                    //获取需要更新的章节与偏移量
                                    int chapterjump = Integer.parseInt(jump[0]);
                                    int offsetjump = Integer.parseInt(jump[1]);
                                    //获取当前章节与偏移量
                                    int chaptercur = Integer.parseInt(current[0]);
                                    int offsetcur = Integer.parseInt(current[1]);
                                    if (chaptercur < chapterjump
                                            || (chaptercur == chapterjump && offsetcur < offsetjump)) {
                                        shouldUpdateUI = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    shouldUpdateUI = false;
                }
            }
            // Every path that refreshes passes false, so the clean flag of refreshList is not set
            // from addPage.
            if (shouldUpdateUI) {
                refreshList(false);
            }

            // Empty pages are passed on too; renderPage itself drops them while the text model is
            // a BookModel.
            if (pageItem.errorType != PageErrorType.Failed_Pay && pageItem.errorType != PageErrorType.Failed_Data) {
                renderPage(pageItem);
            }
        }
        return position;
    }

    /**
     * Builds the row for a chapter that needs payment or login, using the bridge's pay preview.
     * Without a bridge, a model or a cached Chapter, it falls back to the plain empty layout with
     * a NavClickListener.
     */
    public final View getPayView(ViewGroup parent, PageItem item, int type) {

        ReaderController controller = (ReaderController) ReaderHost.instance;
        //视图加载中
        EmptyHolder holder = new EmptyHolder(this);
        View convertView = null;
        // A null launcher leads straight to the empty-layout fallback at the end of the method.
        AdBridge bridge = ReaderManager.getInstance(parent.getContext()).launcher;
        Chapter adContent;
        if (bridge != null && getBookModel() != null && item != null
                && (adContent = getBookModel().getModelCache(item.chapterIndex)) != null) {
            adContent.payStatus = PayStatus.STATUS_NOT_PAY;
            // Type 3 asks the preview to show the not-logged-in state, and any other type shows
            // the not-paid state. The status is written onto the cached Chapter before the bridge
            // reads it.
            if (type == 3) {
                adContent.payStatus = PayStatus.STATUS_NOT_LOGIN;
            }
            if (item.chapterIndex == adContent.chapterIndex) {
                convertView = bridge.getPayPreviewView(parent.getContext(), adContent);
                ViewGroup pGroup = (ViewGroup) convertView.getParent();
                // A view can have only one parent, so a preview still attached to an outer layout
                // is detached. A parent that is the list itself is left alone.
                if (pGroup != null && !(pGroup instanceof AdapterView)) {
                    ((ViewGroup) (convertView.getParent())).removeView(convertView);
                }
            }
            if (convertView != null) {
                convertView.setTag(holder);
                // 如果有button，设置mDescendantFocusability，避免抢占焦点
                if (convertView instanceof ViewGroup) {
                    ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        }
        // Also reached when the cached Chapter's index does not match the item, because the
        // preview is then never requested.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (controller != null) {
                final ReaderController fController = controller;
                final PageItem fitem = item;
                convertView.setOnClickListener(new NavClickListener(this, fController, fitem));
                convertView.setBackgroundColor(controller.getBackgroundColor());
            }
        }

        return convertView;
    }

    /**
     * Fills a reload row in one of two modes. When a session id and a title are both set, it shows
     * them with a countdown; otherwise it shows the network or data error text and the standard
     * reload label.
     */
    public final void bindErrorView(View errorView) {
        if (errorView == null) {
            return;
        }
        TextView retryView = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        TextView description = (TextView) errorView.findViewById(R.id.detail_title);
        ImageView imageBackground = (ImageView) errorView.findViewById(R.id.empty_icon);
        imageBackground.setVisibility(View.VISIBLE);
        boolean isNight = ReaderUtility.isDefaultDark();
        int bgRetry = isNight ? R.drawable.bdreader_retry_button_background_night : R.drawable.bdreader_retry_button_background;
        retryView.setBackgroundResource(bgRetry);

        int bgImage;
        // Both ReaderUtility values must be non-empty for the countdown mode, and this mode also
        // reports an interval-page "show" event.
        if (!TextUtils.isEmpty(ReaderUtility.readerSessionId) && !TextUtils.isEmpty(ReaderUtility.readerTitle)) {
            ReaderUtility.reportIntervalPage("show");
            description.setText(ReaderUtility.readerSessionId);
            String title = ReaderUtility.readerTitle;
            // A title holding "%s" gets adCounter in its place, clamped at zero. With adCounter 3
            // it shows 3, and with -1 it shows 0.
            if (title.contains("%s")) {
                int counttime = ReaderUtility.adCounter;
                if (counttime <= 0) {
                    counttime = 0;
                }
                title = String.format(title, counttime);
            }
            retryView.setText(title);
            bgImage = isNight ? R.drawable.bdreader_error_tip_night : R.drawable.bdreader_error_tip_day;
            // 前往下章倒计时
            if ("前往下章".equals(title)) {
                // This branch runs only for the one literal title compared above. It notifies the
                // bridge and, during speech playback of the current chapter, resets the voice
                // state.
                ReaderManager dm = ReaderManager.getInstance(errorView.getContext());
                AdBridge bridge = dm.launcher;
                if (bridge != null) {
                    bridge.notifyReader("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", (Object) null);
                }
                ReaderController controller = ReaderUtility.getReaderController();
                // The voice reset runs only when the controller's current chapter equals
                // VoiceSupport.currentIndex; setting that index to -1 keeps later binds from
                // matching.
                if (controller != null && ReaderUtility.isVoicePlayingNow()) {
                    int currert = controller.getCurrentChapterIndex();
                    VoiceSupport voiceSupport = VoiceSupport.INSTANCE;
                    if (currert == voiceSupport.currentIndex) {
                        voiceSupport.currentIndex = -1;

                        SideBar sb = controller.sideBar;
                        if (null != sb) {
                            // The toast depends on VoiceSupport.toastShown, which this method
                            // reads but never sets. The pending chapter is cleared and the sideBar
                            // is detached whether or not the toast shows.
                            if (!voiceSupport.toastShown) {
                                long duration = VoicePlayManager.messageDuration;
                                String toastMessage = ",因部分内容不符合国家相关法律法规要求，本章已下架，即将为您朗读下一章未下架内容";
                                ((SideBarImpl) sb).showMessage(toastMessage, duration);
                            }
                            controller.pendingChapterIndex = -1;
                            controller.sideBar = null;
                            controller.pendingChapterIndex = -1;
                        }
                    }
                }
            }
        } else {
            // Picks the data-error text when the network is connected and the offline detail text
            // otherwise.
            description.setText(novel.stats.NovelUtils.isNetworkConnected(errorView.getContext()) ? CidUtils.getErrorText("dataError")
                    : errorView.getContext().getString(R.string.bdreader_emptyview_detail_text));
            bgImage = isNight ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            retryView.setText(errorView.getContext().getString(R.string.bdreader_emptyview_reload));
        }
        imageBackground.setBackgroundResource(bgImage);
    }

    /**
     * Returns true only for a complete page whose cursor index is the last catalog chapter; with
     * 120 catalog chapters, that is index 119. It also records the page's last text line in
     * ThanksTailManager as a side effect, even when the result is false.
     */
    public final boolean isEndPage(PageItem item) {
        if (item == null) {
            return false;
        }
        boolean lastpage = false;
        ArrayList<TextLine> lines = item.lines;
        if (lines != null && lines.size() > 0) {
            // This write happens before the end-page test, so any page passed in moves the tail
            // manager's position.
            ThanksTailManager.getInstance().position = item.lines.get(item.lines.size() - 1);
        }
        int index = item.cursor.getIndex();
        if (index == ReaderUtility.getCatalogList().chapters.size() - 1) {
            lastpage = true;
        }
        return (item.isComplete() && lastpage);
    }

    /**
     * Returns the thanks tail view, rebuilding it through ThanksTailManager on every call. The
     * view tags itself, so a recycled convertView is reused only if its tag is the very same view
     * object.
     */
    public final View getBookTailView(View convertView, ViewGroup parent, PageItem item) {
        ReaderController control = (ReaderController) ReaderHost.instance;
        if (control != null) {
            ReaderTextPageView tracker = control.getCurrentModel();
            if (tracker != null) {
                ThanksTailManager.getInstance().setLineHeight(tracker.getLineHeight());
            }
        }
        ThanksTailManager tailManager = ThanksTailManager.getInstance();
        View lastPageView = null;
        // Clears the cached view before inflateView so that the styling below applies to the newly
        // inflated view.
        tailManager.thanksView = null;
        tailManager.inflateView();
        tailManager.applyTextStyle();
        lastPageView = tailManager.thanksView;
        // The comparison is by identity, and the "thankful" show stat is reported on both the
        // reuse path and the new-view path.
        if (convertView != null && convertView.getTag() == lastPageView) {
            AdDelegateHolder.reportStat("novel", "show", "thankful", "lastpage", "");
            return convertView;
        }
        // If no tail view was made and convertView did not match, convertView is returned as
        // given, which may be null.
        if (lastPageView != null) {
            lastPageView.setTag(lastPageView);
            AdDelegateHolder.reportStat("novel", "show", "thankful", "lastpage", "");
            convertView = lastPageView;
        }
        ReaderLog.logDebugWithTag("adinside", "return convertView = " + convertView);
        return convertView;
    }

    /**
     * Builds an ad row from the bridge keyed by item.toString(), caches it in AdViewCache, and may
     * fill its "ad_view_container" with an interstitial through the API delegate.
     */
    public final View getAdView(View convertView, ViewGroup parent, PageItem item) {
        ReaderController control = (ReaderController) ReaderHost.instance;
        ReaderManager dm = ReaderManager.getInstance(parent.getContext());
        AdBridge bridge = dm.launcher;
        // A recycled row tagged with the same item string is returned as it is, so the ad is not
        // requested again for the same page.
        if (convertView != null && convertView.getTag().equals(item.toString())) {
            // 翻页容错
            return convertView;
        }
        if (bridge != null && getBookModel() != null && item != null) {

            // The page id is sent to the bridge before the view is requested, so the bridge knows
            // which page the new view belongs to.
            ReaderUtility.callBridge("setCurPageId", item.toString());

            convertView = bridge.getAdView(
                    "get_ad_view",
                    ReaderUtility.getChapterTrackInfo(item.chapterIndex),
                    item.toString()
            );

            convertView.setTag(item.toString());
            // The cache is keyed by PageItem, and reload evicts all entries.
            LruCache<PageItem, View> views = AdViewCache.getInstance().views;
            if (views != null) {
                views.put(item, convertView);
            }

            ViewGroup pGroup = (ViewGroup) convertView.getParent();
            if (pGroup != null && !(pGroup instanceof AdapterView)) {
                ReaderLog.logDebugWithTag("adinside", "removeView convertView = " + convertView);
                ((ViewGroup) (convertView.getParent())).removeView(convertView);
            }

            // 如果有button，设置mDescendantFocusability，避免抢占焦点
            if (convertView instanceof ViewGroup) {
                ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }

            boolean hasNoAd = true;
            // getView sets currentPosition to this row first, so next is the row right after the
            // ad.
            PageItem next = getItem(currentPosition + 1);
            // When the ad interval is positive, the touch guard is cleared for chapters where
            // shouldTurnPage is false. It is set when the ad is the last row or the next row is a
            // later chapter, and left unchanged otherwise.
            if (AdInteractionHelper.interval > 0) {
                int currentChapterIndex = item.chapterIndex;
                if (!AdInteractionHelper.shouldTurnPage(currentChapterIndex)) {
                    AdInteractionHelper.touchGuardActive = false;
                } else if (next == null || next.chapterIndex > currentChapterIndex) {
                    AdInteractionHelper.touchGuardActive = true;
                }
            }
            View adsContainer = convertView.findViewWithTag("ad_view_container");
            ReadProgress prog = ReaderUtility.getReaderSettings();
            NovelInfo novelInfo;
            NovelAPIDelegate delegate = AdDelegateHolder.delegate;
            if (delegate != null) {
                novelInfo = new NovelInfo();
                novelInfo.setNovelName(prog.displayName);
                novelInfo.setChapterName(prog.chapterName);
                novelInfo.setNovelId(prog.id);
                novelInfo.setReaderDuration(ReaderUtility.getReadDuration());
                // Marks the shared extra-params map in place with "isShowFeed" false and with
                // whether reward video should show, then attaches it to the info object.
                Map extInfo = ReaderUtility.getExtraParams();
                if (extInfo != null) {
                    extInfo.put("isShowFeed", "false");
                    extInfo.put("isShowRVAd", "" + RewardVideoConfig.getInstance().shouldShowReward());
                    novelInfo.setExtInfo(extInfo);
                }
                if (adsContainer instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) adsContainer;

                    // Removes whatever ad the recycled container held before requesting a new one.
                    container.removeAllViews();

                    AdCallback callback = ReaderAdManager.getInstance().callback;
                    if (callback != null) {
                        String pageId = StringUtils.concat(new StringBuilder(), item.chapterIndex, "");
                        NovelCoreReaderManagerCallbackImpl.EmptyCallback callbackImpl =
                                (NovelCoreReaderManagerCallbackImpl.EmptyCallback) callback;
                        // hasNoAd starts true and, when an ad callback is registered, takes
                        // NovelAdUtils.isAdAllowed with the chapter index as a string; the
                        // interstitial is requested only when it is true.
                        hasNoAd = NovelAdUtils.isAdAllowed(pageId);
                    }

                    if (hasNoAd) {
                        delegate.onRequestInterstitialAdView(container, novelInfo);
                        delegate.onNotifyImpression(container);
                    }
                }
            }
        }
        // Reached when there is no bridge or no model; the row becomes the plain empty layout with
        // a navigation click handler.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (control != null) {
                convertView.setOnClickListener(new NavClickListener(this, control, item));
                convertView.setBackgroundColor(control.getBackgroundColor());
            }
        }
        ReaderLog.logDebugWithTag("adinside", "return convertView = " + convertView);
        return convertView;
    }

    /**
     * Shows the data-failure row with retry and countdown. A recycled view is reused only if its
     * tag is an ErrorViewHolder; emptyLayout always points at the returned layout.
     */
    public final View getReloadView(View convertView, ViewGroup parent, PageItem pageItem) {
        ReaderController control = (ReaderController) ReaderHost.instance;
        ErrorViewHolder holder = null;
        // A fresh layout gets a holder, and its close control gets a NoWifiRetryClickListener that
        // is wired only once here.
        if (convertView == null || !(convertView.getTag() instanceof ErrorViewHolder)) {
            holder = new ErrorViewHolder(this);
            emptyLayout = (RelativeLayout) LayoutInflater.from(parent
                    .getContext()).inflate(
                    R.layout.bdreader_chapter_empty_layout, null, false);
            convertView = emptyLayout;
            holder.reloadButton = (TextView) emptyLayout
                    .findViewById(R.id.empty_btn_reload);
            holder.loadingView = (LinearLayout) emptyLayout
                    .findViewById(R.id.content_loading_view);
            holder.errorView = (LinearLayout) emptyLayout
                    .findViewById(R.id.content_error_view);
            View layout = holder.loadingView.findViewById(R.id.close);
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new NoWifiRetryClickListener(this,
                    holder, parent));// 关闭loading

            convertView.setTag(holder);
        } else {
            emptyLayout = (RelativeLayout) convertView;
            holder = (ErrorViewHolder) convertView.getTag();
        }
        // Hides the loading part and shows the error part; loading false tells helpers the spinner
        // is gone.
        holder.loadingView.setVisibility(View.GONE);
        loading = false;
        holder.errorView.setVisibility(View.VISIBLE);
        //数据加载失败统计
        if (!loadingShown) {
            // getView sets loadingShown to false before it dispatches, so a bind through getView
            // reports this stat each time.
            AdDelegateHolder.reportStat("", "show", "reader_loading", "reader_loading_page", "");
        }
        loadingShown = true;
        boolean isNight = ReaderUtility.isDefaultDark();
        int resIcon = isNight ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ImageView iconView = (ImageView) holder.errorView.findViewById(R.id.empty_icon);
        iconView.setImageResource(resIcon);
        int textColor = isNight ? R.color.ff999999 : R.color.ff666666;
        ((TextView) holder.errorView.findViewById(R.id.empty_btn_reload))
                .setTextColor(parent.getResources().getColor(textColor));
        int retryButtonBg = isNight ? R.drawable.bdreader_retry_button_background
                : R.drawable.bdreader_retry_button_background_night;
        holder.errorView.findViewById(R.id.empty_btn_reload).setBackgroundResource(retryButtonBg);

        // Message 1 on handler is the one-second countdown tick. Any earlier tick is removed first
        // so binds do not stack timers, and a negative adCounter, as set by stopReloadCountdown,
        // schedules none.
        handler.removeMessages(1);
        if (ReaderUtility.adCounter >= 0) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
        // Runs after the colours are set, so bindErrorView's texts and drawables are the final
        // ones.
        bindErrorView(emptyLayout);
        // The retry listener captures this pageItem and controller; with either missing, the
        // recycled button keeps its earlier listener.
        if (control != null && pageItem != null) {
            convertView.setBackgroundColor(control.getBackgroundColor());
            holder.reloadButton.setOnClickListener(new LoadingRetryClickListener(this,
                    holder, parent, control, pageItem));
        }
        return convertView;
    }

    /**
     * Shows a page's bitmap when it is ready, or a loading layer with a 5000 ms timeout that hands
     * over to the no-network state. It also renders neighbouring pages of loaded chapters so they
     * are ready when scrolled to.
     */
    public final View getLoadingView(View convertView, ViewGroup parent, PageItem pageItem, int type, PageItem[] pages) {
        ReaderController control = (ReaderController) ReaderHost.instance;
        EmptyViewHolder holder = null;
        // Loading rows do not own emptyLayout, so helper code that reads it sees null while this
        // row type is bound.
        emptyLayout = null;

        LinearLayout startReadingLayout = null;
        TextView reloadView = null;
        FrameLayout frameView = null;

        // Builds three stacked layers: an image for the rendered page, the loading layout, and a
        // hidden error layout.
        if (convertView == null || !(convertView.getTag() instanceof EmptyViewHolder)) {
            frameView = new FrameLayout(parent.getContext());
            convertView = frameView;

            ImageView emptyIcon = new ImageView(parent.getContext());
            emptyIcon.setScaleType(ImageView.ScaleType.FIT_START);
            frameView.addView(emptyIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            startReadingLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_main_loading_layout, null, false);
            LinearLayout errorLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_data_error_layout, null, false);
            errorLayout.setVisibility(View.GONE);
            reloadView = (TextView) errorLayout.findViewById(R.id.error_btn_reload);
            if (control != null) {
                emptyIcon.setBackgroundColor(control.getBackgroundColor());
                startReadingLayout.setBackgroundColor(control.getBackgroundColor());
                errorLayout.setBackgroundColor(control.getBackgroundColor());
            }

            frameView.addView(startReadingLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameView.addView(errorLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            holder = new EmptyViewHolder(this);
            holder.pageImage = emptyIcon;
            holder.loadingLayout = startReadingLayout;
            holder.errorLayout = errorLayout;
            holder.reloadButton = reloadView;

            View layout = startReadingLayout.findViewById(R.id.close);
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new EmptyViewRetryClickListener(this, holder, parent));// 关闭loading

            // The refresh listener captures the pageItem and controller of the bind that created
            // the view; a recycled view keeps those first values.
            reloadView.setOnClickListener(new RefreshClickListener(this, holder, control, pageItem, parent));/** 数据错误刷新点击事件*/

            convertView.setTag(holder);
        } else {
            holder = (EmptyViewHolder) convertView.getTag();
            frameView = (FrameLayout) convertView;
        }

        // The runnable holds the first holder and parent it was made with, because it is created
        // only once.
        if (timeoutRunnable == null) {
            timeoutRunnable = new ShowNoWifiRunnable(this, holder, parent);
        }

        // Cancels the timeout of an earlier bind before deciding what this bind shows.
        parent.removeCallbacks(timeoutRunnable);

        // Each bind starts with the error layer hidden and with loadingShown false.
        holder.errorLayout.setVisibility(View.GONE);
        loadingShown = false;

        if (emptyChapterIndexes == null) {
            emptyChapterIndexes = new CopyOnWriteArrayList<Integer>();
        }
        // The early return skips re-posting the timeout, so a page that is already rendered
        // cancels the no-network timer.
        if (pageItem != null && bitmapCache != null
                && stateCache != null
                && stateCache.get(pageItem.cursor) == LoadState.ready) {
            holder.pageImage.setImageBitmap(bitmapCache
                    .get(pageItem.cursor));
            holder.loadingLayout.setVisibility(View.GONE);
            loading = false;
            return convertView;
        }

        if (control != null) {
            holder.loadingLayout.setBackgroundColor(control.getBackgroundColor());
        }

        holder.loadingLayout.setVisibility(View.VISIBLE);
        loading = true;

        // Type 5 is the downloading state from getItemViewType, so the chapter is requested again.
        if (type == 5 && control != null && pageItem != null) {
            control.reloadChapter(pageItem.chapterIndex);
        }

        if (stateCache == null) {
            stateCache = new ConcurrentHashMap<WordCursor, LoadState>();
        }

        //相邻页Loading的处理
        for (int i = 0; i < pages.length; i++) {
            // pages holds this item, the previous row and the next row; any of them not ready
            // whose chapter is in loadedChapters is drawn now.
            if (pages[i] != null
                    && stateCache.get(pages[i].cursor) != LoadState.ready
                    && loadedChapters.contains(pages[i].chapterIndex)) {
                renderPage(pages[i]);
            }
        }

        // If no later bind removes it within five seconds, the timeout swaps this row to the
        // no-network state.
        parent.postDelayed(timeoutRunnable, 5000L);
        return convertView;
    }

    /**
     * Asks the bridge for the chapter-end comment view with a JSON of novel id and chapter cid. It
     * returns null when the controller, book or bridge is missing, and getView turns null into an
     * empty View.
     */
    public final View getChapterEndCommentView(View convertView, ViewGroup parent, PageItem item) {
        ReaderController control = (ReaderController) ReaderHost.instance;
        if (control == null) {
            return null;
        }
        Book book = control.book;
        if (book == null) {
            return null;
        }

        String gid = book.getNovelId();
        ReaderManager rm = ReaderManager.getInstance(parent.getContext());
        AdBridge bridge = rm.launcher;
        if (bridge == null) {
            return null;
        }
        // A failed put is only printed, and the view is still requested with whatever fields were
        // set.
        JSONObject jo = new JSONObject();
        try {
            jo.put("gid", gid);
            jo.put("cid", CidUtils.toCid(item.chapterIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //这里是为了适配shift的动作
        View os = bridge.getReaderView("GET_CHAPTER_END_COMMENT_VIEW_FOR_SHIFT", jo);
        // The bridge's view tags itself, so identity with a recycled row's tag means it is the
        // same view and can be reused.
        if (convertView != null && convertView.getTag() == os) {
            return convertView;
        } else if (os != null) {
            os.setTag(os);
            convertView = os;
        }
        return convertView;
    }

    /**
     * Binds each row through the per-type builder, then forces the row to page width with a height
     * fitted to its type. Any exception yields a freshly inflated empty layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Reset before every bind; getReloadView sets it to true and getLoadingView clears it
            // again.
            loadingShown = false;
            PageItem item = getItem(position);
            int prevPosition = position - 1;
            // Neighbours outside the list become null, so getLoadingView's neighbour loop skips
            // them.
            PageItem prevItem = prevPosition < getCount() && prevPosition >= 0 ? getItem(prevPosition) : null;
            int nextPosition = position + 1;
            PageItem[] pages = {item, prevItem,
                    nextPosition < getCount() && nextPosition >= 0 ? getItem(nextPosition) : null};
            // Remembered so getAdView can look at the next row.
            currentPosition = position;
            int type = getItemViewType(position);
            ReaderController controller = (ReaderController) ReaderHost.instance;
            View view;
            // Java matches cases by label, not by order, so types 6 to 8 still reach their cases
            // even though default is listed above them. Type 5 falls into default after its reload
            // request.
            switch (type) {
                case 1:
                    emptyLayout = null;
                    loading = false;
                    ReaderLog.logDebugWithTag("ShiftPageViewController", "pay preview show!");
                    view = getPayView(parent, item, type);
                    break;
                case 2:
                    emptyLayout = null;
                    loading = false;
                    view = getPayView(parent, item, type);
                    break;
                case 3: {
                    emptyLayout = null;
                    AdBridge bridge = ReaderUtility.getNovelBridge();
                    if ((bridge != null ? bridge.needRequestContent() : false) && item != null) {
                        controller.reloadChapter(item.chapterIndex);
                    }
                    loading = false;
                    view = getPayView(parent, item, type);
                    break;
                }
                case 4:
                    loading = false;
                    view = getReloadView(convertView, parent, item);
                    break;
                case 5:
                    if (controller != null && item != null) {
                        controller.reloadChapter(item.chapterIndex);
                    }
                    // 继续显示loading页
                default:
                    view = getLoadingView(convertView, parent, item, type, pages);
                    break;
                // Ad, tail and comment rows set emptyLayout to null so helpers do not act on a
                // stale reload layout.
                case 6:
                    emptyLayout = null;
                    view = getAdView(convertView, parent, item);
                    break;
                case 7:
                    emptyLayout = null;
                    view = getBookTailView(convertView, parent, item);
                    break;
                case 8:
                    emptyLayout = null;
                    view = getChapterEndCommentView(convertView, parent, item);
                    if (view == null) {
                        return new View(parent.getContext());
                    }
                    break;
            }
            AbsListView.LayoutParams layoutParams;
            if (view.getLayoutParams() instanceof AbsListView.LayoutParams) {
                layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            } else {
                layoutParams = new AbsListView.LayoutParams(pageWidth, pageHeight);
            }
            // Width is forced to pageWidth for every type.
            layoutParams.width = pageWidth;
            int height;
            if (type != 1 && type != 2 && type != 3) {
                // Text rows keep their existing height unless getMinAdHeight returns a positive
                // value; a new params object starts at pageHeight.
                if (type == 0) {
                    height = ReaderUtility.getMinAdHeight(item, pageHeight);
                    if (height > 0) {
                        layoutParams.height = height;
                    }
                } else {
                    if (type == 6) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (type == 7 || type == 8) {
                        // getHeight is 0 for a view that has not been laid out yet, so a first
                        // bind of these rows gets zero height until a later bind.
                        height = view.getHeight();
                    } else {
                        height = pageHeight;
                    }
                    layoutParams.height = height;
                }
            } else {
                // 充值页占满整屏，去掉页眉页脚与导航栏
                DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
                // Uses the longer screen side, so orientation does not matter. Example: 1080 x
                // 2340 with a 60 px header and footer gives 2340 - 120 = 2220, and a 126 px
                // navigation bar in the second slot of getNavigationBarSize gives 2094.
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                ZLAndroidWidget widget = ShiftPageViewController.getQuabeVel();
                int headerFooterHeight = widget != null ? widget.getHeaderAndFooterHeight() : 0;
                layoutParams.height = Math.max(widthPixels, heightPixels) - headerFooterHeight * 2;
                Context context = view.getContext();
                if (ReaderUtility.hasNavigationBar(context)) {
                    height = layoutParams.height - ReaderUtility.getNavigationBarSize(context)[1];
                    layoutParams.height = height;
                }
            }
            view.setLayoutParams(layoutParams);
            ShiftPageViewController controllerHost = host;
            // Chapter change callbacks fire only while the list is scrolling.
            // Binding rows during a programmatic refresh does not report a chapter switch.
            if (controllerHost != null && ShiftPageViewController.getListView(controllerHost).getScrollState() != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                controllerHost.updateSelectedPage(controllerHost.getCurrentChapterIndex());
            }
            return view;
        } catch (Exception e) {
            // The fallback row has no layout params set here, so the list gives it its default
            // sizing.
            ReaderLog.logErrorWithTag("ShiftPageViewController", e.getMessage());
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
        }
    }

    /**
     * Returns the amount of items in the adapter's working set.
     *
     * @return
     */
    @Override
    public int getCount() {
        // Reads displayPages, not chapterPages, so pages added by addPage count only after a
        // refresh has published them.
        synchronized (lock) {
            if (displayPages != null)
                return displayPages.size();
        }
        return 0;
    }

    /**
     * Reentrant: it calls getCount while already holding lock.
     */
    public boolean isPageListEmpty() {
        synchronized (lock) {
            return displayPages == null || getCount() == 0;
        }
    }

    /**
     * Returns null for out-of-range positions instead of throwing, and getView's neighbour lookups
     * rely on that.
     */
    @Override
    public PageItem getItem(int position) {
        synchronized (lock) {
            if (displayPages == null) {
                return null;
            }
            if (position < 0 || position >= getCount()) {
                return null;
            }
            return displayPages.get(position);
        }
    }

    /**
     * Ids are row positions, so they change whenever rows are inserted before them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the type of View that will be created by getView(int, View,
     * ViewGroup) for the specified item.
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The page's own error type wins over the chapter state: AD, book-tail-thanks and
        // chapter-end-comment pages map to 6, 7 and 8 whatever getHighlightAt says. A missing item
        // or model leaves the state EMPTY.
        PageItem item = getItem(position);
        BookModel model = getBookModel();
        ReadSource state = ReadSource.EMPTY; //章节状态，用来指导viewtype
        if (item != null && model != null) {
            state = model.getHighlightAt(item.chapterIndex);
        }

        if (item != null && PageErrorType.AD == item.errorType) {
            return 6;
        }
        if (item != null && PageErrorType.BOOK_TAIL_THANKS == item.errorType) {
            return 7;
        }
        if (item != null && PageErrorType.CHAPTER_END_COMMENT == item.errorType) {
            return 8;
        }
        // The view type comes from the ordinal position of the chapter's ReadSource, not from its
        // name. Reordering or inserting constants in ReadSource silently changes which view each
        // chapter gets. Ordinal 2 maps to the downloading loader (5), ordinals 3 to 5 map to the
        // reload page (4), 6 maps to 3, 7 maps to 1 and 8 maps to 2. Anything else falls through
        // to a normal text page (0).
        switch (state.ordinal()) {
            case 2:
                return 5;
            case 3:
            case 4:
            case 5:
                return 4;
            case 6:
                return 3;
            case 7:
                return 1;
            case 8:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns the number of types of Views that will be created by
     * getView(int, View, ViewGroup).
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // The list keeps separate recycle pools per type, and every value getItemViewType returns
        // (0 to 8) has to stay below this count.
        return 9;
    }

    /**
     * Renders the given visible pages, then, under lock, drops every bitmap and state entry whose
     * key is not one of those pages' cursors. Keys are compared by reference, so an equal but
     * different cursor object is dropped.
     */
    public void recycle2(PageItem[] visiblePages) {
        // 清理临时的Bitmap缓存
        synchronized (lock) {
            PageItem fetchItem;
            // Rendering runs while lock is held, so getCount and getItem block until the sweep
            // finishes.
            for (int i = 0; i < visiblePages.length; i++) {
                fetchItem = visiblePages[i];
                if (fetchItem != null) {
                    renderPage(fetchItem);
                }
            }
            ReaderLog.logDebugWithTag("ShiftPageViewController", "synchronized start -- recycle()");
            // 清理bitmap的Cache
            if (stateCache != null && bitmapCache != null) {
                boolean found = false;
                WordCursor deletePage = null;
                // The key-set iterator of ConcurrentHashMap allows removal while iterating, so
                // entries can be deleted mid-loop.
                Iterator<WordCursor> it = stateCache.keySet().iterator();
                while (it.hasNext()) {
                    deletePage = it.next();
                    found = false;
                    for (PageItem item : visiblePages) {
                        if (item != null && item.cursor == deletePage) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        stateCache.remove(deletePage);
                        bitmapCache.remove(deletePage);
                    }
                }
                // Asks for a collection once the unreferenced bitmaps have been dropped.
                System.gc();
            }
            ReaderLog.logDebugWithTag("ShiftPageViewController", "synchronized end -- recycle()");
        }
    }

    /**
     * Hands the row refresh to the UI thread; without a reader activity, nothing is updated.
     */
    public void updateView(PageItem item, View convertView) {
        Activity activity = ReaderUtility.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(
                //刷单个view
                new ThumbnailUpdater(this, convertView, item));
        }

    }

    /**
     * Queues a load of chapter position at offset on the worker; it does nothing while the view is
     * disabled or the reader is frozen. Any exception is swallowed.
     */
    public void loadChapterData(int position, String offset) {
        if (!ShiftPageViewController.isEnabled() || ReaderUtility.isFreezeState()) {
            return;
        }
        try {
            PageHolder shelf = new PageHolder(this, position, offset);
            // A non-start offset becomes the pending jump target, or, if that page is already
            // listed, an immediate selection.
            if (position != -1 && offset != null && !TextUtils.equals(offset, BookModel.formatPosition(0, 0, 0))) {
                addToJumpTarget(position + ":" + offset);
            }
            // A worker idle for more than 2000 ms since lastLoadTime is replaced by a fresh
            // thread. Example: 2500 ms gives a restart and 1500 ms reuses the running thread.
            if (System.currentTimeMillis() - lastLoadTime > 2000L && ShiftPageViewController.isEnabled()) {
                stopThread();
                startPreloadThread();
            }
            // worker is null when the view is disabled, and then the PageHolder is dropped.
            if (worker != null) {
                worker.enqueue(shelf);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Creates at most one worker; an existing one is kept. The stopped flag is cleared only when
     * the view is enabled.
     */
    public void startPreloadThread() {
        if (!ShiftPageViewController.isEnabled()) {
            return;
        }
        if (worker == null) {
            worker = new PreloadThread(this);
            worker.start();
        }
        stopped = false;
    }

    /**
     * Terminates and interrupts the worker and forgets it, so the next startPreloadThread builds a
     * new thread.
     */
    public void stopThread() {
        if (worker != null) {
            worker.terminate();
            worker.interrupt();
            worker = null;
        }
        stopped = true;
    }

    /**
     * Sets the page size.
     *
     * @param width  the width of the page
     * @param height the height of the page
     */
    public void setPageSize(int width, int height) {
        ReaderLog.logDebugWithTag(
                "ZLTextPageAdapter",
                "width: " + width + " height: " + height
        );
        // Ignores non-positive sizes, so renderPage keeps the last valid size.
        if (width > 0 && height > 0 && (pageWidth != width || pageHeight != height)) {
            pageWidth = width;
            pageHeight = height;
        }
    }

    public void addToJumpTarget(String key) {
        // If the page is already in the list, the host selects it now and no target is stored.
        if (pageIndexMap.get(key) != null) {
            int val = pageIndexMap.get(key);
            host.postSelection(val);
            ReaderLog.logDebugWithTag(
                    "ShiftPageViewController",
                    "setJumpChapterIndex jump to " + key + "position in list" + val
            );
            return;
        }
        // Replaces any earlier target, keeping jumpTarget to a single key.
        jumpTarget.clear();
        jumpTarget.put(key, Boolean.TRUE);
    }

    /**
     * 渲染指定位置的页面。
     *
     * @param position
     */
    public void renderItem(int position) {
        // Out-of-range positions give null from getItem and are ignored.
        PageItem item = getItem(position);
        if (item != null) {
            renderPage(item);
        }
    }

    /**
     * Clears and nulls caches, failure queues and chapter lists, empties both page lists, and
     * stops the worker. Methods that later touch the nulled collections recreate them.
     */
    public void release() {
        if (bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }
        if (stateCache != null) {
            stateCache.clear();
            stateCache = null;
        }
        if (emptyChapterIndexes != null) {
            emptyChapterIndexes.clear();
            emptyChapterIndexes = null;
        }
        if (loadedChapters != null) {
            loadedChapters.clear();
            loadedChapters = null;
        }
        // The page lists are cleared under lock so a concurrent getItem cannot read a half-cleared
        // list; notifyDataSetChanged then tells the list it is empty.
        synchronized (lock) {
            if (chapterPages != null) {
                chapterPages.clear();
            }

            if (displayPages != null) {
                displayPages.clear();
                notifyDataSetChanged();
            }

            if (pageIndexMap != null) {
                pageIndexMap.clear();
            }
        }

        if (payFailedQueue != null) {
            payFailedQueue.clear();
            payFailedQueue = null;
        }
        if (dataFailedQueue != null) {
            dataFailedQueue.clear();
            dataFailedQueue = null;
        }
        // Only message 0 is removed here; the message-1 countdown is cancelled through
        // stopReloadCountdown.
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (emptyLayout != null) {
            emptyLayout = null;
        }
        // stopThread runs only if the worker is not already marked stopped.
        if (!stopped) {
            stopThread();
        }
    }

    /**
     * Runs ShelfMenuHandler on the UI thread; nothing happens without a reader activity.
     */
    public void notifyUiRefresh() {
        Activity activity = ReaderUtility.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(new ShelfMenuHandler(this));
        }
    }

    /**
     * Orders pages by chapter, then by cursor. Pages at the same position count as before each
     * other, which addPage uses to place equal positions.
     */
    public boolean isBefore(PageItem item1, PageItem item2) {
        int itemChapter1 = item1.chapterIndex;
        WordCursor itemPage1 = item1.cursor;

        int itemChapter2 = item2.chapterIndex;
        WordCursor itemPage2 = item2.cursor;

        if (itemChapter1 < itemChapter2) {
            return true;
        } else if (itemChapter1 > itemChapter2) {
            return false;
        } else {
            // Same-chapter pages must have non-null cursors here, because isAfter is called on
            // item1's cursor.
            return !itemPage1.isAfter(itemPage2);
        }
    }

    /**
     * Example: with current chapter 7 and previousChapterIndex 6, chapters 6, 7 and 8 are
     * accepted; with previousChapterIndex -1, only 7 and 8 are, and 9 is rejected.
     */
    public boolean isChapterAllowed(int chapterIndex) {
        // The host's live chapter index wins over the field; the field is used only when no host
        // is set.
        int currentChapterSafeIndex = currentChapterIndex;
        final ShiftPageViewController shiftPageViewController = host;
        if (shiftPageViewController != null) {
            currentChapterSafeIndex = shiftPageViewController.getCurrentChapterIndex();
        }

        // Content is accepted for the current chapter and the next one. The previous chapter is
        // accepted only when it matches previousChapterIndex, which means the reader is scrolling
        // back into it. This stops stale chapters from being added behind the reader.
        if ((chapterIndex == currentChapterSafeIndex) ||
                (chapterIndex == currentChapterSafeIndex + 1) ||
                (chapterIndex >= currentChapterSafeIndex - 1
                        && (chapterIndex != currentChapterSafeIndex - 1 ||
                        (chapterIndex == ShiftPageViewController.previousChapterIndex))
                        && chapterIndex <= currentChapterSafeIndex + 1
                        && (ShiftPageViewController.previousChapterIndex == -1 ||
                        chapterIndex == ShiftPageViewController.previousChapterIndex)
                )) {
            return true;
        }
        ReaderLog.logDebugWithTag(
                "pagescroll",
                "add fail, abort former chapter data:" + chapterIndex + "currentChapterIndex :" + currentChapterSafeIndex
        );
        return false;
    }

    /**
     * Decides what a chapter contributes to the list: a pay-failed page, an empty placeholder, a
     * data-failed page, or its paginated text. Returns true when the chapter was handled or is
     * already loaded, and false for a negative index, no controller, no page list, or errors.
     */
    public boolean loadChapter(int num, String offset) {
        FBReader activity = ReaderUtility.getFBReader();
        // The ReaderRunnable is posted before any check, so it runs even for rejected chapter
        // numbers.
        if (activity != null) {
            activity.runOnUiThread(new ReaderRunnable(activity));
        }
        if (num < 0) {
            return false;
        }
        try {
            //确保列表已初始化
            if (loadedChapters == null) {
                loadedChapters = new CopyOnWriteArrayList<Integer>();
            }
            if (payFailedQueue == null) {
                payFailedQueue = new ConcurrentLinkedQueue<Integer>();
            }
            if (dataFailedQueue == null) {
                dataFailedQueue = new ConcurrentLinkedQueue<Integer>();
            }
            if (emptyChapterIndexes == null) {
                emptyChapterIndexes = new CopyOnWriteArrayList<Integer>();
            }
            // loadedChapters is rebuilt by refreshList from pages with non-null cursors, so
            // chapters showing only placeholders are loaded again.
            if (loadedChapters.contains(num)) {
                return true;
            }
            if (displayPages != null) {
                PageItem item = null;
                ReaderController controller = (ReaderController) ReaderHost.instance;
                if (controller == null) {
                    return false;
                }
                item = new PageItem();
                item.chapterIndex = num;

                BookModel model = getBookModel();
                // pos is -1 when no model contains the chapter, and that blocks pagination below.
                int pos = model.findContainingModel(num);
                WordCursor page = model.createPage(num, TextUtils.isEmpty(offset) ? BookModel.formatPosition(0, 0, 0) : offset);
                Chapter adContent = null;
                // With auto-buy set to "1", the pay cache is not consulted, so the chapter goes
                // straight to the content paths.
                if (!TextUtils.equals(ReaderUtility.getBridgeString("auto_buy"), "1")) {
                    adContent = model.getModelCache(num);
                }

                // A cached Chapter marks the chapter as needing payment. The first visit adds a
                // Failed_Pay page; a later visit, with the chapter already queued, paginates it if
                // the content exists.
                if (adContent != null) {
                    if (adContent.chapterIndex != currentChapterIndex) {
                        if (AutoScroll.running && ShiftPageViewController.isEnabled()) {
                            controller.reloadChapter(adContent.chapterIndex);
                        }
                    }
                    if (!payFailedQueue.contains(num)) {
                        payFailedQueue.add(num);
                        item.errorType = PageErrorType.Failed_Pay;
                        addPage(item, false, num);
                        return true;
                    } else {
                        // A pay-queued chapter with no content only refreshes the host list and
                        // reports false.
                        if (pos == -1 || page == null) {
                            if (host != null) {
                                host.refreshList();
                            }

                            return false;
                        }
                        loadContent(num, item, page);
                    }
                } else {
                    // With no models loaded at all, the chapter gets an empty placeholder and a
                    // content request.
                    if (model.modelList.size() == 0) {
                        if (!emptyChapterIndexes.contains(num)) {
                            item.errorType = PageErrorType.Empty;
                            int ret = addPage(item, true, num);
                            if (ret != -1) {
                                ReaderLog.logDebugWithTag(
                                        "ShiftPageViewController",
                                        "add empty page" + num
                                );
                            }
                        }
                        ReaderLog.logDebugWithTag("ShiftPageViewController", "request content");
                        controller.reloadChapter(num);
                    } else {
                        // A missing page with a network data error shows the data-failed row, and
                        // no reload is requested here.
                        if (page == null &&
                                model.getHighlightAt(num) == ReadSource.FAILED_NETWORK_DATA_ERROR) {
                            addDataFailedPage(item, num);
                            return true;
                        } else {
                            // Readable content: paginate first, then place ads, because
                            // insertAdPageAt and addBookTailPlaceholder search the chapter's pages
                            // in chapterPages.
                            if (pos != -1 && page != null) {
                                loadContent(num, item, page);
                                insertAdPageAt(num);
                                addBookTailPlaceholder(num);
                            } else {
                                // Content not ready: show one empty placeholder if this chapter
                                // has none, and request the chapter.
                                ReaderLog.logDebugWithTag(
                                        "ShiftPageViewController",
                                        "empty chapterIndexList:"
                                                + Arrays.toString(emptyChapterIndexes.toArray())
                                );
                                if (!emptyChapterIndexes.contains(num)) {
                                    item.errorType = PageErrorType.Empty;
                                    int ret = addPage(item, true, num);
                                    if (ret != -1) {
                                        ReaderLog.logDebugWithTag(
                                                "ShiftPageViewController",
                                                "add empty page" + num
                                        );
                                        ReaderLog.logDebugWithTag("ShiftPageViewController",
                                                "request content");
                                        controller.reloadChapter(num);
                                    }
                                }
                                controller.reloadChapter(num);
                            }
                        }
                    }
                }
                return true;
            }
        } catch (OutOfMemoryError e) {
            // On memory exhaustion, the host is asked to run in the background and a GC is
            // requested; the method then returns false.
            if (host != null) {
                host.runInBackground();
            }
            System.gc();
            e.printStackTrace();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Paginates one chapter into consecutive Ready pages and adds each through addPage. Without a
     * BookModel text model, the item is only rendered and nothing is laid out.
     */
    public final void loadContent(int num, PageItem item, WordCursor page) {

        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller == null) {
            return;
        }
        ReaderTextPageView model = controller.getCurrentModel();
        // Without a loaded text model, the item is only rendered and not paginated.
        if (model == null || !(model.textModel instanceof BookModel)) {
            renderPage(item);
            return;
        }

        // Chapters outside the window allowed by isChapterAllowed are dropped before any layout
        // work.
        if (!isChapterAllowed(item.chapterIndex)) {
            return;
        }

        //正常数据显示
        ReaderLog.logDebugWithTag("ShiftPageViewController", "read content success!");
        // The chapter's start cursor seeds the first page; layoutPage and fillPageLines then fill
        // its lines and move item.cursor to where the page ends.
        item.endCursor.setCursor(page);
        model.layoutPage(item);
        model.fillPageLines(item, item.endCursor, item.cursor);
        if (!item.endCursor.isNull() && getBookModel() != null) {
            item.position = getBookModel().getPositionOf(item.chapterIndex, item.endCursor);
        }
        item.errorType = PageErrorType.Ready;
        // loadedChapters is marked only if the first page was inserted.
        int ret = addPage(item, false, item.chapterIndex);
        if (ret != -1) {
            loadedChapters.add(num);
        }

        // Each next page starts at the previous page's cursor. The loop ends when a page reaches
        // end of text, or when addPage rejects a page, so a rejected chapter cannot loop forever.
        while (!item.cursor.isEndOfText()) {
            if (ret == -1) {
                // 添加失败时停止，避免空转
                break;
            }
            PageItem nextItem = new PageItem();
            nextItem.chapterIndex = num;
            nextItem.endCursor.setCursor(item.cursor);
            model.layoutPage(nextItem);
            model.fillPageLines(nextItem, nextItem.endCursor, nextItem.cursor);
            if (!item.endCursor.isNull() && getBookModel() != null) {
                nextItem.position = getBookModel().getPositionOf(num, nextItem.endCursor);
            }
            nextItem.errorType = PageErrorType.Ready;
            ret = addPage(nextItem, false, nextItem.chapterIndex);
            item = nextItem;
        }
    }

    /**
     * Adds an AD-typed page after chapter num's last page when shouldTurnPage allows it;
     * getItemViewType returns 6 for that page.
     */
    public final void addBookTailPlaceholder(int num) {
        if (!AdInteractionHelper.shouldTurnPage(num)) {
            return;
        }
        if (chapterPages == null || chapterPages.size() == 0) {
            return;
        }
        PageItem lastPage = null;
        if (chapterPages != null && chapterPages.size() != 0) {
            // Takes the first page of num whose next page is missing or in num + 1. Example: in
            // [5a, 5b, 6a], 5a is skipped and 5b is picked; in [5a, 5b, AD5, 6a], AD5 is picked
            // and no second ad is added.
            for (int i = 0; i < chapterPages.size(); i++) {
                PageItem item = chapterPages.get(i);
                if (item.chapterIndex == num) {
                    PageItem nextItem = (i + 1) < chapterPages.size() ? chapterPages.get(i + 1) : null;
                    if (nextItem != null && nextItem.chapterIndex != num + 1) {
                        continue;
                    }
                    lastPage = item;
                    break;
                }
            }

        }
        // Inserts right after the chosen page and republishes the list; an AD page as the last
        // page means the chapter already has its tail ad.
        PageItem adPageItem = createAdPage(lastPage, num);
        if (lastPage != null && lastPage.errorType != PageErrorType.AD) {
            int lastPosition = chapterPages.indexOf(lastPage);
            if (lastPosition == chapterPages.size() - 1) {
                chapterPages.add(adPageItem);
            } else {
                chapterPages.add(lastPosition + 1, adPageItem);
            }
            refreshList(false);
        }
    }

    /**
     * Publishes chapterPages to the list: it takes a snapshot, rebuilds loadedChapters from it,
     * and posts a ContentsUpdater with the snapshot and the clean flag to the UI thread. Without a
     * reader activity, only loadedChapters changes.
     */
    public final void refreshList(boolean clean) {
        // clone gives a shallow copy, so later edits to chapterPages do not change the snapshot
        // the UI thread applies.
        CopyOnWriteArrayList<PageItem> items = (CopyOnWriteArrayList<PageItem>) chapterPages.clone();

        if (loadedChapters == null) {
            loadedChapters = new CopyOnWriteArrayList<Integer>();
        }
        // Each page with a non-null cursor adds its chapter again, so a chapter may appear many
        // times; only contains is used on this list.
        loadedChapters.clear();

        for (PageItem item : items) {
            if (!item.cursor.isNull()) {
                loadedChapters.add(item.chapterIndex);
            }
        }
        Activity activity = ReaderUtility.getFBReader();
        if (activity != null) {
            activity.runOnUiThread(
                //刷新页面
                new ContentsUpdater(this, items, clean));

        }
    }

    /**
     * Message 1 drives the one-second reload countdown posted by getReloadView;
     * stopReloadCountdown and release cancel messages on it.
     */
    public Handler handler = new ReloadHandler(this);

    /**
     * Returns the chapter index of the single empty placeholder, not its list position, or -1 if
     * there is none.
     */
    public int getFirstEmptyIndex() {
        if (emptyChapterIndexes == null || emptyChapterIndexes.size() == 0) {
            return -1;
        } else {
            return emptyChapterIndexes.get(0);
        }
    }

    /**
     * Reports the loading-page stat unless a reload row has already marked loadingShown.
     */
    public static void reportLoadingShown(ShiftPageAdapter adapter) {
        if (!adapter.loadingShown) {
            AdDelegateHolder.reportStat("", "show", "reader_loading", "reader_loading_page", "");
        }
    }

    /**
     * Stops the countdown tick, and sets adCounter to -1 so getReloadView does not schedule
     * another.
     */
    public static void stopReloadCountdown(ShiftPageAdapter adapter) {
        adapter.handler.removeMessages(1);
        ReaderUtility.adCounter = -1;
    }

    // 以下供辅助类访问
    public static ConcurrentHashMap setStateCache(ShiftPageAdapter adapter, ConcurrentHashMap stateCache) {
        // Setters here return the value they were given, so callers can use them like an
        // assignment expression. Replacing a cache map takes effect at once for renderPage and
        // getLoadingView.
        adapter.stateCache = stateCache;
        return stateCache;
    }

    public static CopyOnWriteArrayList getDisplayPages(ShiftPageAdapter adapter) {
        // Returns the live list, not a copy, so changes made by the caller show up in getCount and
        // getItem.
        return adapter.displayPages;
    }

    public static void accessRenderPage(ShiftPageAdapter adapter, PageItem item) {
        adapter.renderPage(item);
    }

    public static boolean setLoading(ShiftPageAdapter adapter, boolean loading) {
        adapter.loading = loading;
        return loading;
    }

    public static ConcurrentHashMap getBitmapCache(ShiftPageAdapter adapter) {
        return adapter.bitmapCache;
    }

    public static ConcurrentHashMap getStateCache(ShiftPageAdapter adapter) {
        return adapter.stateCache;
    }

    public static int getPageHeight(ShiftPageAdapter adapter) {
        return adapter.pageHeight;
    }

    public static int getPageWidth(ShiftPageAdapter adapter) {
        return adapter.pageWidth;
    }

    public static boolean isLoading(ShiftPageAdapter adapter) {
        return adapter.loading;
    }

    public static long setLastLoadTime(ShiftPageAdapter adapter, long time) {
        adapter.lastLoadTime = time;
        return time;
    }

    public static RelativeLayout getEmptyLayout(ShiftPageAdapter adapter) {
        return adapter.emptyLayout;
    }

    public static Handler getHandler(ShiftPageAdapter adapter) {
        return adapter.handler;
    }

    public static int getCurrentPosition(ShiftPageAdapter adapter) {
        return adapter.currentPosition;
    }

    public static RelativeLayout setEmptyLayout(ShiftPageAdapter adapter, RelativeLayout layout) {
        adapter.emptyLayout = layout;
        return layout;
    }

    public static ConcurrentHashMap getPageIndexMap(ShiftPageAdapter adapter) {
        return adapter.pageIndexMap;
    }

    public static Object getLock(ShiftPageAdapter adapter) {
        return adapter.lock;
    }

    public static int getCurrentChapterIndex(ShiftPageAdapter adapter) {
        return adapter.currentChapterIndex;
    }

    public static ConcurrentHashMap setBitmapCache(ShiftPageAdapter adapter, ConcurrentHashMap bitmapCache) {
        adapter.bitmapCache = bitmapCache;
        return bitmapCache;
    }

    public static String getCurrentChapterId(ShiftPageAdapter adapter) {
        return adapter.currentChapterId;
    }

    public static CopyOnWriteArrayList setDisplayPages(ShiftPageAdapter adapter, CopyOnWriteArrayList displayPages) {
        // displayPages is what getCount and getItem read, so the list passed in becomes the row
        // set. chapterPages is untouched and notifyDataSetChanged is not called here.
        adapter.displayPages = displayPages;
        return displayPages;
    }

    public static ShiftPageViewController getHost(ShiftPageAdapter adapter) {
        return adapter.host;
    }

    public static void accessJumpToPendingChapter(ShiftPageAdapter adapter) {
        adapter.jumpToPendingChapter();
    }

    public static boolean accessIsEndPage(ShiftPageAdapter adapter, PageItem item) {
        return adapter.isEndPage(item);
    }

    public static boolean setLoadingShown(ShiftPageAdapter adapter, boolean shown) {
        adapter.loadingShown = shown;
        return shown;
    }

}
