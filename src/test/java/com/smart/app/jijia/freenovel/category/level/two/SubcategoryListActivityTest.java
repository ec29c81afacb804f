package com.smart.app.jijia.freenovel.category.level.two;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.category.level.one.CategoryBean;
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

/** Category level two: opened from a category, it shows the category's name; offline the book list is empty and says so, for every state filter. */
@RunWith(RobolectricTestRunner.class)
public class SubcategoryListActivityTest {

    @Before
    public void runRequestsInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void offlineShowsCategoryNameAndEmptyList() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SubcategoryListActivity.start(caller, new CategoryBean("12", "玄幻"));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(SubcategoryListActivity.class, sent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("玄幻", ((TextView) list.findViewById(R.id.category_tv_title_category_name)).getText().toString());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.category_rv_book_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.category_ll_books_empty).getVisibility());

        tap(list.findViewById(R.id.category_rb_state_completion));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.category_ll_books_empty).getVisibility());
    }
}
