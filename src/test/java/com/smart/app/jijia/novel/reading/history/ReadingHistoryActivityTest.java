/*
 * Checks the reading history screen in two ways. The first test stores a book through
 * HistoryRepository and opens the screen as the shelf's history entry does. The book must be
 * listed with its chapter and must open in the reader, and "clear" must empty both the list and
 * the store. The second test reads a book, moves it one chapter on and leaves without shelving it.
 * The history's first row must then show that book at the new chapter. The screen loads on
 * TaskRunner's thread, so each check waits through finishBackgroundTasks, and the io scheduler
 * runs inline before each test.
 */
package com.smart.app.jijia.novel.reading.history;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.history.HistoryRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import tasks.BackgroundTask;
import tasks.TaskRunner;

/** Reading history (from the bookshelf's history entry): a read book is listed and opens in the reader; "clear" empties the list and the store. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryActivityTest {

    @Before
    public void runRequestsInline() {
        // Runs before each test, so requests made while the history loads finish on the calling
        // thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void readBookIsListedAndClearEmptiesIt() {
        BookInfoBean book = new BookInfoBean("history-1");
        book.setName("诡秘之主");
        book.setCurChapterName("第一章 绯红");
        book.setFinalDate(System.currentTimeMillis());
        new HistoryRepository().updateBookHistory(book);
        // Drains anything that the history write posted to the main thread before the screen is
        // built.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingHistoryActivity.class)
                .putExtra("intent_extral_enter_from", "bookshelf");
        Activity history = Robolectric.buildActivity(ReadingHistoryActivity.class, intent).setup().get();
        finishBackgroundTasks();
        RecyclerView list = history.findViewById(R.id.history_rv_book_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With a row to show, the empty-state layout stays hidden.
        assertEquals(View.GONE, history.findViewById(R.id.history_ll_empty).getVisibility());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("诡秘之主", ((TextView) row.findViewById(R.id.history_tv_book_name)).getText().toString());
        // The progress column shows the name of the chapter where reading stopped.
        assertEquals("第一章 绯红", ((TextView) row.findViewById(R.id.history_tv_progress_value)).getText().toString());
        tap(row);
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets the row's book through the bookId extra.
        assertEquals("history-1", reader.getStringExtra("bookId"));

        tap(history.findViewById(R.id.history_tv_clear));
        // Clearing runs on TaskRunner as well, so the test waits again before it checks the views.
        finishBackgroundTasks();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_ll_empty).getVisibility());
        // With nothing left to clear, the clear button is hidden as well.
        assertEquals(View.GONE, history.findViewById(R.id.history_tv_clear).getVisibility());
        // After clearing, the query returns null, not an empty list.
        assertTrue(new HistoryRepository().queryHistoryEntries() == null);
    }

    @Test
    public void leavingTheReaderRecordsWhereTheBookWasLeft() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("2006");
        ReadBookActivityTest.tap(reader, 0.5f);
        // One chapter forward from the opening chapter, so the expected progress is 第二章 星图.
        ReadBookActivityTest.click(reader.findViewById(R.id.read_menu_bottom), "下一章");
        shadowOf(Looper.getMainLooper()).idle();
        // Back brings up a dialog, and its negative button leaves the reader without adding the
        // book to the shelf.
        ReadBookActivityTest.pressBack(reader).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // not into the shelf
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());

        // No extras here: this history screen is opened without the shelf's entry point.
        Activity history = Robolectric.buildActivity(ReadingHistoryActivity.class).setup().get();
        finishBackgroundTasks();
        RecyclerView list = history.findViewById(R.id.history_rv_book_list);
        // The row at position 0 is the book read most recently.
        View row = list.getLayoutManager().findViewByPosition(0); // the book read last
        assertEquals("测试书", ((TextView) row.findViewById(R.id.history_tv_book_name)).getText().toString());
        assertEquals("第二章 星图", ((TextView) row.findViewById(R.id.history_tv_progress_value)).getText().toString());
    }

    /** The screen's loads run on TaskRunner's one thread: wait for them, then deliver their results. */
    private static void finishBackgroundTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // The marker task counts the latch down once TaskRunner reaches it, after the loads that
        // were submitted before it.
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
        // The loads deliver their results through the main looper, so the rows appear only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
