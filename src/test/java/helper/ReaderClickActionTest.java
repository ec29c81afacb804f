/*
 * Opens the toast scheme through openUrlCompat from a bare activity and checks what a tap on the
 * shown toast starts. showToast idles the main looper so the pop-up is attached, then treats the
 * first child of the newest root view registered with WindowManagerGlobal as the toast's text
 * view. The tests cover three cases: a web link opens the light browser, the added-to-shelf toast
 * opens the shelf tab instead of its link, and a toast without a link only detaches itself.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import sdk.service.TestSdkHost;

/** A web page's showNovelToast scheme: a toast with a button shows over the page, and a tap on it opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class ReaderClickActionTest {

    /**
     * Relies on the toast being the newest window and on its text view being the first child of
     * that window's root; another window added later or a changed layout would break the casts.
     */
    private static TextView showToast(Activity page, String param) {
        account.NovelUtils.openUrlCompat(page, "baiduboxapp://novel/showNovelToast?param=" + Uri.encode(param));
        // The toast is added on the main looper, so the looper has to be idled before the window
        // list holds it.
        shadowOf(Looper.getMainLooper()).idle();
        // mViews is the window manager's private list of root views, in the order they were added.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return (TextView) ((ViewGroup) roots.get(roots.size() - 1)).getChildAt(0);   // the pop-up over the page
    }

    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    @Test
    public void toastButtonOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        TextView toast = showToast(page, "{\"title\":\"Added\",\"button\":\"Look\",\"scheme\":\"https://h5.example/novel/gift\"}");
        // The title and the button text are joined with two spaces into the one text view.
        assertEquals("Added  Look", toast.getText().toString());
        toast.performClick();

        // An https scheme opens in the light browser, with the URL passed as its start-url extra.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelLightBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://h5.example/novel/gift", browser.getStringExtra("bdsb_light_start_url"));
        // Drains what the tap posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedToShelfToastOpensTheShelfAndPlainToastOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // the "added to shelf" toast with an app link goes to the shelf tab, not to the link
        showToast(page, "{\"title\":\"\u5df2\u6210\u529f\u52a0\u5165\u4e66\u67b6\",\"button\":\"Go\",\"scheme\":\"baiduboxapp://v1/novel/other\"}").performClick();
        // The shelf is opened through the novel home activity with its tab extra set.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("BOOKSHELF", home.getStringExtra(NovelHomeActivity.EXTRA_TAB));

        // without a link a tap only closes the toast
        TextView plain = showToast(page, "{\"title\":\"Saved\",\"button\":\"OK\"}");
        plain.performClick();
        // No activity starts for a toast without a link, and the view is already detached right
        // after the tap, without a looper pass.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(plain.isAttachedToWindow());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
