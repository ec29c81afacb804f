/*
 * Asks the host callback for the reader's more menu, anchored on an activity's content view, and
 * checks that the popup it shows closes from its close button. The popup is shown on the main
 * looper, so the looper is idled before isShowing is first read. Dismissal waits for the slide-out
 * animation, so the looper is advanced one second before the last check.
 */
package novel.menu.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.service.TestSdkHost;

/** Job: the reader's "more" menu (the bookmark bar's more button) slides up over the page; its close button slides it away. */
@RunWith(RobolectricTestRunner.class)
public class BaseMenuPopupTest {

    @Test
    public void theMoreMenuOpensAndItsCloseButtonClosesIt() {
        TestSdkHost.start();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View moreButton = page.findViewById(android.R.id.content);
        BookmarkMenuView menu = (BookmarkMenuView) new NovelCoreReaderManagerCallbackImpl(RuntimeEnvironment.getApplication())
                .getReaderView("GET_MORE_MENU_VIEW", moreButton);
        shadowOf(Looper.getMainLooper()).idle();
        // Read as Object and then cast, so the test relies only on the field holding a
        // BaseMenuPopup.
        Object shown = menu.popup;
        BaseMenuPopup<?> popup = (BaseMenuPopup<?>) shown;
        assertTrue(popup.isShowing());

        popup.menuView.findViewById(R.id.close).performClick();
        // Idling without time would leave the animation unfinished, and the popup would still
        // report showing.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);   // the slide-out animation
        assertFalse(popup.isShowing());
    }
}
