package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.book.ChapterInfo;
import app.reader.litereader.adapter.LiteReaderItemVisibilityListener;
import app.reader.litereader.adapter.LiteReaderLayoutManager;
import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import app.reader.litereader.adapter.ListChangeType;
import app.reader.litereader.adapter.PreloadScrollListener;
import app.reader.litereader.adapter.ReaderEndlessScrollListener;
import app.reader.litereader.adapter.ReaderScrollListener;
import app.reader.menu.LoadingPopup;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import app.reader.repository.ReaderBookRepository;
import app.reader.tasks.ChapterLoadCallback;
import app.reader.tasks.ErrorPageRetryHandler;
import app.reader.tasks.ErrorViewTask;
import app.reader.tasks.HideViewTask;
import app.reader.tasks.PageHeaderUpdater;
import app.reader.tasks.PageListCallback;
import app.reader.tasks.PageLoadCallback;
import app.reader.tasks.PositionToPageTask;
import app.reader.tasks.ReaderTouchListener;
import app.reader.tasks.ShowLoadingTask;
import paging.PageCallback;
import reader.page.error.ReaderErrorPageView;
import reader.text.view.PageItem;
import reader.util.CounterHolder;

/**
 * The lite reader's page list: a vertically scrolling recycler view of rendered pages with a
 * chapter header, a loading layer, an error page and a tip line. Chapters are fetched through the
 * book repository and appended or prepended as the reader scrolls. The many static accessors are
 * how the reader's tasks and listeners reach this view's state.
 */
public class LiteReaderView extends FrameLayout {

    /** Time of the last scroll step and of the last scroll report, shared by all reader views. */
    public static long lastScrollTime;
    public static long lastScrollLogTime;

    /** The activity's page listener; the scroll listener reads the activity back from it. */
    public interface OnPageCallback {
    }

    public interface OnScrollCallback {
    }

    public interface BridgeListener {
    }

    public interface ViewListener {
    }

    public interface ReaderViewListener {
    }

    /** Told the outcome of a load requested by the activity. */
    public interface OnLoadListener {
        void onLoaded(int requestCode, int resultCode);

        void onError(int requestCode, String errorMessage);
    }

    /** Told where a goToPosition request ended. */
    public interface PositionCallback {
        void onPositionReady(int page, int position);

        void onError(int code, String message);
    }

    /** Told when the loading layer has been up too long. */
    public interface LoadTimeoutCallback {
        void onLoadTimeout();
    }

    /**
     * Linear layout manager that survives the adapter's list changing under a layout pass, and
     * scrolls to an item with an offset; its positioning flag is up while a jump is in flight.
     */
    public static class LinearLayoutManagerSafe extends LinearLayoutManager {
        public boolean positioning;

        public LinearLayoutManagerSafe(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                ReaderLog.logDebugWithTag("LiteReaderView", "onLayoutChildren:" + e.getMessage());
            }
        }

