/*
 * Puts two books on the SDK shelf and hosts the bookshelf tab fragment that NovelTabManager makes
 * from a native tab config. It long-presses the first row and builds the edit screen from the
 * intent that press started. The tests compare the edit screen's selection state (selectedIds,
 * allSelected, the select-all and delete views) with each row's check box. They also check that
 * confirming the delete dialog removes the checked books from BookDataStore and closes the screen
 * once nothing is left. Rows are found by gid after a fresh layout each time, because the
 * RecyclerView reuses its child views.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.BookShelfTabFragment;
import app.novel.tab.NovelTabManager;
import app.novel.tab.TabConfig;
import novel.novel.sdk.shelf.base.ShelfManager;
import sdk.service.TestSdkHost;

/** Job: a long-pressed shelf book opens the shelf edit screen with it checked; a second book is checked and both are deleted after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfEditActivityTest {

    /**
     * Only gid, name and author are set; every other OnlineBookInfo field keeps its default.
     */
    private static OnlineBookInfo book(long gid, String name) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = gid;
        book.bookName = name;
        book.author = "Bo";
        return book;
    }

    /**
     * Gives the view an exact 1080 by 1920 measure and layout pass, so a RecyclerView creates its
     * child rows before a test reads them.
     */
    private static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The book's row as shown now (the list is laid out again first). */
    private static AbsNovelBookShelfItemView row(NovelShelfEditActivity edit, long gid) {
        // The list is laid out again on every call because a click can rebind rows. Each child's
        // gid is read from adapter.books at the child's adapter position, not from the view.
        lay(edit.recyclerView);
        for (int i = 0; i < edit.recyclerView.getChildCount(); i++) {
            View child = edit.recyclerView.getChildAt(i);
            if (child instanceof AbsNovelBookShelfItemView && edit.adapter.books.get(
                    edit.recyclerView.getChildAdapterPosition(child)).gid == gid) {
                return (AbsNovelBookShelfItemView) child;
            }
        }
        // Throws instead of returning null, so a missing row fails with its gid named.
        throw new AssertionError("no row for " + gid);
    }

    /**
     * The two shelf gids. Which one the long press hits depends on the shelf's order, so the tests
     * read defaultSelectGid instead of assuming one.
     */
    private static final long RIVER = 4315647002L, CLOUD = 4315647008L;

    /** Two books on the SDK shelf tab; the first row is long-pressed, and the edit screen opens from the intent it sent. */
    private static NovelShelfEditActivity openFromLongPress() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        ShelfManager.getInstance(app).addBook(book(RIVER, "River Song"), false);
        ShelfManager.getInstance(app).addBook(book(CLOUD, "Cloud Book"), false);
        TestSdkHost.settle();

        TabConfig config = new TabConfig();
        config.type = TabConfig.TYPE_NA;
        // A TYPE_NA config with flag "1" must yield a BookShelfTabFragment, as the cast below
        // requires.
        config.flag = "1";
        BaseTabFragment fragment = NovelTabManager.getInstance().createFragment(config);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so bookShelfTab exists when it is read. The
        // settle that follows lets the SDK load the shelf into the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSdkHost.settle();
        NovelBookShelfTab tab = ((BookShelfTabFragment) fragment).bookShelfTab;
        lay(tab.recyclerView);
        // The long press must start the edit screen; the next started intent has to name
        // NovelShelfEditActivity.
        tab.recyclerView.getChildAt(0).performLongClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelShelfEditActivity.class.getName(), intent.getComponent().getClassName());

        NovelShelfEditActivity edit = Robolectric.buildActivity(NovelShelfEditActivity.class, intent).setup().get();
        TestSdkHost.settle();
        return edit;
    }

    @Test
    public void longPressedBookIsCheckedAndCheckedBooksAreDeletedAfterConfirm() throws Exception {
        NovelShelfEditActivity edit = openFromLongPress();
        long pressed = edit.defaultSelectGid;
        // For example, when the press hit CLOUD, other is RIVER.
        long other = pressed == RIVER ? CLOUD : RIVER;
        assertTrue(row(edit, pressed).isCheckBoxSelected());
        assertFalse(row(edit, other).isCheckBoxSelected());
        assertEquals(1, edit.selectedIds.size());

        // Checking the second of the two books makes allSelected true and enables delete.
        row(edit, other).performClick();
        assertTrue(row(edit, other).isCheckBoxSelected());
        assertTrue(edit.allSelected);
        assertTrue(edit.deleteView.isEnabled());

        edit.deleteView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The dialog's positive button runs the delete. The settle waits until the store no longer
        // holds either gid.
        confirm.findViewById(R.id.positive_button).performClick();
        TestSdkHost.settle();
        assertNull(BookDataStore.getInstance().getAllBooks().get(pressed));
        assertNull(BookDataStore.getInstance().getAllBooks().get(other));
        assertTrue(edit.isFinishing()); // nothing is left to edit
    }

    @Test
    public void checksFollowTapsAndSelectAll() throws Exception {
        NovelShelfEditActivity edit = openFromLongPress();
        long pressed = edit.defaultSelectGid;
        long other = pressed == RIVER ? CLOUD : RIVER;

        // tapping the pre-checked book unchecks it: nothing left to delete
        row(edit, pressed).performClick();
        assertFalse(row(edit, pressed).isCheckBoxSelected());
        assertTrue(edit.selectedIds.isEmpty());
        assertFalse(edit.deleteView.isEnabled());

        // select all checks every book; unchecking one cancels select all and keeps the other
        edit.selectAllView.performClick();
        assertTrue(row(edit, pressed).isCheckBoxSelected() && row(edit, other).isCheckBoxSelected());
        assertTrue(edit.selectAllView.isSelected());
        // Unchecking one book turns the select-all view off. Delete stays enabled because the
        // pressed book is still checked.
        row(edit, other).performClick();
        assertFalse(edit.selectAllView.isSelected());
        assertTrue(row(edit, pressed).isCheckBoxSelected());
        assertTrue(edit.deleteView.isEnabled());

        // select all, then tapping it again clears every check
        edit.selectAllView.performClick();
        // A second tap on select-all, made while every book is checked, clears every box and
        // disables delete.
        edit.selectAllView.performClick();
        assertFalse(row(edit, pressed).isCheckBoxSelected() || row(edit, other).isCheckBoxSelected());
        assertFalse(edit.deleteView.isEnabled());
    }
}
