/*
 * Checks the SDK's light browser from both sides. NovelUtils.openUrlCompat turns a url into a
 * started intent. For an http url, the test builds NovelLightBrowserActivity from that same
 * intent, so it can check what the WebView loaded and that the title bar's left button closes the
 * page. A scheme link is routed to a different activity, and a page built without a url loads
 * nothing. Each test reads the intent back from the shadow application's queue, so the open call
 * has to come before getNextStartedActivity.
 */
package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the SDK's light browser opens the web page it is given, under a title bar that closes it. */
@RunWith(RobolectricTestRunner.class)
public class NovelLightBrowserActivityTest {

    @Test
    public void opensGivenUrlAndTitleBarClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        account.NovelUtils.openUrlCompat(app, "https://h5.example/novel/activity?id=7");
        // getNextStartedActivity takes the intent that openUrlCompat just queued; this same
        // intent, url included, is handed to the activity below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelLightBrowserActivity.class.getName(), intent.getComponent().getClassName());

        // setup runs create, start and resume, so the page has already asked its WebView to load
        // by the time the url is read back.
        NovelLightBrowserActivity page = Robolectric.buildActivity(NovelLightBrowserActivity.class, intent).setup().get();
        assertEquals("https://h5.example/novel/activity?id=7",
                shadowOf(page.getLightBrowserView().getWebView()).getLastLoadedUrl());

        page.findViewById(R.id.left_first_view).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void schemeLinkGoesToRouterAndPageWithoutUrlLoadsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // A scheme link goes to the router, which opens the novel home, not the browser.
        account.NovelUtils.openUrlCompat(app, "baiduboxapp://v1/novel/open");
        assertEquals("com.baidu.searchbox.discovery.novel.NovelHomeActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        NovelLightBrowserActivity page = Robolectric.buildActivity(NovelLightBrowserActivity.class,
                new Intent(app, NovelLightBrowserActivity.class)).setup().get();
        // The bare intent carries no url, so the page reports itself invalid and never loads,
        // which leaves the shadow's last loaded url null.
        assertFalse(page.isPageValid());
        assertNull(shadowOf(page.getLightBrowserView().getWebView()).getLastLoadedUrl());
    }
}
