package com.smart.app.jijia.pelnevel.ui.fragment;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import server.StandIn;
import support.AppPrefs;
import support.Prefs;

/** Book city tab, its men's and women's channels: each shows the book server's plates of its gender, and the next page of 猜你喜欢 once the list is pulled up at its end, again after a refresh; offline, the plates cached by the last fetch. */
@RunWith(RobolectricTestRunner.class)
public class BookCityMaleFmaleFragmentTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void eachChannelShowsTheBooksOfItsGender() {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup city = (ViewGroup) main.findViewById(R.id.top_action).getParent();
        String[] classes = {"玄幻|仙侠|都市|历史|科幻", "言情"};
        for (int channel = 1; channel <= 2; channel++) {
            ((TabLayout) city.findViewById(R.id.tabLayout)).getTabAt(channel).select();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = city.findViewById(R.id.rv);
            String shown = "";
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                shown += texts(list);
            }
            // the channel's ranks, hot and finished plates: its own gender's classes only
            String plates = shown.substring(0, shown.indexOf("[猜你喜欢]"));
            assertTrue(plates, plates.contains("[点击榜]") && plates.contains("[热门推荐]") && plates.contains("[完本精选]"));
            assertTrue(plates, plates.matches("(?s).*(" + classes[channel - 1] + ").*"));
            assertFalse(plates, plates.matches("(?s).*(" + classes[2 - channel] + ").*"));
        }
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() {
        RecyclerView list = menChannelList();
        int firstPage = list.getAdapter().getItemCount();

        // the user swipes up through the list; at its end the swipe pulls up the footer
        pullUpToTheNextPage(list);
        // 猜你喜欢's second page: the last two of the server's twelve books
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("[小城花事]") && shown.contains("[星辰入梦]"));
        assertFalse(((SmartRefreshLayout) list.getParent()).isLoading());
    }

    @Test
    public void afterARefreshPullingUpLoadsTheSecondPageAgain() {
        RecyclerView list = menChannelList();
        int firstPage = list.getAdapter().getItemCount();
        pullUpToTheNextPage(list);

        // the list is rebuilt by a refresh; 猜你喜欢 starts again from its first page
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(firstPage, list.getAdapter().getItemCount());
        pullUpToTheNextPage(list);
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("[小城花事]") && shown.contains("[星辰入梦]"));
    }

    @Test
    public void offlineShowsCachedPlates() {
        StandIn.stop();
        // requests wait here until the test lets them run (and fail: the server is away)
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        Prefs.putString2("book_city_male", "{\"plate\":[{\"plateId\":\"p1\",\"plateName\":\"热门推荐\",\"plateStyle\":1,"
                + "\"books\":[{\"bookId\":\"c1\",\"bookName\":\"大奉打更人\",\"author\":\"卖报小郎君\",\"bookDesc\":\"京察\"}]}]}");
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        // the cache is read first, then the request fails
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = texts(main.findViewById(R.id.history_img).getRootView());
        assertTrue(shown, shown.contains("大奉打更人"));
        assertTrue(shown, !shown.contains("加载失败"));
    }

    /** The book city's men's channel (tab 1) as the app opens it, its privacy consent agreed. */
    private static RecyclerView menChannelList() {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup city = (ViewGroup) main.findViewById(R.id.top_action).getParent();
        ((TabLayout) city.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return city.findViewById(R.id.rv);
    }

    /** The user swipes up through the list until its end pulls up the footer and more items come. */
    private static void pullUpToTheNextPage(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        for (int n = 0; n < 20 && list.getAdapter().getItemCount() == count; n++) swipeUp(list);
    }

    /** A finger drawn up the view, from near its bottom to near its top, then lifted. */
    private static void swipeUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * 0.8f;
        float to = at[1] + view.getHeight() * 0.2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
