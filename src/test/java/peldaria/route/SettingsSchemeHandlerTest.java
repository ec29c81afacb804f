/*
 * Checks the boolean answer of NovelActivityUtils.openUri for prefixed scheme uris. The
 * likeComponent action with a params query is accepted. The same action without params, and
 * another action with params, are both refused.
 */
package peldaria.route;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.scheme.ChainRequest;
import novel.util.NovelActivityUtils;
import sdk.service.TestSdkHost;

/** Job: a page's "peldaRia/likeComponent" scheme is answered when it carries its params, refused otherwise. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSchemeHandlerTest {

    @Test
    public void likeComponentNeedsParams() {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // openUri returns true when the uri is taken.
        assertTrue(NovelActivityUtils.openUri(app, Uri.parse(ChainRequest.SCHEME_PREFIX + "peldaRia/likeComponent?params=1")));
        // The same action without the params query returns false.
        assertFalse(NovelActivityUtils.openUri(app, Uri.parse(ChainRequest.SCHEME_PREFIX + "peldaRia/likeComponent")));
        // The params query alone is not enough: an action other than likeComponent returns false.
        assertFalse(NovelActivityUtils.openUri(app, Uri.parse(ChainRequest.SCHEME_PREFIX + "peldaRia/other?params=1")));
    }
}
