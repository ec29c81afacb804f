/*
 * Starts SubcategoryListActivity from the Intent that SubcategoryListActivity.start sends from a
 * plain caller activity. It then checks the title, the book list and the empty view against the
 * book server that StandIn.start brings up. Before each test, RxJava's io scheduler is replaced by
 * trampoline so requests run on the calling thread. @After resets the plugins so later tests get
 * the normal schedulers. Each state radio button reloads the list, and every reload is checked
 * after idling the main looper.
 */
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
import server.StandIn;

/** Category level two: opened from a category, it shows the category's name and the book server's books of that category, all, finished or being written. */
@RunWith(RobolectricTestRunner.class)
public class SubcategoryListActivityTest {

    @Before
    public void runRequestsInline() {
        StandIn.start();
        // Trampoline runs io work immediately on the current thread, so each response is in before
        // the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheCategorysBooksByState() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SubcategoryListActivity.start(caller, new CategoryBean("11", "玄幻"));
        // The Intent that start() built, with the category in its extras, so the screen is created
        // from exactly what a caller sends.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(SubcategoryListActivity.class, sent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("玄幻", ((TextView) list.findViewById(R.id.category_tv_title_category_name)).getText().toString());
        RecyclerView books = list.findViewById(R.id.category_rv_book_list);
        // Category 11 has two books across both states, so the unfiltered list shows both.
        assertEquals(2, books.getAdapter().getItemCount());
        // With books present, the empty-list view stays gone.
        assertEquals(View.GONE, list.findViewById(R.id.category_ll_books_empty).getVisibility());

        // Each state filter should leave exactly one book, a different one for each state.
        tap(list.findViewById(R.id.category_rb_state_completion));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals("北境守夜人", name(books));
        // performClick is used here where the other switch uses tap; both must reload the list.
        list.findViewById(R.id.category_rb_state_serialization).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals("万古丹尊", name(books));
    }

    /**
     * Reads only the first child row, which is enough while each filtered list holds one book.
     */
    private static String name(RecyclerView books) {
        return ((TextView) books.getChildAt(0).findViewById(R.id.category_tv_book_name)).getText().toString();
    }
}
