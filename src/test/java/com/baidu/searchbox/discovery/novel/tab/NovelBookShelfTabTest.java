package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel.OnlineBookInfo;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.BookShelfTabFragment;
import app.novel.tab.NovelTabManager;
import app.novel.tab.TabConfig;
import novel.novel.sdk.shelf.base.ShelfManager;
import sdk.service.TestSdkHost;

/** The SDK's shelf tab: the books put on the shelf are listed from the book store, also when the server shelf cannot be fetched. */
@RunWith(RobolectricTestRunner.class)
public class NovelBookShelfTabTest {

    @Test
    public void shelfTabListsTheBooksOnTheShelf() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = 4315647002L;
        book.bookName = "River Song";
        book.author = "Bo";
        ShelfManager.getInstance(app).addBook(book, false);
        TestSdkHost.settle();

        TabConfig config = new TabConfig();
        config.type = TabConfig.TYPE_NA;
        config.flag = "1";
        BaseTabFragment fragment = NovelTabManager.getInstance().createFragment(config);
        assertTrue(fragment instanceof BookShelfTabFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSdkHost.settle();

        NovelBookShelfTab tab = ((BookShelfTabFragment) fragment).bookShelfTab;
        assertEquals("River Song", tab.shelfBookMap.get(book.gid).title);
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1080, 1920);
        String shown = texts(tab.recyclerView);
        assertTrue(shown, shown.contains("[River Song]"));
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
