/*
 * Opens a book's detail through NovelInterfaceProxySubject.openNovelPage with a JSON request whose
 * pagetype 1 leads to DiscoveryNovelDetailActivity. The test then builds that activity with no
 * network. The page stays open and shows its network error view. Once a Wi-Fi connection is
 * reported, tapping the error view's button loads the request URL into the web view and hides the
 * error.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job: a page asks to open a book's detail (DiscoveryNovelDetailActivity); offline it shows the network error, retry loads it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelDetailActivityTest {

    /**
     * Asserts that openNovelPage reports success, then returns the intent it started, taken from
     * the shadow application, so the caller can check its target and build it.
     */
    static Intent openFromPage(Application app, String pageType) {
        assertTrue(new NovelInterfaceProxySubject(app).openNovelPage("{\"url\":\"https://backend.example/detail\",\"method\":\"get\","
                + "\"args\":\"\",\"title\":\"书名\",\"needParams\":\"0\",\"pagetype\":\"" + pageType + "\"}"));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The detail page is passed here, so it is a DiscoveryNovelPersonalActivity and shares its
     * browser view and error view.
     */
    static NovelNetworkErrorView errorView(DiscoveryNovelPersonalActivity page) {
        return (NovelNetworkErrorView) page.browserView.errorView;
    }

    @Test
    public void offlineDetailShowsNetworkErrorAndRetryLoadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network before the page is built, so its first load ends on the error view.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = openFromPage(app, "1");
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), intent.getComponent().getClassName());

        DiscoveryNovelDetailActivity page = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.browserView.getStateViewContainer().getVisibility());
        assertTrue(errorView(page).isShown());

        // A connected Wi-Fi network info is set before the retry tap so the retry sees a
        // connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        errorView(page).textButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // startsWith allows anything after the request URL in the address the web view last
        // loaded.
        assertTrue(shadowOf(page.browserView.getWebView()).getLastLoadedUrl().startsWith("https://backend.example/detail"));
        assertFalse(errorView(page).isShown());
    }
}
