/*
 * Drives BookshelfManagementActivity against the real shelf store: it empties the shelf table,
 * adds two books with different final dates through BookshelfRepository, opens the screen, and
 * checks the list order and how selection changes the remove button. Removal goes through a
 * confirmation dialog and then a background task. So finishBackgroundTasks is called once after
 * opening and once after confirming, before anything those tasks produce is asserted. The book
 * helper builds the shelf entries, and the name helper reads a row's shown name once the main
 * looper has laid the rows out.
 */
package com.smart.app.jijia.freenovel.bookshelf.management;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tasks.BackgroundTask;
import tasks.TaskRunner;

/** Bookshelf management (the shelf's "more" menu): the selected books are removed from the shelf store after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfManagementActivityTest {

    @Test
    public void removesSelectedBooksFromShelf() {
        // The shelf table outlives each test in the process, so it is cleared first; otherwise the
        // count of 2 would include books left by earlier tests.
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll();
        BookshelfRepository shelf = new BookshelfRepository();
        // With latest read first, the book whose finalDate is 2000 should be row 0 and the one
        // with 1000 should be row 1.
        shelf.addBook(book("manage-old", "老书", 1000L));
        shelf.addBook(book("manage-new", "新书", 2000L));

        Activity manage = Robolectric.buildActivity(BookshelfManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookshelfManagementActivity.class)).setup().get();
        // The screen loads the shelf on TaskRunner, so the adapter has no rows until that task has
        // run and its result has reached the main thread.
        finishBackgroundTasks();
        RecyclerView list = manage.findViewById(R.id.bookshelf_management_rv_books);
        assertEquals(2, list.getAdapter().getItemCount());
        // latest read first
        assertEquals("新书", name(list, 0));
        // Nothing is selected yet, so remove starts disabled.
        assertFalse(manage.findViewById(R.id.bookshelf_management_btn_remove).isEnabled());
        // "select all" selects every book, a second tap none
        tap(manage.findViewById(R.id.bookshelf_management_btn_select_all));
        assertTrue(manage.findViewById(R.id.bookshelf_management_btn_remove).isEnabled());
        tap(manage.findViewById(R.id.bookshelf_management_btn_select_all));
        assertFalse(manage.findViewById(R.id.bookshelf_management_btn_remove).isEnabled());

        // Row 0 is the latest-read book, the one the later assertions expect to be gone.
        tap(list.getLayoutManager().findViewByPosition(0));
        // Lets any work the row tap posted to the main looper run before the button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manage.findViewById(R.id.bookshelf_management_btn_remove).isEnabled());
        tap(manage.findViewById(R.id.bookshelf_management_btn_remove));
        // The dialog shown most recently, which is the confirmation opened by the remove tap.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.bookshelf_remove_tv_confirm));
        // The removal runs on TaskRunner, so the list and store reflect it only after this wait.
        finishBackgroundTasks();

        assertFalse(confirm.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("老书", name(list, 0));
        // Checks the store and not just the adapter: the removed row's id is gone and the other id
        // is kept.
        assertFalse(shelf.isInShelf("manage-new"));
        assertTrue(shelf.isInShelf("manage-old"));
    }

    /**
     * finalDate decides the list order; the id is what isInShelf looks up.
     */
    private static BookInfoBean book(String id, String name, Long finalDate) {
        BookInfoBean book = new BookInfoBean(id);
        book.setName(name);
        book.setFinalDate(finalDate);
        return book;
    }

    private static String name(RecyclerView list, int position) {
        // Rows are laid out on the main looper; without idling, findViewByPosition can return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.bookshelf_view_management_book_name)).getText().toString();
    }

    /** The screen's loads and removals run on TaskRunner's one thread: wait for them, then deliver their results. */
    private static void finishBackgroundTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // Because TaskRunner runs tasks one after another on a single thread, this task starts
        // only after every task the screen submitted before it, so its countDown marks those as
        // done.
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                done.countDown();
            }
        });
        try {
            // Fails the test instead of hanging if the thread has not reached this task within 10
            // seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Results of the screen's tasks are handed to the main thread, and they run only when its
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
