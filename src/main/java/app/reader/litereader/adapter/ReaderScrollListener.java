/*
 * Accumulates upward and downward scroll distances in fields inherited from ScrollStateBase. A
 * scroll of at least 10 pixels hides the reader menu. A "vscroll" stat is sent when the current
 * page is the last loaded page of its chapter. On idle or settling, a HeightMeasureTask is posted
 * if the view's CounterHolder is missing or its count is 0, and on idle the distances reset. The
 * report interval uses the static lastScrollTime and lastScrollLogTime on LiteReaderView, so it
 * applies across all instances.
 */
package app.reader.litereader.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.ReadProgress;
import reader.model.ChapterExtra;
import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import app.reader.repository.ReaderBookRepository;
import app.reader.tasks.HeightMeasureTask;
import app.reader.tasks.ReaderViewListenerHolder;
import app.reader.data.AdDelegateHolder;
import reader.util.CounterHolder;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks scroll distances, hides the reader menu while scrolling and reports vertical scroll statistics.
 */

public class ReaderScrollListener extends ScrollStateBase {
    public final LiteReaderView readerView;

    public ReaderScrollListener(LiteReaderView readerView) {
        super();
        this.readerView = readerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Stored in the inherited field so other code can read the current state.
        scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The measurement is queued with post, so it runs after the current frame, and only
            // when no holder exists or its count is 0.
            if (LiteReaderView.getCounterHolder(readerView) == null
                    || LiteReaderView.getCounterHolder(readerView).count == 0) {
                LiteReaderView.setCounterHolder(readerView, new CounterHolder());
                LiteReaderView.getRecyclerView(readerView).post(new HeightMeasureTask(this));
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Reset on idle so each gesture starts counting from zero.
            this.upScrollDistance = 0;
            this.downScrollDistance = 0;
        }
    }

    /**
     * Minimum milliseconds between two vscroll stat reports.
     */
    private static final long REQUEST_INTERVAL = 5000L;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null) {
            // Upward totals are negative: dy -5 then -7 gives -12. A dy of 0 counts as upward and
            // clears the downward total; a downward move leaves upScrollDistance unchanged.
            if (dy <= 0) {
                this.upScrollDistance += dy;
                this.downScrollDistance = 0;
            } else {
                this.downScrollDistance += dy;
            }
        }

        if (LiteReaderView.getReaderViewListener(readerView) != null) {
            // The 10 pixel threshold applies to either axis.
            if (Math.abs(dy) >= 10 || Math.abs(dx) >= 10) {
                ReaderViewListenerHolder listener =
                        (ReaderViewListenerHolder) LiteReaderView.getReaderViewListener(readerView);
                LiteReaderActivity activity = listener.activity;
                // The menu is hidden, with its hide animation, only when it is shown.
                if (LiteReaderActivity.getMenuView(activity).getShowState()) {
                    LiteReaderActivity.getMenuView(activity).hideMenu();
                    LiteReaderActivity.getMenuLayout(activity)
                            .startAnimation(LiteReaderActivity.getMenuHideAnimation(activity));
                }

                // The floating view follows the menu's show state, read after any hide above; in
                // pirate mode, progress id "12345" always hides it.
                if (LiteReaderActivity.getFloatingView(activity) != null
                        && LiteReaderActivity.getMenuView(activity) != null) {
                    ReadProgress progress = LiteReaderActivity.readProgressOf(activity);
                    if (progress != null && progress.pirateReadExp) {
                        ReaderUtility.getNovelBridge();
                        if (TextUtils.equals(progress.id, "12345")) {
                            LiteReaderActivity.getFloatingView(activity).setVisibility(View.GONE);
                        } else {
                            LiteReaderActivity.getFloatingView(activity).setVisibility(LiteReaderActivity.getMenuView(activity).getShowState() ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        LiteReaderActivity.getFloatingView(activity).setVisibility(LiteReaderActivity.getMenuView(activity).getShowState() ? View.VISIBLE : View.GONE);
                    }
                }

                LiteReaderActivity liteReaderActivity = ReaderUtility.getLiteReaderActivity();
                if (liteReaderActivity != null) {
                    liteReaderActivity.onContentScrolled();
                }
            }
        }
        // Written on every scroll before the check below, so the report interval is measured from
        // this scroll.
        LiteReaderView.lastScrollTime = System.currentTimeMillis();
        // Report the scroll only when the current page is the last page of its chapter.
        if (LiteReaderView.getPageAdapter(readerView) != null) {
            PageItem curPage = readerView.getCurrentTextPage();
            PageItem lastPageOfChapter = null;

            LiteReaderRcvAdapter adapter = LiteReaderView.getPageAdapter(readerView);
            int pos = readerView.getCurrentTextPageChapterIndex();
            CopyOnWriteArrayList<PageItem> mPageItems = adapter.pages;
            // Finds the last page of the current chapter: the first page in chapter pos whose next
            // page is in pos+1, or that is the final page. For chapter indices [3,3,4,4] with pos
            // 3, this is index 1.
            if (mPageItems != null && pos >= 0 && mPageItems.size() != 0) {
                for (int i = 0; i < adapter.pages.size(); ) {
                    PageItem mItem = adapter.pages.get(i);
                    i++;
                    PageItem nextItem = i < adapter.pages.size() ? adapter.pages.get(i) : null;
                    if (mItem.chapterIndex == pos && (nextItem == null || nextItem.chapterIndex == pos + 1)) {
                        lastPageOfChapter = mItem;
                        break;
                    }
                }
            }

            // Pages are compared by identity.
            if (lastPageOfChapter != null && curPage != null && curPage == lastPageOfChapter) {
                LiteReaderActivity readerActivity = ReaderUtility.getLiteReaderActivity();
                if (readerActivity != null) {
                    ReadProgress bookinfo = readerActivity.getReadProgress();
                    if (bookinfo != null) {
                        // The stat type depends on pirate mode; a dy of 0 reports as "scrollup".
                        String type = bookinfo.pirateReadExp
                                ? "novel_hijack" : "novel_encode";
                        String direction = dy > 0 ? "scrolldown" :
                                "scrollup";

                        // If the last report was at 10000, a scroll at 14000 (4000 later) is
                        // skipped and one at 15001 is reported.
                        if (LiteReaderView.lastScrollTime - LiteReaderView.lastScrollLogTime > REQUEST_INTERVAL) {
                            int minHeightFit = ReaderUtility.getMinAdHeight(curPage,
                                    curPage.height);
                            // Reported height is the page height minus the page's text height
                            // (capped at the page height).
                            int scrollHeight = curPage.height - minHeightFit;

                            ChapterExtra bookextra = ReaderBookRepository.getInstance().chapterExtra;
                            // cpid is added to extra only when non-empty.
                            String cpid = bookextra != null ? bookextra.cpid : "";

                            HashMap<String, String> extra = new HashMap<>();
                            extra.put("bookid", bookinfo.id);
                            extra.put("cid", curPage.chapterIndex + "");
                            if (!TextUtils.isEmpty(cpid)) {
                                extra.put("cpid", cpid);
                            }

                            AdDelegateHolder.sendNovelStat(readerActivity, "1244", "vscroll", direction,
                                    "zhuanma", type,
                                    "" + scrollHeight, extra);

                            // Updated only after a report is sent, so skipped scrolls do not move
                            // the interval.
                            LiteReaderView.lastScrollLogTime = LiteReaderView.lastScrollTime;
                        }
                    }
                }
            }
        }
    }
}
