/*
 * Exercises BookshelfRepository, the shelf store reached through DatabaseHolder's DAO session, and
 * BookshelfViewModel's pick of three recommendations. Shelf tests empty the BookShelfBean table
 * first, so only the rows added in the test count. The recommendation test routes RxJava's io
 * scheduler to trampoline and idles the main looper, so postRecommendedBooks fills the LiveData
 * from the StandIn server before the asserts. The ViewModel loads the shelf on TaskRunner's
 * thread, so finishBackgroundTasks has to run before pickRecommendations can see the shelved
 * books.
 */
package com.smart.app.jijia.freenovel.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.pelnevel.model.GenderPrefModel;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;
import support.AppPrefs;
import tasks.BackgroundTask;
import tasks.TaskRunner;

/** The shelf store the bookshelf, detail and management screens rest on, and the recommendation rules of the shelf tab. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfRepositoryTest {

    @After
    public void reset() {
        // The io scheduler handler is global to RxJava, so it is reset after every test to keep
        // the trampoline from carrying over.
        RxJavaPlugins.reset();
    }

    @Test
    public void shelfIsOneRowPerBookSortedByLastReadAndRemovalKeepsBookInfo() {
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll();
        BookshelfRepository shelf = new BookshelfRepository();
        shelf.addBook(book("repo-5", 5L));
        shelf.addBook(book("repo-none", null));
        shelf.addBook(book("repo-9", 9L));
        // Adding repo-5 a second time still leaves one row, which the three-element list below
        // shows.
        shelf.addBook(book("repo-5", 5L));
        // Rows sort by finalDate, latest first: 9 comes before 5, and the book with a null date
        // goes last.
        assertEquals(Arrays.asList("repo-9", "repo-5", "repo-none"), ids(shelf.loadSortedShelfBooks()));

        shelf.removeBooks(Arrays.asList(book("repo-9", 9L), book("repo-none", null)));
        assertEquals(Arrays.asList("repo-5"), ids(shelf.loadShelfBooks()));
        // isInShelf answers from the shelf rows, so removal makes it false even though the
        // BookInfoBean row is kept.
        assertFalse(shelf.isInShelf("repo-9"));
        // the book's own row stays (the reading history still lists it)
        assertTrue(DatabaseHolder.getDaoSession().getBookInfoBeanDao().load("repo-9") != null);
    }

    @Test
    public void recommendationsAreTheServersForTheReadersGenderAndAreCached() {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GenderPrefModel.getInstance().setGender(2);
        MutableLiveData<List<BookInfoBean>> live = new MutableLiveData<>();
        new BookshelfRepository().postRecommendedBooks(live);
        // With io on trampoline the request runs on this thread, and idling delivers the LiveData
        // post.
        shadowOf(Looper.getMainLooper()).idle();

        // six, the women's books (the reader's) first
        assertEquals(Arrays.asList("2001", "2002", "2003", "2004", "2005", "2006"), ids(live.getValue()));
        assertEquals("桃花渡", live.getValue().get(0).getName());
        // The fetched list is also saved as a string in AppPrefs under
        // bookshelf_recommended_books, so a book name from the answer shows up in it.
        assertTrue(AppPrefs.getString3("bookshelf_recommended_books", "").contains("星辰入梦"));
    }

    @Test
    public void threeRecommendationsPreferBooksNotInShelf() {
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll();
        BookshelfViewModel model = new BookshelfViewModel();
        // empty shelf: the first three
        assertEquals(Arrays.asList("a", "b", "c"), ids(model.pickRecommendations(books("a", "b", "c", "d"))));

        new BookshelfRepository().addBook(book("a", 1L));
        new BookshelfRepository().addBook(book("c", 2L));
        // loadShelfBooks only queues work on TaskRunner; the ViewModel's view of the shelf is
        // still empty until finishBackgroundTasks returns.
        model.loadShelfBooks();
        finishBackgroundTasks();
        // shelved ones are skipped while enough others remain ...
        assertEquals(Arrays.asList("b", "d", "e"), ids(model.pickRecommendations(books("a", "b", "c", "d", "e"))));
        // ... and fill up the three otherwise
        assertEquals(Arrays.asList("b", "c", "a"), ids(model.pickRecommendations(books("a", "b", "c"))));
    }

    /** The shelf loads on TaskRunner's one thread: wait for it, then deliver the result. */
    private static void finishBackgroundTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // A marker task submitted after the shelf load; with TaskRunner on one thread, it runs
        // only once the load has run.
        TaskRunner.getInstance().submit(new BackgroundTask() {
            @Override
            protected void execute() {
                done.countDown();
            }
        });
        try {
            // Ten seconds bounds the wait, and a false return fails the test instead of letting it
            // hang.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            // An interrupt is rethrown as an AssertionError, so the helper needs no throws clause.
            throw new AssertionError(e);
        }
        // The load's result is posted to the main looper, so this idle is what hands it to the
        // ViewModel.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * finalDate is the last-read time that the shelf sorts on; null is allowed and sorts last.
     */
    private static BookInfoBean book(String id, Long finalDate) {
        BookInfoBean book = new BookInfoBean(id);
        book.setFinalDate(finalDate);
        return book;
    }

    private static List<BookInfoBean> books(String... ids) {
        List<BookInfoBean> list = new ArrayList<>();
        // These books carry only ids, which is all that pickRecommendations and ids read here.
        for (String id : ids) list.add(new BookInfoBean(id));
        return list;
    }

    private static List<String> ids(List<BookInfoBean> books) {
        List<String> ids = new ArrayList<>();
        for (BookInfoBean book : books) ids.add(book.getBookId());
        return ids;
    }
}
