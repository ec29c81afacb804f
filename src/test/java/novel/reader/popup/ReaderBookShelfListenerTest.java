/*
 * Drives the reader menu's add-to-shelf button through both of its states under Robolectric. The
 * host callback builds the view for a ReadProgress. A first click stores the book in BookDataStore
 * and relabels the button without starting any activity. A second click starts NovelHomeActivity
 * on its shelf tab. TestSdkHost.start() runs before the view is built, and settle() runs after the
 * first click, before the store and the label are checked.
 */
package novel.reader.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel.store.BookDataStore;
import app.reader.ReadProgress;
import sdk.service.TestSdkHost;

/** Job: the reader menu's "add to shelf" button: a first tap shelves the open book, a second tap goes to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookShelfListenerTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theButtonShelvesTheBookThenOpensTheShelf() throws Exception {
        ReadProgress book = new ReadProgress();
        // The string id must name the same book that the store is later queried for with the long
        // key 4315647001L.
        book.id = "4315647001";
        book.displayName = "The Book";
        // the reader's main menu asks the host for this view
        NovelAddToBookShelfView button = (NovelAddToBookShelfView) new NovelCoreReaderManagerCallbackImpl(app)
                .getReaderView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", book);
        // Before any click the button shows its add label.
        assertEquals("加入书架", button.textView.getText().toString());

        button.performClick();
        TestSdkHost.settle();
        assertEquals("The Book", BookDataStore.getInstance().getBookInfo(4315647001L).bookName);
        assertEquals("去书架", button.textView.getText().toString());
        // No intent is recorded, so the first click only shelves the book and relabels the button.
        assertNull(shadowOf(app).getNextStartedActivity());

        button.performClick();
        // getNextStartedActivity removes the intent it returns, so this one can only come from the
        // second click.
        Intent shelf = shadowOf(app).getNextStartedActivity();
        assertNotNull(shelf);
        assertEquals(NovelHomeActivity.class.getName(), shelf.getComponent().getClassName());
        // The tab travels as the enum constant's name, so the shelf tab is picked by that string.
        assertEquals(NovelHomeActivity.Tab.BOOKSHELF.name(), shelf.getStringExtra(NovelHomeActivity.EXTRA_TAB));
    }
}
