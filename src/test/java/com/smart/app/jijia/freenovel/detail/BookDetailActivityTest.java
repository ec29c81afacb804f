package com.smart.app.jijia.freenovel.detail;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Book detail: shows the book it was started with, puts it in the shelf store (offline) and opens it in the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Test
    public void showsBookAndPutsItInShelf() {
        BookInfoBean book = new BookInfoBean("detail-1");
        book.setName("凡人修仙传");
        book.setAuthor("忘语");
        book.setStatus(BookInfoBean.STATUS_FINISH);
        book.setLastChapterName("第十章");
        Activity detail = open(book);
        assertEquals("凡人修仙传", text(detail, R.id.detail_tv_novel_title));
        assertEquals("忘语", text(detail, R.id.detail_tv_novel_author));
        assertEquals("完结", text(detail, R.id.detail_tv_book_state));
        assertEquals("第十章", text(detail, R.id.detail_tv_chapter_name));
        assertEquals("加入书架", text(detail, R.id.detail_tv_put_in_shelf));

        tap(detail.findViewById(R.id.detail_ll_put_in_bookshelf));
        assertEquals("已在书架", text(detail, R.id.detail_tv_put_in_shelf));
        assertFalse(detail.findViewById(R.id.detail_ll_put_in_bookshelf).isEnabled());
        assertTrue(new BookshelfRepository().isInShelf("detail-1"));
        boolean stored = false;
        for (BookInfoBean shelfBook : new BookshelfRepository().loadShelfBooks()) {
            stored |= "detail-1".equals(shelfBook.getBookId()) && "凡人修仙传".equals(shelfBook.getName());
        }
        assertTrue(stored);
        tap(detail.findViewById(R.id.detail_ll_read));
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("detail", reader.getStringExtra("openFrom"));
        // opened again, it knows the book is in the shelf
        assertEquals("已在书架", text(open(book), R.id.detail_tv_put_in_shelf));
    }

    @Test
    public void withoutBookItCloses() {
        Activity detail = Robolectric.buildActivity(BookDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
    }

    /** As a book row starts it (BookDetailActivity.start); the extras go through a Parcel as between activities. */
    private static Activity open(BookInfoBean book) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.start(caller, book);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(BookInfoBean.class.getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity(BookDetailActivity.class, received).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
