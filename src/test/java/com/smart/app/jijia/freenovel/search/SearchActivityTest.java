package com.smart.app.jijia.freenovel.search;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.pelnevel.search.view.FlowListView;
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
import support.AppPrefs;

/** Search: the book server's books whose name or author holds the query are listed, a result row opens the reader on its book; a query is kept in the search history (latest first, no repeats), the history can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void runRequestsInline() {
        StandIn.start();
        // Work scheduled on Schedulers.io() now runs on the calling thread, so no test has to wait
        // on another thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Puts the io scheduler back, so the trampoline does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void findsBooksByNameOrAuthor() {
        SearchActivity activity = open();
        RecyclerView results = activity.findViewById(R.id.rv);
        search(activity, "灯火");
        // One book matches "灯火", and the rows are read from the RecyclerView's first child, which
        // is laid out after the idle in search().
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("长街灯火", ((TextView) results.getChildAt(0).findViewById(R.id.book_title)).getText().toString());
        // the query's characters are marked in the title
        Spanned title = (Spanned) ((TextView) results.getChildAt(0).findViewById(R.id.book_title)).getText();
        // The text under every colour span is joined in span order. The result equals the query
        // only when exactly the query's characters are coloured and nothing else is.
        StringBuilder marked = new StringBuilder();
        for (ForegroundColorSpan span : title.getSpans(0, title.length(), ForegroundColorSpan.class)) {
            marked.append(title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)));
        }
        assertEquals("灯火", marked.toString());
        // "苏晚" is not in the title shown below, so this book must match through its author.
        search(activity, "苏晚");
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("桃花渡", ((TextView) results.getChildAt(0).findViewById(R.id.book_title)).getText().toString());
    }

    @Test
    public void aResultRowOpensTheReaderOnItsBook() {
        SearchActivity activity = open();
        search(activity, "灯火");
        // The first row is tapped through its view, so the row's own click handling starts the
        // reader.
        tap(((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0));
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        // The reader is given both the bare id, 1004 here, and the whole book info as a
        // parcelable.
        assertEquals("1004", reader.getStringExtra("bookId"));
        assertEquals("长街灯火", reader.<BookInfoBean>getParcelableExtra("bookInfo").getName());
    }

    @Test
    public void queryIsKeptInHistoryAndHistoryClears() {
        SearchActivity activity = open();
        search(activity, "斗破");
        // The spaces around " 凡人 " are stored trimmed, and the repeated "斗破" moves to the front
        // instead of being added twice, which gives "斗破\n凡人".
        search(activity, " 凡人 ");
        search(activity, "斗破");

        // no book matches: the result list is shown empty and the history zone hidden
        RecyclerView results = activity.findViewById(R.id.rv);
        // Even with no match the result list stays visible, and it is the history zone that is
        // hidden.
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.search_his_zone_txt).getVisibility());
        assertEquals("斗破\n凡人", AppPrefs.getString("search_history", ""));

        // reopened: the history is listed, latest first
        activity = open();
        FlowListView history = activity.findViewById(R.id.history_data);
        assertEquals(2, history.getChildCount());
        assertEquals("斗破", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("凡人", ((TextView) history.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_his_zone_txt).getVisibility());

        // Clearing empties the flow list in place, hides the zone and stores an empty string.
        tap(activity.findViewById(R.id.clear_history));
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.search_his_zone_txt).getVisibility());
        assertEquals("", AppPrefs.getString("search_history", ""));
    }

    @Test
    public void historyKeepsTheLatestTen() {
        SearchActivity activity = open();
        // Eleven distinct terms, "书1" to "书11", are searched one after another.
        for (int i = 1; i <= 11; i++) {
            search(activity, "书" + i);
        }
        String[] kept = AppPrefs.getString("search_history", "").split("\n");
        // Only ten are kept: the newest, "书11", comes first, "书2" is last, and the oldest, "书1",
        // is dropped.
        assertEquals(10, kept.length);
        assertEquals("书11", kept[0]);
        assertEquals("书2", kept[9]);
    }

    private static SearchActivity open() {
        // as the bookshelf's search box opens it
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    private static void search(SearchActivity activity, String term) {
        ((EditText) activity.findViewById(R.id.search_term)).setText(term);
        // The button must be tapped; setting the text alone starts no search.
        tap(activity.findViewById(R.id.search_button));
        // Idling runs the work the search posts to the main thread, such as the adapter update and
        // the history change.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
