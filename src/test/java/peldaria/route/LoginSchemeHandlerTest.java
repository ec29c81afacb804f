/*
 * Sends prefixed scheme strings through AppHost.invokeScheme and checks which activity the shadow
 * application records as started. The invoke helper idles the main looper after the call, so
 * starts posted there are recorded, and then returns the next started intent, or null when nothing
 * was started. The open action with a url param starts NovelLightBrowserActivity with the decoded
 * url and a from extra. A missing param or an unknown action starts nothing.
 */
package peldaria.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.scheme.ChainRequest;
import host.AppHost;
import sdk.service.TestSdkHost;

/** Job: a server-given "peldaria/open" scheme (an ad's, banner's or page's command) opens the light browser on its url. */
@RunWith(RobolectricTestRunner.class)
public class LoginSchemeHandlerTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent invoke(String path) {
        // ChainRequest.SCHEME_PREFIX is put in front of each path, so the tests name only the
        // action and its query.
        AppHost.invokeScheme(app, ChainRequest.SCHEME_PREFIX + path);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openSchemeOpensLightBrowserOnItsUrl() {
        // The url is encoded so that its own colon and slashes stay inside the query value, and
        // the intent carries it decoded.
        Intent next = invoke("peldaria/open?url=" + Uri.encode("https://example.invalid/book") + "&newbrowser=1");
        assertEquals(NovelLightBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.invalid/book", next.getStringExtra("bdsb_light_start_url"));
        assertEquals("inside", next.getStringExtra("from"));
        // The newbrowser query param is not copied into the intent as an extra.
        assertFalse(next.hasExtra("newbrowser"));
    }

    @Test
    public void actionsWithoutParamsOrUnknownOpenNothing() {
        assertNull(invoke("peldaria/open"));
        // A known prefix with an unhandled action is refused too.
        assertNull(invoke("peldaria/share?url=x"));
    }
}
