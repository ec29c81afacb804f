/*
 * Follows a book from the category list into BookDetailActivity and then into ReadBookActivity.
 * The list row's click supplies the detail Intent, and the detail page shows the book's fields.
 * Its shelf button stores the book through BookshelfRepository, and its read button starts the
 * reader with openFrom set to detail. The same Intent is opened a second time to check that a
 * newly created detail page picks up the shelf state. A second test starts the page with no extras
 * and expects it to finish during setup.
 */
package com.smart.app.jijia.freenovel.detail;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.category.level.two.SubcategoryListActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.category.level.one.CategoryBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;

/** Book detail: shows the book it was started with (a book of the book server, from a list), puts it in the shelf store and opens it in the reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the reader's drawn text is read from the legacy canvas
public class BookDetailActivityTest {

    @After
    public void reset() {
        // Only the first test replaces the io scheduler; resetting after every test keeps that
        // replacement from reaching other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void showsBookPutsItInShelfAndReadsIt() {
        StandIn.start();
        // Trampoline runs server requests on the calling thread, so each result is in after one
        // idle of the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll(); // the book database outlives a test
        // the one book of the category 都市, as its list shows it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Category 13 is used because its list holds a single book, so child 0 is that book.
        SubcategoryListActivity.start(caller, new CategoryBean("13", "都市"));
        Activity list = Robolectric.buildActivity(SubcategoryListActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.category_rv_book_list)).getChildAt(0).performClick();
        // The Intent the row click started, carrying the book the detail page is to show.
        Intent sent = nextStarted();

        Activity detail = open(sent);
        assertEquals("长街灯火", text(detail, R.id.detail_tv_novel_title));
        assertEquals("许行", text(detail, R.id.detail_tv_novel_author));
        assertEquals("都市", text(detail, R.id.detail_tv_book_category));
        assertEquals("完结", text(detail, R.id.detail_tv_book_state));
        assertEquals("加入书架", text(detail, R.id.detail_tv_put_in_shelf));

        // After this tap the label changes and the button is disabled, so the page cannot add the
        // book a second time.
        tap(detail.findViewById(R.id.detail_ll_put_in_bookshelf));
        assertEquals("已在书架", text(detail, R.id.detail_tv_put_in_shelf));
        assertFalse(detail.findViewById(R.id.detail_ll_put_in_bookshelf).isEnabled());
        assertTrue(new BookshelfRepository().isInShelf("1004"));
        // Beyond isInShelf, checks that a stored entry has both the book's id and its name.
        boolean stored = false;
        for (BookInfoBean shelfBook : new BookshelfRepository().loadShelfBooks()) {
            stored |= "1004".equals(shelfBook.getBookId()) && "长街灯火".equals(shelfBook.getName());
        }
        assertTrue(stored);
        tap(detail.findViewById(R.id.detail_ll_read));
        Intent reader = nextStarted();
        // The reader learns where it was opened from through the openFrom extra.
        assertEquals("detail", reader.getStringExtra("openFrom"));
        ReadBookActivity reading = Robolectric.buildActivity(ReadBookActivity.class, reader).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // shown joins the page's drawn texts with |, so the check expects the chapter title first
        // and the indented first paragraph later.
        String shown = ReadBookActivityTest.shown(reading);
        assertTrue(shown, shown.startsWith("第一章 修表铺|") && shown.contains("|　　老街尽头有家修表铺"));
        // opened again, it knows the book is in the shelf
        assertEquals("已在书架", text(open(sent), R.id.detail_tv_put_in_shelf));
    }

    @Test
    public void withoutBookItCloses() {
        // With no extras there is no book to show, and the page must finish during setup.
        Activity detail = Robolectric.buildActivity(BookDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As a book row starts it (BookDetailActivity.start); the extras go through a Parcel as between activities. */
    private static Activity open(Intent sent) {
        // Writing the Intent out and reading it back makes the BookInfoBean extra get rebuilt from
        // bytes, as happens between activities.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start of the written data; without it, createFromParcel would read from
        // the end of the parcel.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Unparcelling the extras needs a class loader that can find the app's BookInfoBean class.
        received.setExtrasClassLoader(BookInfoBean.class.getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity(BookDetailActivity.class, received).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
