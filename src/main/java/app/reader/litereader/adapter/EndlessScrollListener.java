/*
 * Loads the next chapter below the last loaded page and the previous chapter above the first
 * loaded page. loadMore and loadPrevious each ignore calls made within 100 ms of their last
 * accepted call, and clear the view's loading flag once it has been set for more than 5 seconds.
 * They then compute a target chapter index from the adapter's page list and pass it to
 * LiteReaderView.loadChapter with a callback. Both methods cast this to
 * ReaderEndlessScrollListener to reach the reader view. The view's loading-more and loading-up
 * flags, set before a load starts, stop a second load in the same direction while one is running.
 */
package app.reader.litereader.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.ReadProgress;
import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import reader.text.view.PageItem;
import app.reader.repository.ReaderBookRepository;
import app.reader.tasks.PageFetchCallback;
import app.reader.tasks.PreviousChapterLoadCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An abstract class for loading more data.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * When true, the subclass starts loading more once the last visible item is within one item of
     * the end, instead of three.
     */
    public boolean preloadEagerly;
    /**
     * Time of the last accepted loadMore call, used for the 100 ms debounce; volatile so every
     * thread reads the latest value.
     */
    public volatile long lastLoadMoreTime;
    /**
     * Time of the last accepted loadPrevious call; kept apart from lastLoadMoreTime so the
     * downward and upward debounces are independent.
     */
    public volatile long lastLoadUpTime;

    public EndlessScrollListener(boolean preloadEagerly) {
        this.preloadEagerly = preloadEagerly;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only logs here; loading is started from onScrolled in the subclass.
        ReaderLog.logDebugWithTag("EndlessScrollListener", "onScrollStateChanged" +
                newState + "-" + recyclerView.getScrollY() + "-" + recyclerView.getTranslationY());
    }

    public void loadMore() {
        // Debounce: if the last accepted call was at t=1000, a call at 1050 returns and a call at
        // 1100 proceeds.
        if ((System.currentTimeMillis() - lastLoadMoreTime) < 100) {
            return;
        }
        ReaderLog.logDebugWithTag("EndlessScrollListener", "onLoadMore");
        lastLoadMoreTime = System.currentTimeMillis();
        // Throws ClassCastException if this is any other subclass.
        ReaderEndlessScrollListener listener = (ReaderEndlessScrollListener) this;
        LiteReaderView readerView = listener.readerView;
        // A loading flag older than 5 seconds is treated as stale and cleared, so a flag left set
        // cannot block loading indefinitely.
        if ((System.currentTimeMillis() - LiteReaderView.getLoadMoreStartTime(readerView)) > 5000L) {
            LiteReaderView.setLoadingMore(readerView, false);
        }

        if (!LiteReaderView.isLoadingMore(readerView)) {
            LiteReaderRcvAdapter adapter = LiteReaderView.getPageAdapter(readerView);
            // Stays 0 when the adapter holds no pages, so an empty reader requests the first
            // chapter.
            int pos = 0;
            CopyOnWriteArrayList<PageItem> mPageItems = adapter.pages;
            if (mPageItems != null && mPageItems.size() != 0) {
                CopyOnWriteArrayList<PageItem> items = adapter.pages;
                // The next chapter follows the chapter of the last page; a last page in chapter 4
                // gives pos 5.
                pos = items.get(items.size() - 1).chapterIndex + 1;
                BookModel bookModel = ReaderBookRepository.getInstance().modelList;
                if (bookModel != null) {
                    BookCatalog chapterList = bookModel.bookDirectory;
                    // -1 means there is no next chapter. With 10 chapters (indices 0 to 9), pos 10
                    // becomes -1; a missing model or catalog also gives -1.
                    if (chapterList == null || pos > chapterList.chapters.size() - 1) {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
            }

            LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
            if (activity != null) {
                ReadProgress progress = activity.getReadProgress();
                if (progress != null) {
                    // In pirate mode a chapter without local content may only be shown from its source.
                    boolean skipLoading = false;
                    // In pirate read mode the check looks at chapter pos-1, the chapter of the
                    // last loaded page.
                    if (progress.pirateReadExp) {
                        ChapterInfo chapter = ReaderUtility.getCatalogItem(pos - 1);
                        if (chapter != null && TextUtils.isEmpty(chapter.localContent)
                                && !TextUtils.isEmpty(chapter.remoteUrl)) {
                            if (!novel.stats.NovelUtils.isNetworkConnected(LiteReaderView.getReaderContext(readerView))
                                    || !readerView.isSourceAvailable()) {
                                return;
                            }
                            // Such a chapter is not loaded here; skipLoading leads to
                            // showChapterEnd below. When offline or when the source is
                            // unavailable, the method returns first.
                            skipLoading = true;
                        } else if (chapter != null && TextUtils.isEmpty(chapter.localContent)
                                && !novel.stats.NovelUtils.isNetworkConnected(LiteReaderView.getReaderContext(readerView))) {
                            // A chapter with no local content cannot be served while offline, so
                            // nothing happens.
                            return;
                        }
                    }
                    // When skipLoading is set or the view is already at its last page, the chapter
                    // end is shown instead of loading.
                    if (!skipLoading && !readerView.isAtLastPage()) {
                        // pos -1 returns without calling showChapterEnd.
                        if (pos < 0) {
                            ReaderLog.logDebugWithTag("LiteReaderView", "last chapter already");
                            return;
                        }
                        ReaderLog.logDebugWithTag("LiteReaderView", "loadChapterInfo:" + pos);
                        // The flag and start time are set before loadChapter, so a call arriving
                        // meanwhile sees the load in progress; the start time feeds the 5 second
                        // stale check.
                        LiteReaderView.setLoadingMore(readerView, true);
                        LiteReaderView.setLoadMoreStartTime(readerView, System.currentTimeMillis());
                        ReaderLog.logDebugWithTag("LiteReaderView", "onLoadmore real start");
                        LiteReaderView.onLoadMoreStart(readerView);
                        LiteReaderView.loadChapter(readerView, pos, new PageFetchCallback(listener), 1, null);
                        return;
                    }
                    readerView.showChapterEnd();
                }
            }
        }
    }

    /**
     * Mirrors loadMore for the upward direction, and also requires canLoadUp.
     */
    public void loadPrevious() {
        if ((System.currentTimeMillis() - lastLoadUpTime) < 100) {
            return;
        }
        ReaderLog.logDebugWithTag("EndlessScrollListener", "onLoadUp");
        lastLoadUpTime = System.currentTimeMillis();
        ReaderEndlessScrollListener listener = (ReaderEndlessScrollListener) this;
        LiteReaderView readerView = listener.readerView;
        // Clears an upward loading flag that has been set for more than 5 seconds.
        if ((System.currentTimeMillis() - LiteReaderView.getLoadUpStartTime(readerView)) > 5000L) {
            LiteReaderView.setLoadingUp(readerView, false);
        }

        if (!LiteReaderView.isLoadingUp(readerView) && LiteReaderView.canLoadUp(readerView)) {
            LiteReaderRcvAdapter adapter = LiteReaderView.getPageAdapter(readerView);
            int pos = 0;
            CopyOnWriteArrayList<PageItem> mPageItems = adapter.pages;
            if (mPageItems != null && mPageItems.size() != 0) {
                // The previous chapter is the one before the first page's chapter. A first page in
                // chapter 0 gives -1, which is refused below; an empty page list leaves pos at 0.
                pos = adapter.pages.get(0).chapterIndex - 1;
            }

            boolean blocked = false;
            LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
            ReadProgress progress = activity != null ? activity.getReadProgress() : null;
            // In pirate read mode, loading upward is blocked when chapter pos+1, the first loaded
            // page's chapter, has no remote URL.
            if (progress != null && progress.pirateReadExp) {
                ChapterInfo bookstructure = ReaderUtility.getCatalogItem(pos + 1);
                if (bookstructure != null && TextUtils.isEmpty(bookstructure.remoteUrl)) {
                    blocked = true;
                }
            }
            // Both a block and pos below 0 end at the "first chapter already" log without setting
            // the loading flag.
            if (!blocked && pos >= 0) {
                ReaderLog.logDebugWithTag("LiteReaderView", "loadChapterInfo:" + pos);
                LiteReaderView.setLoadingUp(readerView, true);
                LiteReaderView.setLoadUpStartTime(readerView, System.currentTimeMillis());
                ReaderLog.logDebugWithTag("LiteReaderView", "onLoadUp real start");

                LiteReaderView.onLoadUpStart(readerView);
                // The callback also receives pos, the chapter being loaded.
                LiteReaderView.loadChapter(readerView, pos, new PreviousChapterLoadCallback(listener, pos), 2, null);
            } else {
                ReaderLog.logDebugWithTag("LiteReaderView", "first chapter already");
            }
        }
    }
}
