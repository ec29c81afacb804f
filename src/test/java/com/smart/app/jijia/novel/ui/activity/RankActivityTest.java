package com.smart.app.jijia.novel.ui.activity;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import support.AppPrefs;

/** Rank screen (from the book city's rank row): offline it shows the load failure, or the ranks and books cached as JSON; an uncached rank fails to load. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Before
    public void runRequestsInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void offlineWithoutCacheShowsLoadFailed() {
        Activity rank = open("");
        TextView message = rank.findViewById(R.id.errorRankPage).findViewById(R.id.tv);
        assertEquals("加载失败，点击重试", message.getText().toString());
        assertEquals(View.GONE, rank.findViewById(R.id.rv_rank_title).getVisibility());

        tap(rank.findViewById(R.id.errorRankPage));
        assertEquals("努力加载中...", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载失败，点击重试", message.getText().toString());
    }

    @Test
    public void offlineShowsCachedRanksAndBooks() {
        AppPrefs.putString("rank_male_data",
                "[{\"topId\":\"101\",\"topName\":\"人气榜\"},{\"topId\":\"102\",\"topName\":\"完结榜\"}]");
        AppPrefs.putString("rank_male_book_data", "{\"topId\":\"102\",\"topName\":\"完结榜\","
                + "\"books\":[{\"bookId\":\"b1\",\"bookName\":\"凡人修仙传\",\"author\":\"忘语\",\"status\":\"1\",\"bookDesc\":\"一个山村少年\"}]}");
        Activity rank = open("102");

        RecyclerView titles = rank.findViewById(R.id.rv_rank_title);
        assertEquals(View.VISIBLE, titles.getVisibility());
        assertEquals(2, titles.getAdapter().getItemCount());
        RecyclerView books = rank.findViewById(R.id.rv);
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rank.findViewById(R.id.refreshLayout).getVisibility());
        String shown = texts(books);
        assertTrue(shown, shown.contains("凡人修仙传") && shown.contains("完结"));

        // another rank: not cached, and offline its books fail to load
        tap(titles.getLayoutManager().findViewByPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        TextView booksMessage = rank.findViewById(R.id.errorAllPage).findViewById(R.id.tv);
        assertEquals("加载失败，点击重试", booksMessage.getText().toString());
        assertEquals(View.GONE, rank.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** As the book city's rank row opens it: the channel (1: male) and the chosen rank id. */
    private static Activity open(String rankId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)
                .putExtra("extra_data_channel", 1).putExtra("extra_data_rankid", rankId);
        Activity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
