/*
 * Drives a vertically scrolling page list for the reader. It builds a list view over a
 * ShiftPageAdapter and maps the list's first visible position to PageItem entries to work out the
 * chapter and position on screen. Scroll callbacks feed that location into progress saving,
 * ad-state dispatch, bridge statistics and background preloading. Work that touches views is
 * posted to the UI thread through small runnables, while preloading runs on a single-thread
 * executor. The static helpers reach the host controller and widget through ReaderHost.instance
 * and getQuabeVel, so they return null or do nothing until both exist. initListView must have run
 * before onScroll and the height-zero branch of scrollToPage, which use listView without a null
 * check.
 */
package reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.example.novelaarmerge.R;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import app.reader.menu.ReaderUtility;
import app.reader.menu.MenuViewController;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.PayStatus;
import app.reader.controller.ReaderController;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.PageErrorType;
import reader.text.model.ReadSource;
import app.reader.controller.ReaderApp;
import app.view.scroll.LoadState;
import app.view.scroll.ScrollOverlayView;
import app.view.scroll.ScrollListView;
import app.reader.menu.ReaderInvalidateRunnable;
import book.BookModel;
import app.book.BookCatalog;
import app.reader.misc.ReaderLog;
import app.reader.misc.ThanksTailManager;
import app.reader.data.AdDelegateHolder;
import app.reader.repository.ReaderBookRepository;
import app.lastpage.LastPageHelper;
import ad.chaptertail.AdInteractionHelper;
import ad.chaptertail.AdViewCache;
import ad.chaptertail.ReaderAdManager;
import reader.util.CounterHolder;
import text.StringUtils;
import bridge.AdBridge;
import reader.model.ChapterExtra;
import reader.model.Chapter;
import reader2.ReaderHost;
import util.CidUtils;
import text.WordCursor;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ShiftPageViewController implements AbsListView.OnScrollListener {
    /**
     * Milliseconds. onScroll uses it to rate-limit the readerpv bridge call on chapter changes,
     * and to skip re-saving the cached-index position when matches come closer together than this.
     */
    private static final long MIN_SCROLL_CHECK_INTERVAL = 2000;
    private static final String TAG = "ShiftPageViewController";
    /**
     * Static, so all instances share it. The constructor and detachPageViews reset it to false,
     * and onPageLoaded only attaches page views while it is false.
     */
    public static boolean attachSuspended;
    /**
     * While true, updatePageState returns false at once and dispatches no ad state.
     */
    public static boolean pageStateLocked;
    /**
     * Last chapter handed to updateSelectedPage; a repeat call with the same index returns early.
     * It starts at 0, so a first call for chapter 0 is skipped.
     */
    public int lastSelectedChapter;
    /**
     * -1 until the first check. The checkAd bridge call fires only when the current chapter
     * differs from this value, in both updateCurrentPage and onScrollStateChanged, so it runs once
     * per chapter change rather than once per page.
     */
    public int adCheckChapterIndex = -1;
    /**
     * Chapter seen by the previous onScroll. -1 means there was no earlier call, so the first
     * callback never counts as a chapter change.
     */
    public int lastChapterIndex = -1;
    /**
     * Stamped on every onScroll. The vscroll statistic is sent only when this is more than 5000 ms
     * past lastScrollStatTime, which is updated only when a statistic is sent.
     */
    public long lastScrollTime = 0L;
    public long lastScrollStatTime = 0L;
    /**
     * Time of the last counted chapter change. A new change counts only more than
     * MIN_SCROLL_CHECK_INTERVAL after this.
     */
    public long lastChapterChangeTime = -1L;
    public int previousLastVisible;
    public int adChildInitialTop;
    /**
     * Time of the last cached-index match in onScroll. The starting value of -1 makes the first
     * match always far enough from it to save a position.
     */
    public long lastJumpTime = -1L;
    /**
     * Anchor for the reading-velocity estimate, taken as a list position and a time. A time of 0
     * means unset, so the first counted chapter change only records the anchor.
     */
    public int velocityStartPosition;
    public long velocityStartTime;

    /**
     * Static. Only turnPage writes it, and only when moving back. It is then compared with the
     * adapter's first empty index to decide whether that chapter needs fetching.
     */
    public static int previousChapterIndex = -1;
    public ShiftPageAdapter adapter;
    public ShiftPageListView listView;
    /**
     * Its count holds the measured page height. 0 means not yet measured, and then measuring or
     * scrolling is deferred by posting a runnable to the list.
     */
    public CounterHolder settings;
    public View headerView;
    public Context context;
    public ImageView headerImage;
    public ImageView footerImage;
    public ViewGroup container;
    /**
     * These three values are only read and written through the static accessors below.
     */
    public float scrollOffset;
    public float dragEnd;
    public float dragStart;

    /**
     * Created lazily by runInBackground. Because it is single-threaded, preload runs execute one
     * after another in the order they were submitted.
     */
    public ExecutorService executor;

    /**
     * width and height are passed to the adapter as the page size before any list exists.
     */
    public ShiftPageViewController(Context context, ViewGroup viewGroup, int width, int height) {
        this.context = context;
        this.container = viewGroup;
        // Resetting the static flag here means each new controller starts with attaching allowed,
        // whatever an earlier instance left behind.
        attachSuspended = false;
        // The adapter is handed this controller, and it gets its page size here, before
        // initListView creates the list that will use it.
        adapter = new ShiftPageAdapter(this);
        adapter.setPageSize(width, height);
    }

    /**
     * Returns the host controller's widget. It returns null when ReaderHost.instance is not set or
     * has no widget. The casts assume the host is a ReaderController and the widget a
     * ZLAndroidWidget.
     */
    public static ZLAndroidWidget getQuabeVel() {
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController == null) {
            return null;
        }
        ZLAndroidWidget output = (ZLAndroidWidget) readerController.getWidget();
        if (output == null) {
            return null;
        }
        return output;
    }


    /**
     * Context of the widget, which is not the context passed to the constructor. Null whenever
     * getQuabeVel is null.
     */
    public static Context getContext() {
        ZLAndroidWidget quabeVel = getQuabeVel();
        if (quabeVel == null) {
            return null;
        }
        return quabeVel.getContext();
    }


    /**
     * True only when a widget context exists, ReaderManager.enabled is set, and the manager
     * reports screen orientation value 3. fetchPage does nothing unless this holds.
     */
    public static boolean isEnabled() {
        if (getContext() == null) {
            return false;
        }
        return ReaderManager.enabled && ReaderManager.getInstance(getContext()).getScreenOrientation() == 3;
    }

    /**
     * The controller held by the current widget. This may be a different instance from the caller,
     * or null.
     */
    public static ShiftPageViewController getShiftViewController() {
        ZLAndroidWidget quabeVel = getQuabeVel();
        if (quabeVel == null) {
            return null;
        }
        return quabeVel.getShiftViewController();
    }

    /**
     * Null-safe: with no widget or no menu controller the menu counts as not showing.
     */
    public static boolean isMenuShowing(ShiftPageViewController shiftPageViewController) {
        MenuViewController menuController = shiftPageViewController.getMenuController2();
        if (menuController == null) {
            return false;
        }
        return menuController.isMenuShowing();
    }

    /**
     * Does nothing when there is no widget or no menu controller.
     */
    public static void hideMenu(ShiftPageViewController shiftPageViewController) {
        MenuViewController menuController = shiftPageViewController.getMenuController2();
        if (menuController == null) {
            return;
        }
        menuController.hideMenu();
    }

    public final MenuViewController getMenuController2() {
        ZLAndroidWidget quabeVel = getQuabeVel();
        if (quabeVel == null) {
            return null;
        }
        return quabeVel.getMenuController();
    }

    public static void handleSwipeEnd(ShiftPageViewController shiftPageViewController, float x, int width) {
        // The swipe end coordinate is split into three zones of the given width: below 25 percent
        // goes back a page, above 70 percent goes forward, and the middle band counts as a tap
        // that toggles the menu or hands over to the reader activity.
        if (x > 0.0f && x < width * 0.25d) {
            // At list position 0, a backward swipe first asks turnPage for the previous chapter.
            // The backward scroll is requested either way.
            if (!shiftPageViewController.hasPreviousPage()) {
                shiftPageViewController.turnPage(false);
            }
            shiftPageViewController.scrollToPage(false);
        } else if (x > width * 0.7d) {
            // Read before scrolling, so the end test reflects what was on screen when the swipe
            // ended. Example: with 10 items, count is 9, and a last visible position of 9 triggers
            // a forward chapter fetch and the end-of-book check.
            int lastVisiblePosition = shiftPageViewController.listView.getLastVisiblePosition();
            int count = shiftPageViewController.adapter.getCount() - 1;
            shiftPageViewController.scrollToPage(true);
            if (lastVisiblePosition >= count) {
                shiftPageViewController.turnPage(true);
                shiftPageViewController.checkEndOfBook();
            }
        } else {
            // Records the chapter on screen before the menu logic, so the adapter's stored
            // location matches what the user saw when tapping.
            shiftPageViewController.saveCurrentChapter();
            if (shiftPageViewController.isMenuVisible()) {
                shiftPageViewController.showMenu();
            } else {
                FBReader fBReader = ReaderUtility.getFBReader();
                if (fBReader == null) {
                    return;
                }
                fBReader.showMenu();
            }
        }
    }

    /**
     * Feeds the auto-scroll animation with the first visible page and the one below it. A missing
     * item, or one whose state is neither Ready nor AD, stops auto-scroll instead of drawing. When
     * both bitmaps exist, the AutoScroll singleton is created on demand and draws one frame from
     * them. If either bitmap is still missing, this frame is skipped; getPageBitmap may already
     * have queued its render for a later frame.
     */
    public static void drawPages(ShiftPageViewController shiftPageViewController, Canvas canvas) {
        if (shiftPageViewController.listView != null && shiftPageViewController.adapter != null) {
            PageItem item = shiftPageViewController.adapter.getItem(shiftPageViewController.listView.getFirstVisiblePosition());
            PageItem nextItem = shiftPageViewController.adapter.getItem(shiftPageViewController.listView.getFirstVisiblePosition() + 1);
            if (item == null || nextItem == null) {
                AutoScroll.stop();
            } else if (item.state != PageErrorType.Ready && item.state != PageErrorType.AD) {
                AutoScroll.stop();
            } else if (nextItem.state != PageErrorType.Ready && nextItem.state != PageErrorType.AD) {
                AutoScroll.stop();
            } else {
                // The stored read position follows the top page on every frame that auto-scroll
                // draws.
                shiftPageViewController.saveReadPosition(item.chapterIndex, item.position);
                Bitmap pageBitmap = shiftPageViewController.getPageBitmap(item);
                Bitmap nextPageBitmap = shiftPageViewController.getPageBitmap(nextItem);
                if (pageBitmap != null && nextPageBitmap != null) {
                    if (AutoScroll.instance == null) {
                        AutoScroll.instance = new AutoScroll();
                    }
                    AutoScroll.instance.drawFrame(pageBitmap, nextPageBitmap, canvas);
                }
            }
        } else {
            AutoScroll.stop();
        }
    }


    /**
     * Returns null when the first visible position is negative or at or past the adapter's count,
     * and otherwise returns the adapter's item there.
     */
    public PageItem getCurrentPageItem() {
        ShiftPageListView listView;
        if (adapter == null || (listView = this.listView) == null) {
            return null;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (firstVisiblePosition < 0 || firstVisiblePosition >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(this.listView.getFirstVisiblePosition());
    }

    /**
     * Static accessors for the controller's fields; they add no checks of their own.
     */
    public static float getDragStart(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.dragStart;
    }

    public static float getDragEnd(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.dragEnd;
    }


    /**
     * The setters return the value they store, so a call can sit inside an expression.
     */
    public static float setDragStart(ShiftPageViewController shiftPageViewController, float dragStart) {
        shiftPageViewController.dragStart = dragStart;
        return dragStart;
    }

    public static float setDragEnd(ShiftPageViewController shiftPageViewController, float dragEnd) {
        shiftPageViewController.dragEnd = dragEnd;
        return dragEnd;
    }

    public static float getScrollOffset(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.scrollOffset;
    }

    public static float setScrollOffset(ShiftPageViewController shiftPageViewController, float scrollOffset) {
        shiftPageViewController.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static ShiftPageListView getListView(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.listView;
    }

    public static ShiftPageAdapter getAdapter(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.adapter;
    }

    public static ViewGroup getContainer(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.container;
    }

    public static CounterHolder getSettings(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.settings;
    }

    public static CounterHolder setSettings(ShiftPageViewController shiftPageViewController, CounterHolder counterHolder) {
        shiftPageViewController.settings = counterHolder;
        return counterHolder;
    }

    public static View getHeaderView(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.headerView;
    }

    public static ImageView getHeaderImage(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.headerImage;
    }

    public static ImageView getFooterImage(ShiftPageViewController shiftPageViewController) {
        return shiftPageViewController.footerImage;
    }

    /**
     * Stores the chapter and position as the adapter's current location. The jump-target map is
     * then reset to the single key chapter:position, unless the position equals
     * BookModel.formatPosition(0, 0, 0); in that case earlier targets stay in place. Example:
     * chapter 4 at position p leaves only the key 4:p.
     */
    public void saveReadPosition(int chapterIndex, String position) {
        ShiftPageAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        adapter.currentChapterIndex = chapterIndex;
        adapter.currentChapterId = position;
        if (!TextUtils.equals(position, BookModel.formatPosition(0, 0, 0))) {
            adapter.jumpTarget.clear();
            adapter.jumpTarget.put(adapter.currentChapterIndex + ":" + adapter.currentChapterId, Boolean.TRUE);
        }
    }

    /**
     * Negative indexes are rejected. When the book model or its catalog is missing, any
     * non-negative index is accepted, since there is nothing to check it against. With a
     * 12-chapter catalog, 0 to 11 pass and 12 fails.
     */
    public final boolean isValidPage(int chapterIndex) {
        if (chapterIndex < 0) {
            return false;
        }
        BookModel bookModel = ShiftPageAdapter.getBookModel();
        if (bookModel == null) {
            return true;
        }
        BookCatalog chapterList = bookModel.bookDirectory;
        if (chapterList == null) {
            return true;
        }
        if (chapterIndex >= chapterList.chapters.size()) {
            return false;
        }
        return true;
    }

    /**
     * Sends a chapter status through the launcher bridge when the selected chapter changes. The
     * cached chapter's payStatus is overwritten before notifying: NOT_LOGIN when the highlight
     * lookup reports FAILED_LOGIN_ERROR, NOT_PAY otherwise. lastSelectedChapter is updated before
     * the bridge and catalog checks. A chapter skipped because either was missing is therefore not
     * retried until some other chapter has been selected in between.
     */
    public void updateSelectedPage(int chapterIndex) {
        if (lastSelectedChapter == chapterIndex) {
            return;
        }
        lastSelectedChapter = chapterIndex;
        AdBridge adBridge = ReaderManager.getInstance(context).launcher;
        BookModel catalogData = ReaderUtility.getCatalogData();
        if (adBridge != null && catalogData != null) {
            Chapter payInfo = catalogData.getModelCache(chapterIndex);
            if (payInfo == null) {
                return;
            }
            ReadSource loadResult = catalogData.getHighlightAt(chapterIndex);
            payInfo.payStatus = PayStatus.STATUS_NOT_PAY;
            if (loadResult == ReadSource.FAILED_LOGIN_ERROR) {
                payInfo.payStatus = PayStatus.STATUS_NOT_LOGIN;
            }
            // Notifies only when the cached entry really belongs to the requested chapter.
            if (chapterIndex == payInfo.chapterIndex) {
                adBridge.notifyChapterStatus(context, payInfo);
            }
        }
    }

    public void notifyPageChanged(int chapterIndex, String position) {
        ShiftPageAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        // Registers the chapter:position key before reloading, so the adapter already knows the
        // target when the reload starts.
        adapter.addToJumpTarget(chapterIndex + ":" + position);
        ShiftPageAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.reload(chapterIndex, position);
        }
    }

    /**
     * Empties the adapter's per-cursor load-state and bitmap maps. After that getPageBitmap finds
     * no ready pages and queues fresh renders. Both maps are cleared before the adapter's host
     * binds visible pages and the list is refreshed with false.
     */
    public void clearCaches() {
        ShiftPageAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        ConcurrentHashMap<WordCursor, LoadState> stateCache = adapter.stateCache;
        if (stateCache != null) {
            stateCache.clear();
        }
        ConcurrentHashMap<WordCursor, Bitmap> bitmapCache = adapter.bitmapCache;
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
        adapter.host.bindVisiblePages();
        this.adapter.refreshList(false);
    }

    /**
     * Decides which chapter is on screen. It returns 0 without a list or adapter. It falls back to
     * the adapter's stored currentChapterIndex when there is no catalog data, when there are not
     * exactly one or two children, or when the needed items are missing.
     */
    public int getCurrentChapterIndex() {
        ShiftPageListView listView = this.listView;
        if (listView == null || adapter == null) {
            return 0;
        }
        if (ReaderUtility.getCatalogData() == null) {
            return adapter.currentChapterIndex;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        PageItem item = adapter.getItem(firstVisiblePosition);
        int childCount = this.listView.getChildCount();
        if (childCount == 2) {
            if (adapter.getCount() < 2) {
                return adapter.currentChapterIndex;
            }
            PageItem nextItem = adapter.getItem(firstVisiblePosition + 1);
            if (item == null || nextItem == null) {
                return adapter.currentChapterIndex;
            }
            View firstChild = this.listView.getChildAt(0);
            View secondChild = this.listView.getChildAt(1);
            Rect firstRect = new Rect();
            Rect secondRect = new Rect();
            // With two children, a null view means that page is not laid out, so the chapter of
            // the other page is used.
            if (firstChild == null && secondChild == null) {
                return adapter.currentChapterIndex;
            }
            if (firstChild == null) {
                return nextItem.chapterIndex;
            }
            if (secondChild == null) {
                return item.chapterIndex;
            }
            // getLocalVisibleRect gives the visible part in the child's own coordinates. Example:
            // a 1000-pixel second child whose visible rect ends at bottom 620 passes the 500
            // threshold, so its chapter is returned; at 480 the first page's chapter is returned.
            firstChild.getLocalVisibleRect(firstRect);
            secondChild.getLocalVisibleRect(secondRect);
            // the second page counts once more than half of it is visible
            if (secondRect.bottom > secondChild.getHeight() * 0.5d) {
                return nextItem.chapterIndex;
            }
            return item.chapterIndex;
        } else if (childCount != 1 || item == null) {
            return adapter.currentChapterIndex;
        } else {
            return item.chapterIndex;
        }
    }

    /**
     * Returns the adapter's stored currentChapterIndex whenever an adapter exists, and 0 when it
     * does not.
     */
    public int getCurrentOffset() {
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        if (shiftPageAdapter != null) {
            return shiftPageAdapter.currentChapterIndex;
        }
        int chapterIndex = 0;
        ShiftPageListView shiftPageListView = this.listView;
        if (shiftPageListView == null || shiftPageAdapter == null) {
            return 0;
        }
        int firstVisiblePosition = shiftPageListView.getFirstVisiblePosition();
        if (firstVisiblePosition >= 0 && firstVisiblePosition < this.adapter.getCount()) {
            PageItem item = this.adapter.getItem(firstVisiblePosition);
            if (item != null && (chapterIndex = item.chapterIndex) <= 0) {
                chapterIndex = 0;
            }
        }
        return chapterIndex;
    }

    /**
     * Current text model of the host controller, or null before the host exists.
     */
    public final ReaderTextPageView getPageView() {
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController == null) {
            return null;
        }
        return readerController.getCurrentModel();
    }

    /**
     * Saves the top page's chapter and position through the host controller. Items with no
     * location are skipped, so such a page never overwrites the stored progress.
     */
    public void saveProgress() {
        ShiftPageListView shiftPageListView = this.listView;
        if (shiftPageListView == null || adapter == null) {
            return;
        }
        PageItem item = adapter.getItem(shiftPageListView.getFirstVisiblePosition());
        if (item == null || item.location == null) {
            return;
        }
        int chapterIndex = item.chapterIndex;
        String position = item.position;
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController == null) {
            return;
        }
        readerController.updateReadingPosition(chapterIndex, position);
        ReaderLog.logDebugWithTag(TAG, "store progress chapterIndex:" + chapterIndex + "sizeOfTextBefore:" + position);
    }

    public final void showMenu() {
        ZLAndroidWidget quabeVel = getQuabeVel();
        MenuViewController menuController = quabeVel != null ? quabeVel.getMenuController() : null;
        if (menuController == null) {
            return;
        }
        menuController.hideMenu();
    }

    /**
     * Builds the list once; later calls return at once. Screen size comes from this controller's
     * context, while AutoScroll's static view size comes from the reader context when there is
     * one. The list is wired to the shared adapter, with this object as its scroll listener.
     */
    public final void initListView() {
        if (this.listView != null) {
            return;
        }
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Context readerContext = ReaderUtility.getReaderContext();
        if (readerContext != null) {
            DisplayMetrics readerMetrics = readerContext.getResources().getDisplayMetrics();
            AutoScroll.viewHeight = readerMetrics.heightPixels;
            AutoScroll.viewWidth = readerMetrics.widthPixels;
        }
        boolean continuousMode = ReaderUtility.isContinuousMode();
        this.listView = new ScrollListView(this, this.context, screenHeight, continuousMode, screenWidth);
        this.headerImage = (ImageView) this.container.findViewById(R.id.scroll_header);
        this.footerImage = (ImageView) this.container.findViewById(R.id.scroll_footer);
        ScrollOverlayView shiftHeaderView = new ScrollOverlayView(this, this.context);
        this.headerView = shiftHeaderView;
        this.listView.setDivider(null);
        this.listView.setAdapter(this.adapter);
        this.listView.setVerticalScrollBarEnabled(false);
        // Four times the default friction makes flings slow down sooner, so a throw travels a
        // shorter distance.
        this.listView.setFriction(ViewConfiguration.getScrollFriction() * 4.0f);
        this.listView.setSelector(android.R.color.transparent);
        this.listView.setOnScrollListener(this);
        // settings is created lazily both here and in scrollToPage, whichever runs first.
        if (this.settings == null) {
            this.settings = new CounterHolder();
        }
        // page height not known yet: measure it once the list is laid out
        if (this.settings.count == 0) {
            this.listView.post(new MeasurePageHeightRunnable(this));
        }
    }

    /**
     * Moves the list one page forward, with side effects for ads, progress, end of book and
     * auto-scroll. It returns early without an adapter or list.
     */
    public void updateCurrentPage() {
        ShiftPageListView shiftPageListView;
        if (this.adapter == null || (shiftPageListView = this.listView) == null) {
            return;
        }
        int currentChapterIndex = getCurrentChapterIndex();
        if (currentChapterIndex != this.adCheckChapterIndex) {
            this.adCheckChapterIndex = currentChapterIndex;
            // checkAd carries the chapter's tracking info.
            ReaderUtility.callBridge("checkAd", ReaderUtility.getChapterTrackInfo(currentChapterIndex));
        }
        // While auto-scroll runs, the text model's highlight is cleared with null.
        if (getPageView() != null && AutoScroll.running) {
            getPageView().updateHighlight(null);
        }
        ShiftPageListView listView = this.listView;
        // The step is a selection change to first position plus one, saved on the list right
        // after.
        listView.setSelection(listView.getFirstVisiblePosition() + 1);
        this.listView.saveFirstVisiblePosition();
        PageItem item = this.adapter.getItem(this.listView.getFirstVisiblePosition());
        // If the new top page is an ad, one more step is taken, so a single ad page is stepped
        // over. The position saved below still comes from the item read before that extra step.
        if (item != null && item.state == PageErrorType.AD) {
            ShiftPageListView listView2 = this.listView;
            listView2.setSelection(listView2.getFirstVisiblePosition() + 1);
            this.listView.saveFirstVisiblePosition();
        }
        if (item != null) {
            saveReadPosition(item.chapterIndex, item.position);
        }
        // A first position one before the last index means the last item is next, so the
        // end-of-book check runs. Example: with 10 items, a first position of 8.
        if (this.listView.getFirstVisiblePosition() + 1 == this.adapter.getCount() - 1) {
            checkEndOfBook();
        }
        // Auto-scroll keeps running only if the page after the new top exists and is Ready or AD,
        // and the last visible position is not yet the final item. Otherwise it is stopped.
        if (AutoScroll.running) {
            ShiftPageListView shiftPageListView2 = this.listView;
            boolean stop = true;
            if (shiftPageListView2 != null) {
                ShiftPageAdapter shiftPageAdapter = this.adapter;
                if (shiftPageAdapter != null) {
                    int nextPosition = shiftPageListView2.getFirstVisiblePosition() + 1;
                    if (nextPosition < shiftPageAdapter.getCount() && this.listView.getLastVisiblePosition() < this.adapter.getCount() - 1) {
                        PageItem nextItem = this.adapter.getItem(nextPosition);
                        if (nextItem != null) {
                            PageErrorType pageErrorType = nextItem.state;
                            if (pageErrorType == PageErrorType.Ready || pageErrorType == PageErrorType.AD) {
                                stop = false;
                            }
                        }
                    }
                }
            }
            if (stop) {
                AutoScroll.stop();
            }
        }
        // Preloading is queued off the UI thread, and ScrollEndRunnable is posted on the list to
        // run 300 ms later.
        runInBackground();
        this.listView.postDelayed(new ScrollEndRunnable(this), 300);
    }

    /**
     * False when there is no widget or no menu controller.
     */
    public final boolean isMenuVisible() {
        ZLAndroidWidget quabeVel = getQuabeVel();
        MenuViewController menuController = quabeVel != null ? quabeVel.getMenuController() : null;
        if (menuController == null) {
            return false;
        }
        return menuController.isMenuShowing();
    }

    /**
     * Reused for non-Ready pages: renderSnapshot is given the previous snapshot and the cached
     * view, and its result replaces this field.
     */
    public Bitmap adSnapshot;

    /**
     * Non-Ready pages take the snapshot path first. The page's view is looked up by PageItem in
     * the ad view cache, rendered into adSnapshot, and returned if that is non-null. Otherwise the
     * cursor's load state decides: ready returns the cached bitmap, and anything else starts
     * renderPage and returns null, so callers must try again later. A missing state map or bitmap
     * map also gives null.
     */
    public final Bitmap getPageBitmap(PageItem pageItem) {
        if (pageItem == null || this.adapter == null) {
            return null;
        }
        boolean ready = pageItem.state == PageErrorType.Ready;
        if (!ready) {
            LruCache<PageItem, View> lruCache = AdViewCache.getInstance().views;
            View view = null;
            if (lruCache != null) {
                view = lruCache.get(pageItem);
            }
            this.adSnapshot = ReaderAdManager.getInstance().renderSnapshot(this.adSnapshot, view);
        }
        if (!ready && this.adSnapshot != null) {
            return this.adSnapshot;
        }
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        ConcurrentHashMap<WordCursor, LoadState> concurrentHashMap = shiftPageAdapter.stateCache;
        if (concurrentHashMap == null || shiftPageAdapter.bitmapCache == null) {
            return null;
        }
        if (concurrentHashMap.get(pageItem.cursor) != LoadState.ready) {
            shiftPageAdapter.renderPage(pageItem);
            return null;
        }
        return shiftPageAdapter.bitmapCache.get(pageItem.cursor);
    }

    /**
     * Copies the top item's chapter and position into the adapter. A chapterIndex of -1 is ignored
     * and leaves the stored location unchanged.
     */
    public void saveCurrentChapter() {
        ShiftPageListView shiftPageListView;
        if (!(this.adapter == null || (shiftPageListView = this.listView) == null)) {
            PageItem item = this.adapter.getItem(shiftPageListView.getFirstVisiblePosition());
            if (item != null) {
                int chapterIndex = item.chapterIndex;
                if (chapterIndex != -1) {
                    this.adapter.currentChapterIndex = chapterIndex;
                    this.adapter.currentChapterId = item.position;
                }
            }
        }
    }

    /**
     * The executor is recreated when it was never made, or is shut down or terminated. A shut-down
     * executor would otherwise make execute throw RejectedExecutionException.
     */
    public void runInBackground() {
        PreloadAdjacentPagesRunnable preloadAdjacentPagesRunnable = new PreloadAdjacentPagesRunnable(this);
        ExecutorService executorService = this.executor;
        if (executorService == null || executorService.isShutdown() || this.executor.isTerminated()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(preloadAdjacentPagesRunnable);
    }

    /**
     * Re-renders the top item. When the host asks for reselection, setSelection on the same first
     * position aligns that item with the top of the list.
     */
    public void restorePosition() {
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        if (shiftPageAdapter != null) {
            ShiftPageListView shiftPageListView = this.listView;
            if (shiftPageListView != null) {
                shiftPageAdapter.renderItem(shiftPageListView.getFirstVisiblePosition());
                ReaderController readerController = (ReaderController) ReaderHost.instance;
                if (readerController != null && readerController.shouldReselect()) {
                    ShiftPageListView listView = this.listView;
                    listView.setSelection(listView.getFirstVisiblePosition());
                }
            }
        }
    }

    /**
     * Decides whether an ad state applies to the current page. It dispatches 0 when it does and 3
     * otherwise, and returns the same decision. showAd needs a top item, a positive threshold from
     * the ad manager, needShowAd for the current chapter's cid, and isAdAllowed. With no list, or
     * while pageStateLocked is set, nothing is dispatched and false is returned.
     */
    public boolean updatePageState() {
        ShiftPageListView shiftPageListView = this.listView;
        if (shiftPageListView != null && !pageStateLocked) {
            PageItem item = this.adapter.getItem(shiftPageListView.getFirstVisiblePosition());
            getCurrentChapterIndex();
            int threshold = ReaderAdManager.getInstance().getThreshold();
            boolean showAd = true;
            if (!(item != null && threshold > 0 && ReaderUtility.needShowAd(CidUtils.toCid(getCurrentChapterIndex())))
                    || !ReaderUtility.isAdAllowed()) {
                showAd = false;
            }
            ReaderAdManager.getInstance().dispatchState(showAd ? 0 : 3);
            return showAd;
        }
        return false;
    }

    /**
     * Judges the end of the book from the last visible item: if the chapter after it is at or
     * beyond the catalog size, the book is at its end. Example: with 20 chapters, a last item in
     * chapter 19 gives 20. Then ad state 3 is dispatched and the last-page content is loaded for
     * the host's book.
     */
    public void checkEndOfBook() {
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        ShiftPageListView shiftPageListView;
        if (shiftPageAdapter != null && (shiftPageListView = this.listView) != null) {
            PageItem item = shiftPageAdapter.getItem(shiftPageListView.getLastVisiblePosition());
            if (item != null) {
                int nextChapterIndex = item.chapterIndex + 1;
                BookModel bookModel = ShiftPageAdapter.getBookModel();
                if (bookModel != null) {
                    BookCatalog chapterList = bookModel.bookDirectory;
                    if (chapterList != null && nextChapterIndex >= chapterList.chapters.size()) {
                        ReaderAdManager.getInstance().dispatchState(3);
                        if (getQuabeVel() != null) {
                            ReaderController readerController = (ReaderController) ReaderHost.instance;
                            if (readerController != null) {
                                Book book = readerController.book;
                                LastPageHelper.loadLastPage(getContext(), book.getNovelId(), book, bookModel);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized with detachPageViews, so the two bodies never run at the same time on one
     * controller. Runs after pages load: it makes sure the list exists, refreshes the ad state,
     * repaints, then loads chapter data for the host's current page and position. Only if the
     * adapter then has pages and attaching is not suspended does it attach page views on the UI
     * thread, enable speech mode on the menu, check the last page and invalidate the reader. A
     * missing container, host, model or activity returns early.
     */
    public synchronized void onPageLoaded(AdParser parser) {
        initListView();
        updatePageState();
        if (getQuabeVel() != null) {
            getQuabeVel().repaintAfterShiftListLoad();
        }
        if (this.listView != null) {
            if (this.container == null) {
                return;
            }
            ReaderController readerController = (ReaderController) ReaderHost.instance;
            if (readerController == null) {
                return;
            }
            ReaderTextPageView pageView = readerController.getCurrentModel();
            if (pageView == null) {
                return;
            }
            this.adapter.loadChapterData(pageView.currentPage.chapterIndex, pageView.getPositionString());
            if (!this.adapter.isPageListEmpty()) {
                if (!attachSuspended) {
                    Activity activity = ReaderUtility.getFBReader();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new AttachPageViewsRunnable(this));
                    if (getQuabeVel() != null) {
                        MenuViewController menuController = getQuabeVel().getMenuController();
                        if (menuController != null) {
                            menuController.speechModeEnabled = true;
                        }
                    }
                    checkLastPage();
                    FBReader fBReader = ReaderUtility.getFBReader();
                    if (fBReader != null) {
                        fBReader.runOnUiThread(new ReaderInvalidateRunnable(fBReader));
                    }
                }
            }
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int newState) {
        // All of this runs only once scrolling has stopped. Each visible child is handled by its
        // item's state. AD items report their page id and view to the bridge, and Ready items are
        // rebound. If no AD item is visible, the bridge gets onCanvasAdStateChange with 3.
        if (newState == SCROLL_STATE_IDLE) {
            updatePageState();
            ShiftPageListView shiftPageListView = this.listView;
            boolean forward = true;
            if (shiftPageListView != null && this.adapter != null) {
                AdBridge novelBridge = ReaderUtility.getNovelBridge();
                if (novelBridge != null) {
                    int firstVisiblePosition = this.listView.getFirstVisiblePosition();
                    int childCount = this.listView.getChildCount();
                    boolean hasAd = false;
                    for (int i = 0; i < childCount; i++) {
                        PageItem item = this.adapter.getItem(firstVisiblePosition + i);
                        View childAt = this.listView.getChildAt(i);
                        if (item != null) {
                            PageErrorType pageErrorType = item.state;
                            if (pageErrorType == PageErrorType.AD) {
                                ReaderUtility.callBridge("setCurPageId", item.toString());
                                novelBridge.onAdViewShow(item.toString(), childAt);
                                hasAd = true;
                            } else if (pageErrorType == PageErrorType.Ready) {
                                bindPageView(item, childAt);
                            }
                        }
                    }
                    if (!hasAd) {
                        novelBridge.handleReaderEvent("onCanvasAdStateChange", String.valueOf(3));
                    }
                }
            }
            // After the bridge work comes the shared idle bookkeeping: the scroll state is
            // reported, checkAd runs once per chapter change, and the chapter, last page,
            // preloading, highlight and danmu are updated.
            ReaderUtility.reportScrollState(0);
            int currentChapterIndex = getCurrentChapterIndex();
            if (currentChapterIndex != this.adCheckChapterIndex) {
                this.adCheckChapterIndex = currentChapterIndex;
                ReaderUtility.callBridge("checkAd", ReaderUtility.getChapterTrackInfo(currentChapterIndex));
            }
            saveCurrentChapter();
            checkLastPage();
            runInBackground();
            if (getPageView() != null) {
                getPageView().updateHighlight(null);
            }
            ReaderUtility.showPageDanmu(null);
            // When isContinuousMode is true, no snapping or selection update happens.
            if (ReaderUtility.isContinuousMode()) {
                return;
            }
            // Snapping needs exactly two children. Any other count goes to the else branch, which
            // only updates the selected chapter and reports the state.
            if (this.listView.getChildCount() == 2) {
                int otherPosition = this.listView.getFirstVisiblePosition();
                int measuredPosition = otherPosition + 1;
                int scrollState = this.listView.getScrollState();
                // Returns when neither of the two positions has an ad view type, or when the
                // list's own scroll state is already idle.
                if (!isAdViewType(this.adapter.getItemViewType(otherPosition)) && !isAdViewType(this.adapter.getItemViewType(measuredPosition))
                        || scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                int childIndex;
                // While touch-scrolling the first child is measured instead
                // of the second, and the two positions swap roles so the "more than 30 percent"
                // target and the fallback target still point at the right pages.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    measuredPosition = this.listView.getFirstVisiblePosition();
                    otherPosition = measuredPosition + 1;
                    childIndex = 0;
                } else {
                    childIndex = 1;
                }
                View view = this.listView.getChildAt(childIndex);
                Rect rect = new Rect();
                if (view == null) {
                    return;
                }
                view.getLocalVisibleRect(rect);
                PageItem targetItem;
                int duration;
                int distance;
                // snap to whichever page shows more than 30 percent of the child
                if (rect.height() > view.getHeight() * 0.3d) {
                    targetItem = this.adapter.getItem(measuredPosition);
                    // The duration scales with the distance, at one second per full child height.
                    // Example: a 1000-pixel child with 600 visible passes the 300 threshold and
                    // moves 400 pixels in 400 ms toward the measured page. With 200 visible it
                    // moves 200 pixels in 200 ms toward the other page.
                    duration = (int) ((double) (view.getHeight() - rect.height()) / view.getHeight() * 1000.0d);
                    distance = view.getHeight() - rect.height();
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        // A touch scroll measures the first child, so moving toward it means
                        // scrolling back. A settling scroll measures the second child, so moving
                        // toward it means scrolling forward.
                        forward = false;
                    }
                } else {
                    targetItem = this.adapter.getItem(otherPosition);
                    duration = (int) ((double) rect.height() / view.getHeight() * 1000.0d);
                    distance = rect.height();
                    if (scrollState != SCROLL_STATE_TOUCH_SCROLL) {
                        forward = false;
                    }
                }
                smoothScroll(distance, duration, forward, 0);
                // Setting the list's own state to idle makes the early-return check above true
                // until something sets it again.
                this.listView.setScrollState(SCROLL_STATE_IDLE);
                // The read position is saved from the snap target before the selection update, so
                // both agree on the page being snapped to.
                if (targetItem != null) {
                    saveReadPosition(targetItem.chapterIndex, targetItem.position);
                    updateSelectedPage(getCurrentChapterIndex());
                }
            } else {
                updateSelectedPage(getCurrentChapterIndex());
                ReaderUtility.reportScrollState(newState);
            }
        }
    }

    /**
     * View types 1, 2 and 3 count as ad types for the snap logic. Any other type, including 0,
     * does not.
     */
    public boolean isAdViewType(int viewType) {
        return viewType == 1 || viewType == 3 || viewType == 2;
    }

    /**
     * Updates a Ready page's view only when that view is a ViewGroup with at least two children
     * and its second child is VISIBLE. Any other view is left untouched.
     */
    public void bindPageView(PageItem pageItem, View view) {
        if (this.adapter != null) {
            boolean shown = false;
            if ((view instanceof ViewGroup) && ((ViewGroup) view).getChildCount() >= 2) {
                ViewGroup viewGroup = (ViewGroup) view;
                View childAt = viewGroup.getChildAt(1);
                if (childAt != null) {
                    shown = childAt.getVisibility() == View.VISIBLE;
                }
            }
            if (shown) {
                this.adapter.updateView(pageItem, view);
            }
        }
    }

    /**
     * Fetches chapters around a page turn, unless the adapter is already loading or showing
     * loading. The target is the current chapter plus or minus one, and a backward turn also
     * records it in previousChapterIndex. Before the target, it may fetch the adapter's first
     * empty chapter, the current chapter when the page list is empty, and the current and next
     * chapters if loadingShown is set by then. Each fetch starts at the origin position.
     */
    public void turnPage(boolean forward) {
        if (this.adapter != null && this.listView != null) {
            int currentChapterIndex = getCurrentChapterIndex();
            if (forward) {
                currentChapterIndex++;
            } else {
                currentChapterIndex--;
                previousChapterIndex = currentChapterIndex;
            }
            ShiftPageAdapter shiftPageAdapter = this.adapter;
            if (!shiftPageAdapter.loadingShown && !shiftPageAdapter.loading) {
                if (shiftPageAdapter.getFirstEmptyIndex() >= 0 && (this.adapter.currentChapterIndex == this.adapter.getFirstEmptyIndex() || previousChapterIndex == this.adapter.getFirstEmptyIndex())) {
                    fetchPage(this.adapter.getFirstEmptyIndex(), BookModel.formatPosition(0, 0, 0));
                }
                if (this.adapter.isPageListEmpty()) {
                    fetchPage(getCurrentChapterIndex(), BookModel.formatPosition(0, 0, 0));
                }
                if (this.adapter.loadingShown) {
                    int nextChapterIndex = getCurrentChapterIndex() + 1;
                    if (isValidPage(nextChapterIndex)) {
                        fetchPage(getCurrentChapterIndex(), BookModel.formatPosition(0, 0, 0));
                        fetchPage(nextChapterIndex, BookModel.formatPosition(0, 0, 0));
                    }
                }
                // Example: going back from chapter 0 gives -1, which isValidPage rejects, so only
                // the conditional fetches above can run.
                if (isValidPage(currentChapterIndex)) {
                    fetchPage(currentChapterIndex, BookModel.formatPosition(0, 0, 0));
                }
            }
        }
    }

    /**
     * Scrolls by one page height minus the header-and-footer height taken twice, over 1000 ms
     * after a 300 ms delay. Example: height 2000 with 60 gives 1880 pixels. While the height is
     * still 0, the work is posted to the list as ScrollToEndRunnable with the same inputs.
     */
    public void scrollToPage(boolean forward) {
        ZLAndroidWidget quabeVel = getQuabeVel();
        int headerAndFooterHeight = quabeVel != null ? quabeVel.getHeaderAndFooterHeight() : 0;
        if (this.settings == null) {
            this.settings = new CounterHolder();
        }
        int pageHeight = this.settings.count;
        if (pageHeight == 0) {
            this.listView.post(new ScrollToEndRunnable(this, headerAndFooterHeight, forward));
        } else if (pageHeight != 0) {
            smoothScroll(pageHeight - (headerAndFooterHeight * 2), 1000, forward, 300);
            saveCurrentChapter();
        }
    }

    /**
     * True while the first visible position is before the last item; with 5 items, that is
     * positions 0 to 3.
     */
    public boolean hasNextPage() {
        ShiftPageListView shiftPageListView = this.listView;
        return shiftPageListView != null && this.adapter != null && shiftPageListView.getFirstVisiblePosition() < this.adapter.getCount() - 1;
    }


    /**
     * Only checks that the first visible position is not 0, so it needs no adapter.
     */
    public boolean hasPreviousPage() {
        ShiftPageListView shiftPageListView = this.listView;
        return shiftPageListView != null && shiftPageListView.getFirstVisiblePosition() != 0;
    }


    /**
     * True only when the final item is visible and its bottom lies within the list height.
     * getChildAt counts from the first visible child, so the index is the last visible position
     * minus the first.
     */
    public boolean isAtEnd(AbsListView listView) {
        int lastVisiblePosition = listView.getLastVisiblePosition();
        int count = listView.getCount();
        boolean z = true;
        if (lastVisiblePosition == count - 1) {
            View childAt = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (childAt == null) {
                return false;
            }
            int height = listView.getHeight();
            int bottom = childAt.getBottom();
            if (height >= bottom) {
                return z;
            }
        }
        return false;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A cachedIndex of -1 means nothing is pending. When the top item reaches the cached
        // chapter, the running drag is cancelled there.
        if (ReaderManager.cachedIndex != -1) {
            ShiftPageAdapter shiftPageAdapter = this.adapter;
            if (shiftPageAdapter != null) {
                if (firstVisibleItem >= 0 && firstVisibleItem < shiftPageAdapter.getCount()) {
                    PageItem firstItem = this.adapter.getItem(firstVisibleItem);
                    if (firstItem != null && firstItem.chapterIndex == ReaderManager.cachedIndex) {
                        // Ends the running touch gesture.
                        this.listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0));
                        // lastJumpTime moves on every match. The chapter-start position is saved
                        // only when the previous match was at least MIN_SCROLL_CHECK_INTERVAL
                        // earlier, so rapid repeated matches save once.
                        long previousJumpTime = this.lastJumpTime;
                        this.lastJumpTime = System.currentTimeMillis();
                        if (System.currentTimeMillis() - previousJumpTime >= MIN_SCROLL_CHECK_INTERVAL) {
                            saveReadPosition(ReaderManager.cachedIndex, BookModel.formatPosition(0, 0, 0));
                        }
                    }
                }
            }
        }
        int currentChapterIndex = getCurrentChapterIndex();
        int lastIndex = this.lastChapterIndex;
        // A change counts only after an earlier callback, to a different chapter, and more than
        // MIN_SCROLL_CHECK_INTERVAL after the last counted change. Each counted change sends
        // readerpv and clears the danmu.
        int chapterChanged = (lastIndex != -1 && lastIndex != currentChapterIndex && System.currentTimeMillis() - this.lastChapterChangeTime > MIN_SCROLL_CHECK_INTERVAL) ? 1 : 0;
        if (chapterChanged != 0) {
            ReaderUtility.callBridge("readerpv", ReaderUtility.getChapterTrackInfo(currentChapterIndex));
            this.lastChapterChangeTime = System.currentTimeMillis();
            if (this.velocityStartTime == 0) {
                this.velocityStartTime = System.currentTimeMillis();
                this.velocityStartPosition = firstVisibleItem;
            } else {
                // Elapsed time is cut to whole seconds before being divided by the positions
                // moved, so the value is seconds per position. Example: 90 s over 30 positions
                // gives 3.00, and 1500 ms counts as 1 s. With no positions moved the anchor stays
                // and nothing is logged.
                long currentTimeMillis = (System.currentTimeMillis() - this.velocityStartTime) / 1000;
                long abs = Math.abs(firstVisibleItem - this.velocityStartPosition);
                if (abs != 0) {
                    String format = String.format("%.2f", Float.valueOf((((float) currentTimeMillis) * 1.0f) / ((float) abs)));
                    ReaderLog.logDebugWithTag("ShiftPageViewController", "ShiftPageViewController-calculateReadVelocity: duration=" + currentTimeMillis + ", pageCount=" + abs + ", velocity=" + format);
                    this.velocityStartTime = System.currentTimeMillis();
                    this.velocityStartPosition = firstVisibleItem;
                    ReaderController readerController = (ReaderController) ReaderHost.instance;
                    if (readerController != null) {
                        readerController.readVelocity = format;
                    }
                }
            }
            ReaderUtility.showPageDanmu(null);
        }
        // Updated on every callback, whether or not a change counted, so the next comparison is
        // always against the latest chapter.
        this.lastChapterIndex = currentChapterIndex;
        this.lastScrollTime = System.currentTimeMillis();
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        ShiftPageListView shiftPageListView;
        if (!(shiftPageAdapter == null || (shiftPageListView = this.listView) == null)) {
            PageItem currentItem = shiftPageAdapter.getItem(shiftPageListView.getFirstVisiblePosition());
            PageItem nextItem = this.adapter.getItem(this.listView.getFirstVisiblePosition() + 1);
            PageItem previousItem = this.adapter.getItem(this.listView.getFirstVisiblePosition() - 1);
            // The vscroll statistic needs the items at first, first plus one and first minus one,
            // plus host, library, book, book info, a positive parsed book id and the launcher
            // bridge; any missing piece skips it.
            if (!(currentItem == null || nextItem == null || previousItem == null)) {
                int visibleChapterIndex = currentItem.chapterIndex;
                // The direction is scrolldown when the next item is in a later chapter. Otherwise
                // it is scrollup when the previous item is in an earlier chapter, and empty when
                // neither holds. The down test wins when both hold.
                String upDirection = visibleChapterIndex > previousItem.chapterIndex ? "scrollup" : "";
                String direction = visibleChapterIndex < nextItem.chapterIndex ? "scrolldown" : upDirection;
                ReaderController readerController = (ReaderController) ReaderHost.instance;
                if (readerController != null) {
                    ReaderApp library = (ReaderApp) ZLibrary.Instance();
                    if (library != null) {
                        Book book = readerController.book;
                        if (book != null) {
                            ReadProgress bookInfo = book.createBookInfo();
                            if (bookInfo != null) {
                                long bookId = ReaderUtility.parseLongOrDefault(bookInfo.id);
                                if (bookId > 0) {
                                    AdBridge adBridge = ReaderManager.getInstance(readerController.appContext).launcher;
                                    if (adBridge != null) {
                                        int chapterIndex = currentItem.chapterIndex;
                                        // report at most once every five seconds, and only across chapter borders
                                        if ((nextItem.chapterIndex != chapterIndex || previousItem.chapterIndex != chapterIndex) && this.lastScrollTime - this.lastScrollStatTime > 5000) {
                                            // Pages left in the chapter: page count minus the
                                            // number from getPageNumber. Example: 12 pages with
                                            // number 5 leave 7, which is sent through
                                            // StringUtils.formatCount.
                                            int pageNumber = ReaderUtility.getPageNumber(currentItem, currentItem.pageIndex);
                                            int remainingPages = currentItem.pageCount - pageNumber;
                                            ChapterExtra chapterInfo = ReaderBookRepository.getInstance().chapterExtra;
                                            String cpid;
                                            if (chapterInfo != null) {
                                                cpid = chapterInfo.cpid;
                                            } else {
                                                cpid = "";
                                            }
                                            HashMap hashMap = new HashMap<>();
                                            hashMap.put("bookid", bookInfo.id);
                                            hashMap.put("cid", "" + currentItem.chapterIndex);
                                            // cpid is only put into the map when the repository
                                            // has one and it is not empty.
                                            if (!TextUtils.isEmpty(cpid)) {
                                                hashMap.put("cpid", cpid);
                                            }
                                            AdDelegateHolder.sendNovelStat(library.getAppContext(), "1244", "vscroll", direction, adBridge.getBookSource(bookId), "novel", StringUtils.formatCount(remainingPages, ""), hashMap);
                                            // Stamping the send time here is what enforces the
                                            // 5000 ms spacing.
                                            this.lastScrollStatTime = this.lastScrollTime;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each scroll callback passes the current text model's line height to the tail manager.
        if (getPageView() != null) {
            ThanksTailManager.getInstance().setLineHeight(getPageView().getLineHeight());
        }
        int lastVisiblePosition = this.listView.getLastVisiblePosition();
        // While an ad is pending and the touch guard is active, this watches the last child.
        // adChildInitialTop keeps its first seen top. Once the child has moved up by at least its
        // height minus 120 pixels, or the next position becomes last visible, the drag is
        // cancelled, touches are guarded and a countdown of 3 is started. Example: a 900-pixel
        // child first seen at top 1500 triggers once its top is 720 or less.
        if (AdInteractionHelper.pendingAdShow && AdInteractionHelper.touchGuardActive) {
            int childCount = this.listView.getChildCount();
            View childAt = this.listView.getChildAt(childCount - 1);
            if (childAt == null) {
                return;
            }
            int height = childAt.getHeight();
            int top = childAt.getTop();
            // 0 stands for unset, so a child first seen exactly at top 0 is recorded again on the
            // next callback.
            if (this.adChildInitialTop == 0) {
                this.adChildInitialTop = top;
            }
            if (this.adChildInitialTop - top + 120 >= height || lastVisiblePosition == this.previousLastVisible + 1) {
                // Scrolling back, where the last position falls below the previous one, returns
                // without updating previousLastVisible.
                if (lastVisiblePosition < this.previousLastVisible) {
                    return;
                }
                // Ends the running touch gesture.
                this.listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0));
                AdInteractionHelper.guardTouch(this.listView);
                AdInteractionHelper.countdownStarted = true;
                NovelAPIDelegate delegate = AdDelegateHolder.delegate;
                if (delegate != null) {
                    delegate.onPreChapterAdStartCountdown(null, 3);
                }
            }
            this.previousLastVisible = lastVisiblePosition;
        }
    }

    /**
     * Rebinds only Ready pages. It needs the novel bridge, refreshes the ad state first, then
     * walks each visible child with its matching adapter item.
     */
    public void bindVisiblePages() {
        if (this.listView != null && this.adapter != null) {
            if (ReaderUtility.getNovelBridge() == null) {
                return;
            }
            updatePageState();
            int firstVisiblePosition = this.listView.getFirstVisiblePosition();
            int childCount = this.listView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                PageItem item = this.adapter.getItem(firstVisiblePosition + i);
                View childAt = this.listView.getChildAt(i);
                if (item != null && item.state == PageErrorType.Ready) {
                    bindPageView(item, childAt);
                }
            }
        }
    }

    /**
     * Hands chapter -1 and the origin position to jumpTo, which passes them on to adapter.reload.
     */
    public void resetJump() {
        jumpTo(-1, BookModel.formatPosition(0, 0, 0));
    }

    /**
     * Posts HideViewTask to the reader activity's UI thread and clears attachSuspended, so a later
     * onPageLoaded may attach again. With no container or activity nothing is posted and the flag
     * keeps its value.
     */
    public synchronized void detachPageViews() {
        if (this.container == null) {
            return;
        }
        Activity activity = ReaderUtility.getFBReader();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new HideViewTask(this));
        attachSuspended = false;
    }

    /**
     * The top item's chapter and position are captured now and given to LogRunnable 300 ms later,
     * so they reflect the moment of this call rather than the moment it runs.
     */
    public void scheduleRestore() {
        PageItem pageItem = getCurrentPageItem();
        if (pageItem == null) {
            return;
        }
        int chapterIndex = pageItem.chapterIndex;
        String position = pageItem.position;
        FBReader fBReader = ReaderUtility.getFBReader();
        if (fBReader != null) {
            fBReader.postDelayed(new LogRunnable(this, chapterIndex, position), 300L);
        }
    }

    /**
     * Posts InvalidateRunnable to the library activity's UI thread. A missing library or activity
     * drops the request without notice.
     */
    public void refreshList() {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null) {
            Activity activity = library.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new InvalidateRunnable(this));
            }
        }
    }

    /**
     * Asks the widget to load a bitmap for the last visible item, and LastPageCallback receives
     * the result. Nothing happens without an adapter, list or widget.
     */
    public void checkLastPage() {
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        if (shiftPageAdapter != null) {
            ShiftPageListView shiftPageListView = this.listView;
            if (shiftPageListView != null) {
                PageItem item = shiftPageAdapter.getItem(shiftPageListView.getLastVisiblePosition());
                if (getQuabeVel() != null) {
                    getQuabeVel().loadBitmap(item, new LastPageCallback(this));
                }
            }
        }
    }

    /**
     * Hands the position to ListScroller on the UI thread. It needs an existing list, library and
     * activity.
     */
    public void postSelection(int position) {
        if (this.listView != null) {
            ReaderApp library = (ReaderApp) ZLibrary.Instance();
            if (library != null) {
                Activity activity = library.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ListScroller(this, position));
                }
            }
        }
    }

    /**
     * Re-renders the item just above the top one. Nothing happens at first position 0.
     */
    public void reloadPreviousPage() {
        ShiftPageListView shiftPageListView = this.listView;
        if (shiftPageListView != null && this.adapter != null && shiftPageListView.getFirstVisiblePosition() >= 1) {
            this.adapter.renderItem(this.listView.getFirstVisiblePosition() - 1);
        }
    }

    /**
     * Negates the distance for backward scrolls and still passes the direction flag to
     * SmoothScrollRunnable. The delay is in milliseconds: scrollToPage uses 300 and the snap logic
     * uses 0.
     */
    public void smoothScroll(int distance, int duration, boolean forward, int delay) {
        if (!forward) {
            distance = -distance;
        }
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null) {
            FBReader fBReader = library.getFBReaderActivity();
            if (fBReader != null) {
                fBReader.postDelayed(new SmoothScrollRunnable(this, distance, duration, forward), delay);
            }
        }
    }

    /**
     * Checked against isEnabled first, so with the feature off or the widget missing no chapter
     * data is requested.
     */
    public void fetchPage(int chapterIndex, String position) {
        if (isEnabled()) {
            ShiftPageAdapter shiftPageAdapter = this.adapter;
            if (shiftPageAdapter != null) {
                shiftPageAdapter.loadChapterData(chapterIndex, position);
            }
        }
    }

    /**
     * The bitmaps, the flag and the item go to ApplyPageBitmapsRunnable on the UI thread. Nothing
     * happens without a library or activity.
     */
    public void showPageSnapshots(Bitmap topBitmap, Bitmap bottomBitmap, boolean showBottom, PageItem pageItem) {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null) {
            Activity activity = library.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new ApplyPageBitmapsRunnable(this, topBitmap, bottomBitmap, pageItem, showBottom));
            }
        }
    }

    /**
     * Unlike notifyPageChanged, this adds no jump-target key before reloading.
     */
    public void jumpTo(int chapterIndex, String position) {
        ShiftPageAdapter shiftPageAdapter = this.adapter;
        if (shiftPageAdapter == null) {
            return;
        }
        shiftPageAdapter.reload(chapterIndex, position);
    }
}
