/*
 * Walks the shelf-group screens in order, building each screen from the intent that the previous
 * NovelUtils call started. The create screen's name field and right-hand button add a group to
 * ShelfGroupManager. The book's gid then goes into BookShelfManager's shared selected-id set.
 * openGroupSelect lists the shelf followed by each group, and tapping a group moves the selected
 * book into it. openGroupDetail shows the group's books, and tapping one opens the reader or,
 * through the server, a detail page. TestSdkHost.settle waits for the SDK's background work
 * between steps.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.novel.OnlineBookInfo;
import app.novel.home.BookShelfManager;
import app.novel.shelf.ShelfGroupManager;
import app.novel.shelf.ShelfGroupRecord;
import app.novel.store.BookDataStore;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;
import novel.ui.NovelUtils;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import sdk.service.TestSdkHost;
import server.StandInServer;

/** Shelf groups: a group is created, a shelf book is moved into it and the group's screen lists it. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfGroupFlowTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
        // The selected-id set is static; without this clear, ids left by an earlier test would
        // still be selected here.
        BookShelfManager.getSelectedBookIds().clear();
    }

    /**
     * Types the name and taps the right-hand text to save it. The caller reads isFinishing on the
     * returned screen: true once the group is made, false when the name is refused.
     */
    private NovelShelfCreateGroupActivity openCreateGroup(String name) throws Exception {
        NovelUtils.openCreateGroup(app, 1);
        NovelShelfCreateGroupActivity create = Robolectric.buildActivity(NovelShelfCreateGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        create.mNameEdit.setText(name);
        create.mRightText.performClick();
        TestSdkHost.settle();
        return create;
    }

    /** A group is created, the shelf book is moved into it, and the group's screen is opened. */
    private NovelShelfGroupActivity groupWith(OnlineBookInfo book, String name) throws Exception {
        // The book has to be on the shelf before it can be moved into a group.
        ShelfManager.getInstance(app).addBook(book, false);
        TestSdkHost.settle();

        // Exactly one group must exist afterwards, which relies on each test starting with no
        // groups.
        assertTrue(openCreateGroup(name).isFinishing());
        List<ShelfGroupRecord> groups = ShelfGroupManager.getInstance().getAllGroups();
        assertEquals(1, groups.size());
        assertEquals(name, groups.get(0).groupName);

        BookShelfManager.getSelectedBookIds().add(book.gid);
        NovelUtils.openGroupSelect(app);
        NovelShelfGroupSelectActivity select = Robolectric.buildActivity(NovelShelfGroupSelectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // populateItems creates the ListView's child rows, which getChildAt needs since nothing
        // lays the list out here.
        shadowOf(select.mListView).populateItems();
        // Row 0 is the shelf itself and row 1 is the new group. Clicking position 1 moves the
        // selected book there and closes the select screen.
        assertEquals(app.getString(R.string.novel_shelf_list), ((TextView) select.mListView.getChildAt(0)).getText().toString());
        assertEquals(name, ((TextView) select.mListView.getChildAt(1)).getText().toString());
        shadowOf(select.mListView).performItemClick(1);
        TestSdkHost.settle();
        assertTrue(select.isFinishing());

        ShelfGroupRecord group = ShelfGroupManager.getInstance().getAllGroups().get(0);
        // The id and name come from the stored record, because the group's id is only known after
        // the create screen has made it.
        NovelUtils.openGroupDetail(app, group.groupId, group.groupName, false, 0, 0);
        NovelShelfGroupActivity detail = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestSdkHost.settle();
        // measure(0, 0) passes an unspecified spec, and a fixed layout follows, so the
        // RecyclerView binds its rows before a test clicks child 0.
        detail.recyclerView.measure(0, 0);
        detail.recyclerView.layout(0, 0, 1080, 1920);
        return detail;
    }

    @Test
    public void createdGroupTakesASelectedBookAndListsIt() throws Exception {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = 4315647001L;
        book.bookName = "Sea Tale";
        book.author = "Ann";
        NovelShelfGroupActivity detail = groupWith(book, "Favourites");
        // texts writes each shown TextView that has text as "[text] ", so a check for
        // "[Favourites]" matches the whole text of one view.
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[Favourites]"));
        assertTrue(shown, shown.contains("[Sea Tale]"));
        assertEquals(View.GONE, detail.emptyLayout.getVisibility());

        detail.recyclerView.getChildAt(0).performClick();   // the book opens in the reader
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        // The reader receives the gid as a string id inside a ReadProgress extra: 4315647001L
        // arrives as "4315647001".
        assertEquals("4315647001", ((ReadProgress) reader.getSerializableExtra("book_info")).id);
    }

    @Test
    public void aPiratedBookOfAGroupOpensTheDetailThatTheServerRedirectsTo() throws Exception {
        TestSdkHost.startWithStandIn();
        OnlineBookInfo pirated = new OnlineBookInfo();   // a copy from another site of the server's book 1005
        pirated.gid = 1005L;
        pirated.bookName = "万古丹尊";
        // Unlike the book in the reader test, this one has contentType 2, and its tap ends at the
        // detail screen instead of the reader.
        pirated.contentType = 2;
        NovelShelfGroupActivity group = groupWith(pirated, "别处读的");

        group.recyclerView.getChildAt(0).performClick();
        Intent[] opened = new Intent[1];
        // The detail intent is started only after the server answers, so the test polls with await
        // instead of reading it once.
        TestSdkHost.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // the detail page is the server's, from the setting, posted the gid that the server redirected to
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/sdk/searchbox?action=novel&type=detail",
                opened[0].getStringExtra("key_request_url"));
        // The post data is "data=" followed by JSON. Stripping the prefix leaves an object whose
        // gid, 1005, is read as a long.
        assertEquals(1005L, new JSONObject(opened[0].getStringExtra("key_request_postdata").substring("data=".length())).getLong("gid"));
    }

    @Test
    public void openingABookOfAGroupKeepsItOnTheShelf() throws Exception {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = 1005L;
        book.bookName = "万古丹尊";
        book.contentType = 2;
        NovelShelfGroupActivity group = groupWith(book, "别处读的");

        // No server is started here; the tap must still leave the book in the store, found by its
        // gid string "1005".
        group.recyclerView.getChildAt(0).performClick();
        TestSdkHost.settle();
        assertNotNull(BookDataStore.getInstance().findByGid("1005"));
    }

    @Test
    public void aTakenNameIsRefusedAndAnEmptyGroupShowsItsEmptyPage() throws Exception {
        openCreateGroup("Favourites");
        // A second group with a taken name keeps the create screen open, toasts that the name
        // exists and leaves a single group.
        NovelShelfCreateGroupActivity again = openCreateGroup("Favourites");
        assertFalse(again.isFinishing());
        assertEquals(app.getString(R.string.novel_shelf_group_name_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShelfGroupManager.getInstance().getAllGroups().size());

        again.mNameEdit.setText("");
        // An empty name disables the save text, so it cannot be submitted.
        assertFalse(again.mRightText.isEnabled());

        ShelfGroupRecord group = ShelfGroupManager.getInstance().getAllGroups().get(0);
        // A group with no books has no book list at all: getGroupBooks returns null rather than an
        // empty list.
        assertNull(ShelfGroupManager.getInstance().getGroupBooks(group.groupId));
        NovelUtils.openGroupDetail(app, group.groupId, group.groupName, false, 0, 0);
        NovelShelfGroupActivity detail = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestSdkHost.settle();
        // With no books, the detail screen shows its empty layout.
        assertEquals(View.VISIBLE, detail.emptyLayout.getVisibility());
    }

    /**
     * Walks the view tree depth first, parents before their children, appending "[text] " for each
     * shown TextView that has text. Hidden and empty views add nothing.
     */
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
