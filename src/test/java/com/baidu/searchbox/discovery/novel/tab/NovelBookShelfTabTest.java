package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookshelf.ShelfListCallback;
import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.BookShelfTabFragment;
import app.novel.tab.NovelTabManager;
import app.novel.tab.TabConfig;
import app.novel.task.NovelShelfGetTask;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;
import sdk.service.TestSdkHost;

/** The SDK's shelf tab: the books on the shelf are listed from the book store (offline too), and the server's shelf reply joins them. */
@RunWith(RobolectricTestRunner.class)
public class NovelBookShelfTabTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static OnlineBookInfo book(long gid, String name) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = gid;
        book.bookName = name;
        book.author = "Bo";
        return book;
    }

    /** The shelf tab as the SDK's tab manager makes it (a "na" tab with flag 1), shown in an activity. */
    private NovelBookShelfTab openShelfTab() throws Exception {
        TabConfig config = new TabConfig();
        config.type = TabConfig.TYPE_NA;
        config.flag = "1";
        BaseTabFragment fragment = NovelTabManager.getInstance().createFragment(config);
        assertTrue(fragment instanceof BookShelfTabFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSdkHost.settle();
        return ((BookShelfTabFragment) fragment).bookShelfTab;
    }

    private static String shown(NovelBookShelfTab tab) {
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1080, 1920);
        return texts(tab.recyclerView);
    }

    @Test
    public void shelfTabListsTheBooksOnTheShelf() throws Exception {
        ShelfManager.getInstance(app).addBook(book(4315647002L, "River Song"), false);
        TestSdkHost.settle();

        NovelBookShelfTab tab = openShelfTab();
        assertEquals("River Song", tab.shelfBookMap.get(4315647002L).title);
        String shown = shown(tab);
        assertTrue(shown, shown.contains("[River Song]"));
    }

    @Test
    public void theServerShelfReplyJoinsTheLocalShelf() throws Exception {
        ShelfManager.getInstance(app).addBook(book(4315647002L, "River Song"), false);
        TestSdkHost.settle();
        NovelBookShelfTab tab = openShelfTab();

        String reply = "{\"errno\":0,\"timestamp\":\"1700000000\",\"data\":{\"novel\":{\"shelfget\":{\"totalCount\":\"2\",\"dataset\":["
                + "{\"gid\":\"4315647002\",\"bookname\":\"River Song\",\"author\":\"Bo\",\"book_new_chapter_name\":\"Chapter 9\"},"
                + "{\"gid\":\"4315647008\",\"bookname\":\"Cloud Book\",\"author\":\"Cy\",\"operate_status\":\"add\"}]}}}}";
        BookShelfData data = new NovelShelfGetTask(false, "bookshelf", false).parseBody(reply);
        assertEquals(2, data.books.size());
        new ShelfListCallback(tab, false).onResult(data);   // what the shelf request hands its callback
        TestSdkHost.settle();

        assertEquals("Cloud Book", BookDataStore.getInstance().getAllBooks().get(4315647008L).bookName);
        assertEquals("Chapter 9", BookDataStore.getInstance().getAllBooks().get(4315647002L).newChapter);
        String shown = shown(tab);
        assertTrue(shown, shown.contains("[Cloud Book]") && shown.contains("[River Song]"));
    }

    @Test
    public void aTappedBookOpensInTheReader() throws Exception {
        ShelfManager.getInstance(app).addBook(book(4315647002L, "River Song"), false);
        TestSdkHost.settle();
        NovelBookShelfTab tab = openShelfTab();
        shown(tab);

        tab.recyclerView.getChildAt(0).performClick();
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("4315647002", ((ReadProgress) reader.getSerializableExtra("book_info")).id);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
