/*
 * Builds the personal page from an intent that carries a request URL and a false need-params flag,
 * then idles the main looper so the posted load runs. It then checks the WebView through its
 * Robolectric shadow: the URL it last loaded, the JavaScript bridge registered under the name
 * "Bdbox_android_novel", and the title bar text once the chrome client reports a page title.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.novel.detail.NovelJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the personal page loads its web page with the SDK's script bridge and takes the page's title. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelPersonalActivityTest {

    @Test
    public void loadsPageWithBridgeAndShowsPageTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DiscoveryNovelPersonalActivity.class);
        intent.putExtra("key_request_url", "https://backend.example/personal");
        // The URL check below uses startsWith, so any text appended after the request URL still
        // passes.
        intent.putExtra("key_need_params", false);
        DiscoveryNovelPersonalActivity page = Robolectric.buildActivity(DiscoveryNovelPersonalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        android.webkit.WebView web = page.browserView.getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://backend.example/personal"));
        assertTrue(shadowOf(web).getJavascriptInterface("Bdbox_android_novel") instanceof NovelJavaScriptInterface);

        // Robolectric's WebView renders nothing and fires no title event, so the chrome client's
        // title callback is called by hand to reach the activity's title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的书架");
        assertEquals("我的书架", page.titleBarHolder.actionBar.titleView.getText().toString());
    }
}
