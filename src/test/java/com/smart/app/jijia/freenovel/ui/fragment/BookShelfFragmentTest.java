/*
 * Seeds the bookshelf store with one named book and sets the startup preferences, then builds
 * MainActivity. The test checks that the shelf tab is selected and lists the book, and that its
 * search, history and more entries start the expected screens. Because the shelf loads on
 * TaskRunner's thread, finishBackgroundTasks submits a marker task and waits for it, then drains
 * the main looper so the posted results reach the views. nextStarted pops the application's queue
 * of started intents, so each call returns the next launch in order.
 */
package com.smart.app.jijia.freenovel.ui.fragment;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.bookshelf.management.BookshelfManagementActivity;
import com.smart.app.jijia.freenovel.search.SearchActivity;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.smart.app.jijia.freenovel.utils.DatabaseHolder;

import support.AppPrefs;
import support.Prefs;
import tasks.BackgroundTask;
import tasks.TaskRunner;

/** Bookshelf tab: once a book was shelved the app opens on the shelf, which lists the stored book; its entries open search, history and management. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {

    @Test
    public void shelfListsStoredBook() {
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll();   // the book database outlives a test
        BookInfoBean book = new BookInfoBean("shelf-1");
        book.setName("遮天");
        new BookshelfRepository().addBook(book);
        Prefs.putBoolean2("add_shelf_have_read", true);
        AppPrefs.putInt2("preference_like", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the shelf query has run and its result is delivered, because the book view
        // is still empty before that.
        finishBackgroundTasks();

        // Tab 0 is the shelf, so the app must have opened on it.
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View books = main.findViewById(R.id.bookshelf_bsv_books);
        assertEquals(View.VISIBLE, books.getVisibility());
        // names() joins every book title with "|", so the check finds the stored title among all
        // the titles.
        assertTrue(names(books).contains("遮天"));

        tap(main.findViewById(R.id.bookshelf_ll_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main.findViewById(R.id.bookshelf_ll_history));
        Intent history = nextStarted();
        assertEquals(ReadingHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history screen receives its entry point through this extra, with the value
        // "bookshelf".
        assertEquals("bookshelf", history.getStringExtra("intent_extral_enter_from"));
        tap(main.findViewById(R.id.bookshelf_ll_more));
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the popup's item-click listener with the first menu item directly, which is the
        // same callback a tap on that entry would reach.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().getItem(0));
        assertEquals(BookshelfManagementActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static Intent nextStarted() {
        // Returns null when nothing was started since the last call, and the getComponent() calls
        // above would then throw.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String names(View view) {
        // Stops at the name view and does not search inside it. It assumes that view is a
        // TextView, and it adds "|" as a separator.
        if (view.getId() == R.id.bookshelf_view_book_name) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(names(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The shelf loads on TaskRunner's one thread: wait for it, then deliver the result. */
    private static void finishBackgroundTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // If TaskRunner runs its tasks one at a time in submission order, this marker runs only
        // after the shelf load that was submitted earlier.
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                done.countDown();
            }
        });
        try {
            // A marker that has not run after 10 seconds fails the test instead of hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The load delivers its result through the main looper, so this idle makes the result
        // reach the views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
