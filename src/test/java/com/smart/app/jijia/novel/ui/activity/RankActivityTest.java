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

import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import api.ApiClient;
import app.stats2.BookStatEntry;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;

/** Rank screen (from the book city's rank row): the channel's ranks from the book server, each rank's books ordered by the clicks that the app uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Before
    public void runRequestsInline() {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void ranksListTheirBooksMostClickedFirst() {
        // clicks on a book, uploaded as the app's stats tracker uploads them
        BookInfoBean clicked = new BookInfoBean("1006");
        BookStatEntry clicks = new BookStatEntry(clicked, "bookstore");
        clicks.clickCount = 100;
        assertEquals(0, ApiClient.getInstance().uploadBookStats("guest", Collections.singletonList(clicks)).blockingFirst().code);

        Activity rank = open("");
        RecyclerView titles = rank.findViewById(R.id.rv_rank_title);
        assertEquals(View.VISIBLE, titles.getVisibility());
        assertEquals(3, titles.getAdapter().getItemCount());
        RecyclerView books = rank.findViewById(R.id.rv);
        assertEquals(6, books.getAdapter().getItemCount()); // 点击榜: the men's books
        assertTrue(texts(books.getChildAt(0)), texts(books.getChildAt(0)).contains("北境守夜人"));

        // 完结榜: the finished ones, the clicked one first
        titles.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(titles.getLayoutManager().findViewByPosition(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, books.getAdapter().getItemCount());
        assertTrue(texts(books.getChildAt(0)), texts(books.getChildAt(0)).contains("北境守夜人") && texts(books.getChildAt(0)).contains("完结"));

        // reopened: the ranks kept from this visit show first, then the server's refresh the same first page
        assertEquals(6, ((RecyclerView) open("").findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aRotatedScreenShowsItsChannelsRanksAgain() {
        ActivityController<RankActivity> screen = launch(2, "");   // the women's ranks

        // rotated: the system makes the screen again and restores the rank fragment itself
        Activity again = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rv_rank_title)).getAdapter().getItemCount());
        String first = texts(((RecyclerView) again.findViewById(R.id.rv)).getChildAt(0));
        assertTrue(first, Arrays.asList("桃花渡", "晴天与你", "月下灵契", "宫墙柳", "小城花事", "星辰入梦").stream().anyMatch(first::contains));
    }

    /** As the book city's rank row opens it: the channel (1: male) and the chosen rank id. */
    private static Activity open(String rankId) {
        return launch(1, rankId).get();
    }

    private static ActivityController<RankActivity> launch(int channel, String rankId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)
                .putExtra("extra_data_channel", channel).putExtra("extra_data_rankid", rankId);
        ActivityController<RankActivity> controller = Robolectric.buildActivity(RankActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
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
