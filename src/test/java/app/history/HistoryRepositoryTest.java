/*
 * Tests the reading history store with RxJava's io scheduler swapped for trampoline. The
 * repository's background work then runs on the calling thread, and only the main-looper hand-back
 * is left, which each helper idles. Books are recorded through updateBookHistory and read back
 * through loadHistory into a LiveData.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.novel.entity.BookInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The reading history store behind ReadingHistoryActivity: latest read first, undated books left out, a cleared book comes back when read again. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRepositoryTest {

    @Before
    public void runInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // The scheduler handler is global, so it is reset after each test and other tests get the
        // real io scheduler back.
        RxJavaPlugins.reset();
    }

    @Test
    public void listsDatedBooksLatestFirstAndRestoresClearedOnes() {
        HistoryRepository history = new HistoryRepository();
        // Clearing first keeps books stored before this test out of the lists compared below.
        history.removeAllHistory();
        read(history, "hist-old", 100L);
        read(history, "hist-undated", null);
        read(history, "hist-new", 300L);
        // hist-new (date 300) comes before hist-old (100), and the book with a null final date is
        // not listed.
        assertEquals(Arrays.asList("hist-new", "hist-old"), listed(history));

        history.removeAllHistory();
        assertEquals(new ArrayList<String>(), listed(history));
        // After removeAllHistory, reading the same book again lists it once more, so the clear
        // does not block a book from coming back.
        read(history, "hist-old", 100L);
        assertEquals(Arrays.asList("hist-old"), listed(history));
    }

    private static void read(HistoryRepository history, String id, Long finalDate) {
        BookInfoBean book = new BookInfoBean(id);
        book.setFinalDate(finalDate);
        history.updateBookHistory(book);
        // Idling runs the update's main-thread step before the next book is recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> listed(HistoryRepository history) {
        MutableLiveData<List<BookInfoBean>> live = new MutableLiveData<>();
        history.loadHistory(live);
        // Idling delivers the posted value; until then getValue on the fresh LiveData is still
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (BookInfoBean book : live.getValue()) ids.add(book.getBookId());
        return ids;
    }
}
