package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.Collections;

import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.BookShelfTabFragment;
import app.novel.tab.NovelTabManager;
import app.novel.tab.TabConfig;
import app.novel.task.BookShelfSync;
import app.novel.task.UploadSyncCallback;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;
import sdk.service.TestSdkHost;

/** The SDK's shelf tab: the books on the shelf are listed from the book store (offline too), and the shelf that the server keeps for this device joins them. */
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
    public void theShelfThatTheServerKeepsForThisDeviceJoinsTheLocalShelf() throws Exception {
        TestSdkHost.startWithStandIn();
        ShelfManager.getInstance(app).addBook(book(1003L, "星海拾荒者"), false);
        // this device's shelf on the server, as a cloud sync of an earlier (signed-in) session left it
        OnlineBookInfo synced = book(1004L, "长街灯火");
        synced.operateStatus = "add";
        assertTrue(BookShelfSync.syncItem(synced, new UploadSyncCallback(true, synced), ""));
        TestSdkHost.await(() -> !BookShelfSync.hasPending());

        NovelBookShelfTab tab = openShelfTab();                      // the tab asks the server for its shelf
        TestSdkHost.await(() -> tab.shelfBookMap.containsKey(1004L));
        assertEquals("长街灯火", BookDataStore.getInstance().getAllBooks().get(1004L).bookName);
        assertEquals("第三章 灯火", BookDataStore.getInstance().getAllBooks().get(1004L).newChapter);
        String shown = shown(tab);
        assertTrue(shown, shown.contains("[长街灯火]") && shown.contains("[星海拾荒者]"));

        // taken off the shelf (as the shelf edit does), it is taken off the server's shelf too
        BookDataStore.getInstance().deleteDownloads(Collections.singletonList(1004L), true, false);
        TestSdkHost.settle();
        TestSdkHost.await(() -> !BookShelfSync.hasPending());
        NovelBookShelfTab again = openShelfTab();
        TestSdkHost.await(() -> again.shelfBookMap.containsKey(1003L));
        assertFalse(again.shelfBookMap.containsKey(1004L));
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
