package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job: pull-to-refresh and load-more of the comment list; offline each load ends and the header/footer are ready again. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * Builds one touch at x = 100 and the given y and sends it through dispatchTouchEvent, so the
     * view's own intercept and touch handling both run. The event comes from a shared pool, so it
     * is recycled once dispatched.
     */
    private static void touch(PullToRefreshListView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** A book's comment list (opened with the book's gid, as the comment card opens it), with no network. */
    private DiscoveryNovelCommentActivity openOffline() {
        // With no active network, every load the page starts fails; that failure is what both
        // tests rely on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, DiscoveryNovelCommentActivity.class).putExtra("gid", 4242L);
        DiscoveryNovelCommentActivity page = Robolectric.buildActivity(DiscoveryNovelCommentActivity.class, intent).setup().get();
        // Runs the posted first layout and the first load before the test touches the list.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pullDownPastTheHeaderRefreshesAndOfflineClosesTheHeader() {
        DiscoveryNovelCommentActivity page = openOffline();
        PullToRefreshListView list = page.listView;
        int header = list.getHeaderLoadingLayout().getRefreshingHeight();
        assertEquals(header, list.headerHeight); // the first layout sized the header and hid it
        ShadowToast.reset();

        touch(list, MotionEvent.ACTION_DOWN, 10);
        // Drags in 30 px steps to four header heights below the start. With a 150 px header the
        // moves run y = 40, 70, … 610, far past one header height.
        for (int y = 40; y <= 10 + 4 * header; y += 30) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        assertEquals(RefreshState.RELEASE_TO_REFRESH, list.getHeaderLoadingLayout().getState());
        assertTrue(-list.getScrollY() > header);

        // Set to something other than 1, so that getting 1 back proves the refresh asked for the
        // first page.
        page.pageNum = 3;
        touch(list, MotionEvent.ACTION_UP, 10 + 4 * header);
        shadowOf(Looper.getMainLooper()).idle();
        // the refresh asked again for the first page; offline it failed and said so
        assertEquals(1, page.pageNum);
        assertEquals(app.getString(R.string.novel_net_error), ShadowToast.getTextOfLatestToast());

        // Runs the main-looper tasks due within the next second, including anything the header
        // posts with a delay after the failed load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RefreshState.RESET, list.getHeaderLoadingLayout().getState());
        list.computeScroll(); // the next frame ends the header's scroll
        assertEquals(0, list.getScrollY());
        assertTrue(list.touchEnabled);
    }

    @Test
    public void reachingTheEndLoadsMoreAndOfflineTheFooterCanLoadAgain() {
        DiscoveryNovelCommentActivity page = openOffline();
        PullToRefreshListView list = page.listView;
        ShadowToast.reset();

        // the list view tells its scroll listener that scrolling stopped at the last row
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(RefreshState.REFRESHING, list.getFooterLoadingLayout().getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.novel_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(RefreshState.RESET, list.getFooterLoadingLayout().getState());

        // A second stop at the last row must start another load; the second toast shows the footer
        // took it after its reset.
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
