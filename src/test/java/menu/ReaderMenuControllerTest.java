/*
 * Starts the reader the way the host does: ReaderStartActivity is launched with a book extra, and
 * the activity it starts is built as FBReader. The shelf button comes from the host callback's
 * getReaderView under the main menu's add-to-shelf key. Its first tap adds the book, which
 * finishes only after settling. The second tap then acts as "go to the shelf": it starts the novel
 * home activity, sends the follow-update broadcast and finishes the reader.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.ReaderStartActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.novel2.NovelBookInfo2;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import sdk.service.TestSdkHost;

/** Job: leaving the SDK reader for the shelf runs the reader's exit: the host is told the book was read, and the reader closes. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuControllerTest {

    @Test
    public void goingToTheShelfLeavesTheReaderThroughItsExit() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647011", "Sea Tale", 1, "", "7"));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        // The reader is built from the intent that ReaderStartActivity just started, so it gets
        // the same extras a real launch passes.
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the main menu's shelf button, as the host hands it to the reader
        NovelAddToBookShelfView button = (NovelAddToBookShelfView) new NovelCoreReaderManagerCallbackImpl(app)
                .getReaderView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", FBReader.getBookInfo(reader));
        button.performClick();
        // The add from the first tap has to finish before the next tap is handled as going to the
        // shelf.
        TestSdkHost.settle();
        button.performClick(); // now "go to the shelf"
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NovelHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, the one sent when the reader is left.
        Intent read = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE", read.getAction());
        assertTrue(reader.isFinishing());
    }
}
