/*
 * Feeds VIEW intents carrying novel scheme links into SchemeTransferActivity, which each test
 * expects to have finished, and reads back the next activity it started. An openNovelTab link
 * carries its tab code into the home screen's EXTRA_TAB extra. The home then selects the matching
 * dock tab and the web page that the tab manager made for it. An unknown code falls back to the
 * bookshelf. A multi-download link sent while offline, a link with another scheme and an intent
 * with no data all start nothing. TestSdkHost.start runs before each test so the SDK is ready.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TabWidget;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.example.novelaarmerge.R;
import com.smart.app.jijia.freenovel.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.novel.tab.BaseTabFragment;
import sdk.service.TestSdkHost;

/** SchemeTransferActivity: a baiduboxsdk novel scheme opens the SDK's screen it names. */
@RunWith(RobolectricTestRunner.class)
public class SchemeTransferActivityTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds and sets up the transfer screen for the link, idles the main looper for any work it
     * posted, and requires the screen to have finished. It returns the next started intent, or
     * null when nothing was started.
     */
    private Intent open(String scheme) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        SchemeTransferActivity transfer = Robolectric.buildActivity(SchemeTransferActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transfer.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The param is URL-encoded JSON, for example {"fromaction":"push","tab":1003}. Its fromaction
     * value ends up in NovelHomeActivity.fromAction.
     */
    private static String tabScheme(int tab) {
        return "baiduboxsdk://novel/openNovelTab?param=" + Uri.encode("{\"fromaction\":\"push\",\"tab\":" + tab + "}");
    }

    @Test
    public void openNovelTabSchemeOpensTheHomeAtThatTab() {
        Intent home = open(tabScheme(1003));
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());

        // The home is built from the very intent that the transfer screen started, so the extras
        // it carries decide which tab is chosen.
        NovelHomeActivity activity = Robolectric.buildActivity(NovelHomeActivity.class, home).setup().get();
        assertEquals("rank", activity.getCurrentTab());
        TabWidget tabs = (TabWidget) activity.getDockView();
        // Code 1003 selects the "rank" tab, which is the dock child at index 2. The child at index
        // 3 is the "sort" tab tapped below.
        NovelShelfTabItemView rank = (NovelShelfTabItemView) tabs.getChildTabViewAt(2);
        assertEquals("排行", rank.titleView.getText().toString());
        assertTrue(rank.getHomeTabInfo().isSelected);
        assertFalse(((NovelShelfTabItemView) tabs.getChildTabViewAt(0)).getHomeTabInfo().isSelected);
        assertEquals("push", NovelHomeActivity.fromAction);
        // the tab's page is made by the tab manager from the tab's config: the book store's ranking
        BaseTabFragment page = (BaseTabFragment) activity.getSupportFragmentManager().findFragmentByTag("排行");
        assertTrue(((NovelCommonWebTab) page.tab).url, ((NovelCommonWebTab) page.tab).url.contains("/ranking"));

        Taps.tap(tabs.getChildTabViewAt(3));
        assertEquals("sort", activity.getCurrentTab());
        assertTrue(((NovelShelfTabItemView) tabs.getChildTabViewAt(3)).getHomeTabInfo().isSelected);
        assertFalse(rank.getHomeTabInfo().isSelected);
    }

    @Test
    public void tabCodesAndTheOfflineDownloadScheme() {
        // The extra holds upper-case names, while getCurrentTab returns lower-case ids. Code 42
        // shows both forms: BOOKSHELF in the extra and bookshelf as the current tab.
        assertEquals("SORT", open(tabScheme(1004)).getStringExtra(NovelHomeActivity.EXTRA_TAB));
        Intent unknown = open(tabScheme(42));
        assertEquals("BOOKSHELF", unknown.getStringExtra(NovelHomeActivity.EXTRA_TAB));
        assertEquals("bookshelf", Robolectric.buildActivity(NovelHomeActivity.class, unknown).setup().get().getCurrentTab());

        // the multi-chapter download needs the server: offline it says so and opens nothing
        assertNull(open("baiduboxsdk://novel/openMultiDownload?param=" + Uri.encode("{\"gid\":\"4315647001\"}")));
        assertEquals(app.getString(R.string.novel_net_error), ShadowToast.getTextOfLatestToast());

        // A link with another scheme still finishes the transfer screen but starts nothing.
        assertNull(open("https://example.invalid/novel/openNovelTab"));
    }

    @Test
    public void aStartWithoutALinkClosesAndOpensNothing() {
        // An intent with no data at all is also closed without starting anything.
        SchemeTransferActivity transfer = Robolectric.buildActivity(SchemeTransferActivity.class,
                new Intent(app, SchemeTransferActivity.class)).setup().get();
        assertTrue(transfer.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
