/*
 * Turns connectivity off, builds an intent for page type "2" through
 * DiscoveryNovelDetailActivityTest.openFromPage, and checks that it targets the search result
 * screen. It then starts that screen to see it stay open with its error view shown. Finally it
 * checks that NovelInterfaceProxySubject.openNovelPage returns false for a page type that opens
 * nothing.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a page asks to show search results (DiscoveryNovelSearchResultActivity); offline it shows the network error. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelSearchResultActivityTest {

    @Test
    public void offlineSearchResultShowsNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is how the shadow ConnectivityManager reports no connection. It is
        // set before the intent and the screen are built, so a network check made during setup
        // already sees the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = DiscoveryNovelDetailActivityTest.openFromPage(app, "2");
        assertEquals(DiscoveryNovelSearchResultActivity.class.getName(), intent.getComponent().getClassName());

        DiscoveryNovelSearchResultActivity page = Robolectric.buildActivity(DiscoveryNovelSearchResultActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertTrue(DiscoveryNovelDetailActivityTest.errorView(page).isShown());

        // An unknown page type opens nothing.
        assertFalse(new NovelInterfaceProxySubject(app).openNovelPage("{\"url\":\"https://backend.example/x\",\"method\":\"get\","
                + "\"args\":\"\",\"title\":\"\",\"needParams\":\"0\",\"pagetype\":\"9\"}"));
    }
}
