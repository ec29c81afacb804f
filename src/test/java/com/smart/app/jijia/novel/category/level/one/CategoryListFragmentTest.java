package com.smart.app.jijia.novel.category.level.one;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.category.level.two.SubcategoryListActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;

/** A page of the category tab: the categories of its channel, from the classes of the book server's books; a tap opens the category's book list. */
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
        // the men's page, as the category tab's pager holds it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout page = new FrameLayout(host);
        page.setId(1);
        host.setContentView(page);
        host.getSupportFragmentManager().beginTransaction().add(1, CategoryListFragment.newInstance(1)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView categories = host.findViewById(R.id.category_rv_category_list);
        assertEquals(5, categories.getAdapter().getItemCount()); // 仙侠 历史 科幻 都市 玄幻
        categories.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        TextView last = categories.getLayoutManager().findViewByPosition(4).findViewById(R.id.category_tv_category_name);
        assertEquals("玄幻", last.getText().toString());

        categories.getLayoutManager().findViewByPosition(4).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(SubcategoryListActivity.class.getName(), list.getComponent().getClassName());
        SubcategoryListActivity opened = Robolectric.buildActivity(SubcategoryListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("玄幻", ((TextView) opened.findViewById(R.id.category_tv_title_category_name)).getText().toString());
        assertEquals(2, ((RecyclerView) opened.findViewById(R.id.category_rv_book_list)).getAdapter().getItemCount());
    }
}
