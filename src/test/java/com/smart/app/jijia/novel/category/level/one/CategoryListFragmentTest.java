/*
 * Opens the main screen for a male reader, with the book server running and the io scheduler set
 * to trampoline. The test taps the third tab and checks its category list, five men's categories
 * with 玄幻 last. Tapping that row starts SubcategoryListActivity. The test builds that activity
 * from the captured intent, so it gets the same extras a real launch would carry, and checks its
 * title and its two books. The After hook clears the RxJava hooks.
 */
package com.smart.app.jijia.novel.category.level.one;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jijia.freenovel.category.level.two.SubcategoryListActivity;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;
import support.AppPrefs;

/** The main screen's category tab: the categories of its channel, from the classes of the book server's books; a tap opens the category's books. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void listsTheChannelsCategoriesAndOpensOne() {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the third tab, and the tap goes to its custom view, as a user's finger would.
        tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).getCustomView());
        shadowOf(Looper.getMainLooper()).idle();

        // the tab's first page: the men's categories
        RecyclerView categories = main.findViewById(R.id.category_rv_category_list);
        assertEquals(5, categories.getAdapter().getItemCount()); // 仙侠 历史 科幻 都市 玄幻
        // Position 4 is the last of the five rows. findViewByPosition() returns null if that row
        // has not been laid out.
        TextView last = categories.getLayoutManager().findViewByPosition(4).findViewById(R.id.category_tv_category_name);
        assertEquals("玄幻", last.getText().toString());

        tap(categories.getLayoutManager().findViewByPosition(4));
        // shadowOf(main) gives the intent that the category tap started, with the category's
        // extras on it.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SubcategoryListActivity.class.getName(), list.getComponent().getClassName());
        // Building the activity from the captured intent hands it those extras, as a real launch
        // would.
        SubcategoryListActivity opened = Robolectric.buildActivity(SubcategoryListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("玄幻", ((TextView) opened.findViewById(R.id.category_tv_title_category_name)).getText().toString());
        RecyclerView books = opened.findViewById(R.id.category_rv_book_list);
        // Only the men's 玄幻 books may be listed: the channel comes from the tapped category.
        assertEquals(2, books.getAdapter().getItemCount());
        String names = name(books, 0) + name(books, 1);
        assertTrue(names, names.contains("万古丹尊") && names.contains("北境守夜人")); // the men's 玄幻 books
    }

    private static String name(RecyclerView books, int i) {
        // getChildAt(i) counts laid-out children, not adapter positions. Here they match because
        // the list has not been scrolled.
        return ((TextView) books.getChildAt(i).findViewById(R.id.category_tv_book_name)).getText().toString();
    }
}