        public void scrollToOffset(int position, int offset) {
            scrollToPositionWithOffset(position, offset);
        }
    }

    /** The measured height of the page list, used to split a tap into page zones. */
    public static class LayoutHolder {
        public int height;
    }

    /** The first item of the page range last shown. */
    public static class PageData {
        public int startIndex;
    }

    public LiteReaderActivity host;
    public RecyclerView recyclerView;
    public LiteReaderLayoutManager layoutManager;
    public LiteReaderRcvAdapter adapter;
    public TextView titleView;
    public TextView floatTitleView;
    public View headerView;
    public View headerImageView;
    public TextView tipView;
    public ReaderErrorPageView errorView;
    public LoadingPopup loadingPopup;
    public LiteReaderItemVisibilityListener visibilityListener;
    public OnPageCallback readerViewListener;
    public OnScrollCallback scrollCallback;
    public BridgeListener bridgeListener;
    public ViewListener viewListener;
    public LoadTimeoutCallback loadCallback;
    public CounterHolder counterHolder;
    public LayoutHolder layoutHolder = new LayoutHolder();
    public PageData pageData = new PageData();

    public PageItem currentPage;
    public PageItem anchorPage;
    public boolean anchorMode;

    public boolean loading;
    public boolean loadingMore;
    public boolean loadingUp;
    public boolean bottomLoading;
    public long loadMoreStartTime;
    public long loadUpStartTime;
    public int failedIndex = -1;
    public int errorState = ReaderErrorPageView.ERROR_NETWORK;
    public int currentPosition;
    public int repositionState;
    public boolean reposition;
    public boolean scrollLocked;

    public int touchAction;
    public float touchDownX;
    public float touchDownY;
    public float distanceX;
    public float distanceY;
    public int pending;
    public int gestureState;

    public LiteReaderView(Context context) {
        this(context, null);
    }

    public LiteReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof LiteReaderActivity) {
            host = (LiteReaderActivity) context;
        }
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_lite_reader_view, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.lite_reader_recycler_view);
        headerView = findViewById(R.id.lite_reader_header);
        titleView = (TextView) findViewById(R.id.lite_reader_chapter_title);
        floatTitleView = (TextView) findViewById(R.id.lite_reader_float_title);
        headerImageView = findViewById(R.id.lite_reader_header_image);
        tipView = (TextView) findViewById(R.id.lite_reader_tip);

        layoutManager = new LiteReaderLayoutManager(this, context);
        adapter = new LiteReaderRcvAdapter();
        adapter.pageListener = new ErrorPageRetryHandler(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ReaderEndlessScrollListener(this, true));
        recyclerView.addOnScrollListener(new ReaderScrollListener(this));
        recyclerView.addOnScrollListener(new PreloadScrollListener(this));
        recyclerView.setOnTouchListener(new ReaderTouchListener(this));
        visibilityListener = new LiteReaderItemVisibilityListener(this, recyclerView);
    }

    public void setHost(LiteReaderActivity host) {
        this.host = host;
    }

    public void setReaderViewListener(OnPageCallback listener) {
        this.readerViewListener = listener;
    }

    public void setOnScrollCallback(OnScrollCallback callback) {
        this.scrollCallback = callback;
    }

    public void setBridgeListener(BridgeListener listener) {
        this.bridgeListener = listener;
    }

    public void setViewListener(ViewListener listener) {
        this.viewListener = listener;
    }

    public void setLoadCallback(LoadTimeoutCallback callback) {
        this.loadCallback = callback;
    }

    // ---- instance operations ----

    /** Clears the list and loads one chapter from its first page. */
    public void loadChapter(int chapterIndex) {
        showLoading();
        loadChapter(this, chapterIndex, new PageListCallback(this, null), 0, null);
    }

    /** Jumps the list to an item position once the adapter holds it. */
    public void showPageAt(int position) {
        pageData.startIndex = position;
        post(new PositionToPageTask(this, position));
    }

    /** Jumps to the first loaded page of a chapter and refreshes the header for it. */
    public void showChapter(int chapterIndex) {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            PageItem page = adapter.getPage(i);
            if (page != null && page.chapterIndex == chapterIndex) {
                currentPage = page;
                showPageAt(i);
                break;
            }
        }
        post(new PageHeaderUpdater(this, -1));
    }

    public void showLoading() {
        post(new ShowLoadingTask(this));
    }

    public void hideLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                View container = findViewById(R.id.layoutLoadingContainer);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                if (loadingPopup != null) {
                    loadingPopup.hide();
                }
            }
        });
    }

    /** Tells the reader that the book's last chapter has been reached; the tip hides itself. */
    public void showChapterEnd() {
        if (tipView == null) {
            return;
        }
        tipView.setText(R.string.bdreader_lite_reader_book_end);
        tipView.setVisibility(View.VISIBLE);
        postDelayed(new HideViewTask(this), 2000L);
    }

    /** True when the last list item is on screen and it belongs to the catalog's last chapter. */
    public boolean isAtLastPage() {
        int count = adapter.getItemCount();
        if (count == 0 || !adapter.isLastItemVisible(layoutManager)) {
            return false;
        }
        PageItem last = adapter.getPage(count - 1);
        return last != null && ReaderUtility.getCatalogItem(last.chapterIndex + 1) == null;
    }

    /** True once the book's chapter directory has been loaded. */
    public boolean isSourceAvailable() {
        ReaderBookRepository repository = ReaderBookRepository.getInstance();
        return repository.modelList != null && repository.modelList.bookDirectory != null;
    }

    /** Scrolling hides the tip line and keeps the chapter header in step with the list. */
    public void onScrolling() {
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
        }
        post(new PageHeaderUpdater(this, -1));
    }

    /** After a failed load, shows the error page for the chapter that failed. */
    public void refresh() {
        if (failedIndex >= 0) {
            post(new ErrorViewTask(this, errorState));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public PageItem getCurrentTextPage() {
        PageItem page = adapter.getFirstVisiblePage(recyclerView);
        if (page != null) {
            currentPage = page;
        }
        return currentPage;
    }

    public int getCurrentTextPageChapterIndex() {
        PageItem page = getCurrentTextPage();
        return page == null ? 0 : page.chapterIndex;
    }

    // ---- loading ----

    /**
     * Fetches a chapter through the repository; its pages reach the callback through the load
     * callbacks. Mode 0 opens the chapter, 1 appends it after the list, 2 puts it before.
     */
    public static void loadChapter(LiteReaderView view, int chapterIndex, PageCallback callback, int mode, String extra) {
        if (chapterIndex < 0) {
            return;
        }
        ReaderLog.logDebugWithTag("LiteReaderView", "loadChapter:" + chapterIndex + " mode:" + mode);
        PageCallback pages = new PageLoadCallback(view, callback, mode, chapterIndex);
        ReaderBookRepository.getInstance().loadPiratedChapter(chapterIndex, new ChapterLoadCallback(view, chapterIndex, pages), mode, extra);
    }

    /** Loads the chapter with the given id; an id missing from the catalog reports an error. */
    public static void loadChapterData(LiteReaderView view, String chapterId, PageCallback callback, int mode, String extra) {
        for (int i = 0; ; i++) {
            ChapterInfo chapter = ReaderUtility.getCatalogItem(i);
            if (chapter == null) {
                break;
            }
            if (TextUtils.equals(chapter.chapterId, chapterId)) {
                loadChapter(view, i, callback, mode, extra);
                return;
            }
        }
        if (callback != null) {
            callback.onPageError("chapter not found:" + chapterId);
        }
    }

    public static void resetLoadingState(LiteReaderView view) {
        view.loading = false;
        view.loadingMore = false;
        view.loadingUp = false;
    }

    public static void setLoading(LiteReaderView view, boolean loading) {
        view.loading = loading;
    }

    public static void setLoadingState(LiteReaderView view, boolean loading) {
        view.loadingMore = loading;
    }

    public static void setFailedIndex(LiteReaderView view, int index) {
        view.failedIndex = index;
    }

    public static boolean isLoadingMore(LiteReaderView view) {
        return view.loadingMore;
    }

    public static void setLoadingMore(LiteReaderView view, boolean loading) {
        view.loadingMore = loading;
    }

    public static boolean isLoadingUp(LiteReaderView view) {
        return view.loadingUp;
    }

    public static void setLoadingUp(LiteReaderView view, boolean loading) {
        view.loadingUp = loading;
    }

    public static long getLoadMoreStartTime(LiteReaderView view) {
        return view.loadMoreStartTime;
    }

    public static void setLoadMoreStartTime(LiteReaderView view, long time) {
        view.loadMoreStartTime = time;
    }

    public static long getLoadUpStartTime(LiteReaderView view) {
        return view.loadUpStartTime;
    }

    public static void setLoadUpStartTime(LiteReaderView view, long time) {
        view.loadUpStartTime = time;
    }

    /** Shows the bottom loading row while the next chapter is fetched. */
    public static void onLoadMoreStart(LiteReaderView view) {
        view.bottomLoading = true;
        view.adapter.updateBottomLoading(ListChangeType.add);
    }

    /** Shows the top loading row while the previous chapter is fetched. */
    public static void onLoadUpStart(LiteReaderView view) {
        view.adapter.updateTopLoading(ListChangeType.add);
    }

    /** Loading upwards is possible once the list holds a chapter after the book's first. */
    public static boolean canLoadUp(LiteReaderView view) {
        PageItem first = view.adapter.getItemCount() == 0 ? null : view.adapter.getPage(0);
        return first != null && first.chapterIndex > 0;
    }

    public static Context getReaderContext(LiteReaderView view) {
        return view.getContext();
    }

    public static LiteReaderActivity getHost(LiteReaderView view) {
        return view.host;
    }

    public static LoadTimeoutCallback getLoadCallback(LiteReaderView view) {
        return view.loadCallback;
    }

    public static LoadingPopup getLoadingPopup(LiteReaderView view) {
        return view.loadingPopup;
    }

    public static void setLoadingPopup(LiteReaderView view, LoadingPopup popup) {
        view.loadingPopup = popup;
    }

    // ---- errors ----

    public static void showNoChapter(LiteReaderView view, int chapterIndex) {
        showError(view, ReaderErrorPageView.ERROR_CHAPTER, chapterIndex);
    }

    public static void showInvalidBook(LiteReaderView view, int chapterIndex) {
        showError(view, ReaderErrorPageView.ERROR_BOOK, chapterIndex);
    }

    public static void handleLoadError(LiteReaderView view, int errorCode, int chapterIndex) {
        ReaderLog.logDebugWithTag("LiteReaderView", "handleLoadError:" + errorCode);
        showError(view, ReaderErrorPageView.ERROR_NETWORK, chapterIndex);
    }

    public static void showError(LiteReaderView view, int errorType, int chapterIndex) {
        view.errorState = errorType | (isNightMode(view) ? ReaderErrorPageView.BACKGROUND_DARK : ReaderErrorPageView.BACKGROUND_LIGHT);
        view.failedIndex = chapterIndex;
        view.post(new ErrorViewTask(view, view.errorState));
    }

    /** The retry button on the error page: hides it and loads the failed chapter again. */
    public static void handleErrorAction(LiteReaderView view) {
        if (view.errorView != null) {
            view.errorView.setVisibility(View.GONE);
        }
        if (view.failedIndex >= 0) {
            int index = view.failedIndex;
            view.failedIndex = -1;
            view.loadChapter(index);
        }
    }

    public static ReaderErrorPageView getErrorView(LiteReaderView view) {
        return view.errorView;
    }

    public static void setErrorView(LiteReaderView view, ReaderErrorPageView errorView) {
        view.errorView = errorView;
    }

    public static boolean isNightMode(LiteReaderView view) {
        return ReaderUtility.isDefaultDark();
    }

    // ---- list, pages and positions ----

    public static LiteReaderRcvAdapter getAdapter(LiteReaderView view) {
        return view.adapter;
    }

    public static LiteReaderRcvAdapter getPageAdapter(LiteReaderView view) {
        return view.adapter;
    }

    public static LiteReaderRcvAdapter getListAdapter(LiteReaderView view) {
        return view.adapter;
    }

    public static RecyclerView getRecyclerView(LiteReaderView view) {
        return view.recyclerView;
    }

    public static RecyclerView getListView(LiteReaderView view) {
        return view.recyclerView;
    }

    public static LinearLayoutManagerSafe getPageScroller(LiteReaderView view) {
        return view.layoutManager;
    }

    public static LinearLayoutManagerSafe getScrollHelper(LiteReaderView view) {
        return view.layoutManager;
    }

    public static OnPageCallback getReaderViewListener(LiteReaderView view) {
        return view.readerViewListener;
    }

    public static PageData getPageData(LiteReaderView view) {
        return view.pageData;
    }

    public static PageItem getCurrentPage(LiteReaderView view) {
        return view.currentPage;
    }

    /** The page the header follows when scrolling. */
    public static PageItem getHeaderPage(LiteReaderView view) {
        return view.currentPage;
    }

    public static void setHeaderPage(LiteReaderView view, PageItem page) {
        view.currentPage = page;
    }

    /** The page a jump asked for; the header follows it while anchor mode is on. */
    public static PageItem getAnchorPage(LiteReaderView view) {
        return view.anchorPage;
    }

    public static boolean isAnchorMode(LiteReaderView view) {
        return view.anchorMode;
    }

    /** Whether the bottom loading row is up. */
    public static boolean isBottomLoading(LiteReaderView view) {
        return view.bottomLoading;
    }

    public static void setBottomLoading(LiteReaderView view, boolean bottomLoading) {
        view.bottomLoading = bottomLoading;
    }

    /** Makes the item at this adapter position the current page. */
    public static void setCurrentPage(LiteReaderView view, int position) {
        PageItem page = view.adapter.getPage(position);
        if (page != null) {
            view.currentPage = page;
        }
        view.showPageAt(position);
    }

    /** Scrolls to one page of a chapter, as far as it is loaded. */
    public static void scrollToPage(LiteReaderView view, int chapterIndex, int pageIndex) {
        int count = view.adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            PageItem page = view.adapter.getPage(i);
            if (page != null && page.chapterIndex == chapterIndex && page.pageIndex == pageIndex) {
                view.currentPage = page;
                view.showPageAt(i);
                return;
            }
        }
    }

    /** Scrolls to the page of a chapter that holds the given text offset. */
    public static void scrollToOffset(LiteReaderView view, int chapterIndex, int offset) {
        int count = view.adapter.getItemCount();
        int target = -1;
        for (int i = 0; i < count; i++) {
            PageItem page = view.adapter.getPage(i);
            if (page != null && page.chapterIndex == chapterIndex && page.offset <= offset) {
                target = i;
            }
        }
        if (target >= 0) {
            view.currentPage = view.adapter.getPage(target);
            view.showPageAt(target);
        }
    }

    /** The list position of the first loaded page of the requested page number in a chapter. */
    public static int findPosition(LiteReaderView view, int page, String chapterId) {
        int count = view.adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            PageItem item = view.adapter.getPage(i);
            if (item != null && TextUtils.equals(item.chapterId, chapterId) && item.pageIndex == page) {
                return i;
            }
        }
        return view.currentPosition;
    }

    public static void setCurrentPosition(LiteReaderView view, int position) {
        view.currentPosition = position;
        PageItem page = view.adapter.getPage(position);
        if (page != null) {
            view.anchorPage = page;
        }
    }

    public static boolean needsReposition(LiteReaderView view) {
        return view.reposition;
    }

    /** Ends a pending reposition by jumping to the stored position. */
    public static void finishReposition(LiteReaderView view) {
        view.reposition = false;
        view.showPageAt(view.currentPosition);
    }

    public static int getRepositionState(LiteReaderView view) {
        return view.repositionState;
    }

    public static void setRepositionState(LiteReaderView view, int state) {
        view.repositionState = state;
    }

    public static void notifyPagesShown(LiteReaderView view) {
        view.anchorMode = true;
        view.post(new PageHeaderUpdater(view, view.currentPosition));
    }

    /** A page laid out on screen becomes the current page once a jump has settled. */
    public static void notifyPageShown(LiteReaderView view, PageItem page) {
        if (page != null && !view.layoutManager.positioning) {
            view.currentPage = page;
        }
    }

    /** A page scrolled into view ends anchor mode, so the header follows the scroll again. */
    public static void notifyPageVisible(LiteReaderView view, PageItem page) {
        if (page != null) {
            view.anchorMode = false;
            view.currentPage = page;
        }
    }

    public static boolean isScrollLocked(LiteReaderView view) {
        return view.scrollLocked;
    }

    /** The header's height, which a jumped-to page must clear. */
    public static int getTopOffset(LiteReaderView view) {
        return view.headerView == null ? 0 : view.headerView.getHeight();
    }

    public static boolean hasLayout(LiteReaderView view) {
        return view.recyclerView.isLaidOut() && !view.recyclerView.isLayoutRequested();
    }

    public static void finishPositioning(LiteReaderView view) {
        view.layoutManager.positioning = false;
        view.post(new PageHeaderUpdater(view, -1));
    }

    public static void postPositioning(final LiteReaderView view) {
        view.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                finishPositioning(view);
            }
        });
    }

    // ---- header ----

    public static TextView getTitleView(LiteReaderView view) {
        return view.titleView;
    }

    public static TextView getHeaderTitleView(LiteReaderView view) {
        return view.titleView;
    }

    public static TextView getFloatTitleView(LiteReaderView view) {
        return view.floatTitleView;
    }

    public static View getHeaderView(LiteReaderView view) {
        return view.headerView;
    }

    public static View getHeaderImageView(LiteReaderView view) {
        return view.headerImageView;
    }

    public static TextView getTipView(LiteReaderView view) {
        return view.tipView;
    }

    /** A click on the header's banner opens its link. */
    public static void onActionClick(LiteReaderView view, String url, Object payload) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            ReaderLog.logDebugWithTag("LiteReaderView", "onActionClick:" + e.getMessage());
        }
    }

    // ---- touch ----

    public static int getTouchAction(LiteReaderView view) {
        return view.touchAction;
    }

    public static void setTouchAction(LiteReaderView view, int action) {
        view.touchAction = action;
    }

    public static float getTouchDownX(LiteReaderView view) {
        return view.touchDownX;
    }

    public static void setTouchDownX(LiteReaderView view, float x) {
        view.touchDownX = x;
    }

    public static float getTouchDownY(LiteReaderView view) {
        return view.touchDownY;
    }

    public static void setTouchDownY(LiteReaderView view, float y) {
        view.touchDownY = y;
    }

    public static float getDistanceX(LiteReaderView view) {
        return view.distanceX;
    }

    public static void setDistanceX(LiteReaderView view, float distance) {
        view.distanceX = distance;
    }

    public static float getDistanceY(LiteReaderView view) {
        return view.distanceY;
    }

    public static void setDistanceY(LiteReaderView view, float distance) {
        view.distanceY = distance;
    }

    /** The larger of the two distances moved since the finger went down. */
    public static float getTapDistance(LiteReaderView view) {
        return Math.max(view.distanceX, view.distanceY);
    }

    /** A move starts a drag: the pending tap is dropped. */
    public static void prepareTouchMove(LiteReaderView view) {
        view.pending = 1;
    }

    public static void setPending(LiteReaderView view, int pending) {
        view.pending = pending;
    }

    public static void setGestureState(LiteReaderView view, int state) {
        view.gestureState = state;
    }

    public static CounterHolder getCounterHolder(LiteReaderView view) {
        return view.counterHolder;
    }

    public static void setCounterHolder(LiteReaderView view, CounterHolder holder) {
        view.counterHolder = holder;
    }

    public static LayoutHolder getLayoutHolder(LiteReaderView view) {
        return view.layoutHolder;
    }

    /**
     * A tap in the top third scrolls back one screen, in the bottom third forward one screen;
     * a tap in the middle opens or closes the reader's menu.
     */
    public static void dispatchTouch(LiteReaderView view, int height, MotionEvent event) {
        float y = event.getY();
        if (y < height / 3f) {
            view.recyclerView.smoothScrollBy(0, -height + getTopOffset(view));
        } else if (y > height * 2 / 3f) {
            view.recyclerView.smoothScrollBy(0, height - getTopOffset(view));
        } else if (view.host != null) {
            view.host.toggleMenu();
        }
    }
}
