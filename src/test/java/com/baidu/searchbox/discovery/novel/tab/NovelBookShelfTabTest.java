package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.SchemeTransferActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;
import com.smart.app.jijia.freenovel.Taps;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.home.EditMenuItem;
import app.novel.home.ShelfMoreMenuHandler;
import app.novel.store.BookDataStore;
import app.novel.tab.BookShelfTabFragment;
import app.novel.task.BookShelfSync;
import app.novel.task.UploadSyncCallback;
import app.reader.ReadProgress;
import app.shelf.menu.ShelfMenuHost;
import app.shelf.menu.ShelfMoreMenu;
import novel.novel.sdk.shelf.base.ShelfManager;
import novel.util.ResultCallback;
import sdk.service.TestSdkHost;

/**
 * The SDK's shelf tab, as the shelf link opens it (baiduboxsdk://novel/openNovelTab, tab 0): the home's
 * first tab lists the books on the shelf, and the shelf that the server keeps for this device joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelBookShelfTabTest {
    private Application app;
    /** What ended a thread on an uncaught exception (on a device, the app ends with it). */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handlerBefore;

    @Before
    public void startSdk() {
        handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void noThreadEndedOnAnException() {
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
        assertEquals(Collections.emptyList(), uncaught);
    }

    private static OnlineBookInfo book(long gid, String name) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = gid;
        book.bookName = name;
        book.author = "Bo";
        return book;
    }

    /** The shelf link through the SDK's scheme entry; the home that it opens shows its shelf tab. */
    private NovelBookShelfTab openShelfTab() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("baiduboxsdk://novel/openNovelTab?param="
                + Uri.encode("{\"fromaction\":\"push\",\"tab\":0}")));
        Robolectric.buildActivity(SchemeTransferActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSdkHost.settle();
        assertEquals("bookshelf", home.getCurrentTab());
        Fragment shelf = home.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.novel_bookshelf));
        assertTrue(shelf instanceof BookShelfTabFragment && shelf.isVisible());
        return ((BookShelfTabFragment) shelf).bookShelfTab;
    }

    /** A book's row as the screen lays it out once the main looper has run, the list scrolled down to it. */
    private static View row(NovelBookShelfTab tab, String name) {
        for (int i = 0; i < tab.recyclerView.getAdapter().getItemCount(); i++) {
            tab.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = tab.recyclerView.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).startsWith("[" + name + "] ")) {
                return row;
            }
        }
        throw new AssertionError(name + " has no row: " + texts(tab.recyclerView));
    }

    @Test
    public void theShelfLinkShowsABookPutOnTheShelfInTheReader() throws Exception {
        TestSdkHost.startWithStandIn();
        FBReader reader = TestSdkHost.openReader("1001", "青云剑歌").get();
        TestSdkHost.tapPage(reader, 5);   // the reader's menu, in chapter 1 (of three)
        NovelAddToBookShelfView addToShelf = find(reader.getWindow().getDecorView(), NovelAddToBookShelfView.class);
        assertEquals("加入书架", addToShelf.textView.getText().toString());
        Taps.tap(addToShelf);
        TestSdkHost.settle();
        assertEquals("去书架", addToShelf.textView.getText().toString());
        Taps.tap(find(reader.getWindow().getDecorView(), MainMenuView.class).backIcon);   // leaves the reader
        TestSdkHost.settle();
        assertTrue(reader.isFinishing());

        NovelBookShelfTab tab = openShelfTab();
        TestSdkHost.await(() -> tab.shelfBookMap.containsKey(1001L));
        TestSdkHost.await(() -> !tab.shelfBookMap.get(1001L).menuId.isEmpty());   // the server's chapter total
        assertEquals("[青云剑歌] [第三章 问剑] [3章未读 · 1] ", lines(row(tab, "青云剑歌")));   // shelved in chapter 1

        // the book opened from the shelf, chapter 1 read to its end and on into chapter 2, the reader left
        Taps.tap(row(tab, "青云剑歌"));
        FBReader again = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSdkHost.awaitChapters(again, 1);
        TestSdkHost.tapPage(again, 9);
        TestSdkHost.awaitChapters(again, 2);
        TestSdkHost.tapPage(again, 9);
        assertEquals(1, again.engine.mainView.currentPage.chapterIndex);
        TestSdkHost.tapPage(again, 5);
        Taps.tap(find(again.getWindow().getDecorView(), MainMenuView.class).backIcon);
        TestSdkHost.settle();

        NovelBookShelfTab after = openShelfTab();
        TestSdkHost.await(() -> after.shelfBookMap.containsKey(1001L) && !after.shelfBookMap.get(1001L).menuId.isEmpty());
        assertEquals("[青云剑歌] [第三章 问剑] [2章未读 · 1] ", lines(row(after, "青云剑歌")));   // from the chapter the reader was left in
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

        NovelBookShelfTab tab = openShelfTab();                      // the tab syncs its shelf with the server's
        TestSdkHost.await(() -> tab.shelfBookMap.containsKey(1004L));
        assertEquals("长街灯火", BookDataStore.getInstance().getAllBooks().get(1004L).bookName);
        assertEquals("第三章 灯火", BookDataStore.getInstance().getAllBooks().get(1004L).newChapter);
        assertEquals("[长街灯火] [第三章 灯火] [3章未读 · 1] ", lines(row(tab, "长街灯火")));
        row(tab, "星海拾荒者");

        // taken off the shelf (as the shelf edit does), it is taken off the server's shelf too
        BookDataStore.getInstance().deleteDownloads(Collections.singletonList(1004L), true, false);
        TestSdkHost.settle();
        TestSdkHost.await(() -> !BookShelfSync.hasPending());
        NovelBookShelfTab again = openShelfTab();
        TestSdkHost.await(() -> again.shelfBookMap.containsKey(1003L));
        assertFalse(again.shelfBookMap.containsKey(1004L));
    }

    @Test
    public void aSyncedBookComesBackAtTheChapterItWasReadTo() throws Exception {
        TestSdkHost.startWithStandIn();
        OnlineBookInfo synced = book(1002L, "山河故人录");
        synced.operateStatus = "add";
        synced.currentChapter = "第二章 故人";
        assertTrue(BookShelfSync.syncItem(synced, new UploadSyncCallback(true, synced), ""));
        TestSdkHost.await(() -> !BookShelfSync.hasPending());
        List<BookShelfData> fetched = new CopyOnWriteArrayList<>();
        BookShelfSync.runSyncTask(new ResultCallback<BookShelfData>() {
            @Override
            public void onSuccess(BookShelfData data) {
                fetched.add(data);
            }
        }, false, "bookshelf", false);   // the server's shelf, as a signed-in shelf fetches it
        TestSdkHost.await(() -> !fetched.isEmpty());
        String chapter = null;
        for (OnlineBookInfo book : fetched.get(0).books) {
            if (book.gid == 1002L) chapter = book.currentChapter;
        }
        assertEquals("第二章 故人", chapter);
    }

    @Test
    public void aTappedBookOpensInTheReader() throws Exception {
        ShelfManager.getInstance(app).addBook(book(4315647002L, "River Song"), false);
        TestSdkHost.settle();
        NovelBookShelfTab tab = openShelfTab();
        Taps.tap(row(tab, "River Song"));
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("4315647002", ((ReadProgress) reader.getSerializableExtra("book_info")).id);
    }

    @Test
    public void theShelfListsItsBooksOnePerLineAndTheMoreMenusGridShowsThemThreeToALine() throws Exception {
        ShelfManager.getInstance(app).addBook(book(1003L, "星海拾荒者"), false);
        TestSdkHost.settle();
        NovelBookShelfTab tab = openShelfTab();   // in the default list mode (2)
        assertEquals(1, ((GridLayoutManager) tab.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(NovelLinearBookShelfItemView.class, row(tab, "星海拾荒者").getClass());

        // the shelf's "more" menu, picked as its handler gets the pick (no screen here shows its popup)
        ShelfMoreMenuHandler more = new ShelfMoreMenuHandler(
                new ShelfMenuHost(tab.getContext(), new ShelfMoreMenu(new PopupWindow(tab.getContext()))));
        more.onMenuItemSelected(new EditMenuItem(EditMenuItem.Target.GRID));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((GridLayoutManager) tab.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(NovelGridBookShelfItemView.class, row(tab, "星海拾荒者").getClass());
        more.onMenuItemSelected(new EditMenuItem(EditMenuItem.Target.LIST));   // back to the list the next test finds
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A list row's text lines (title, latest chapter, unread count), without the download bar below them. */
    private static String lines(View row) {
        return texts((View) ((NovelBaseShelfItemView) row).titleView.getParent());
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
