/*
 * Drives DiscoveryNovelCommentActivity for book gid 1002 in two cases. With no active network, the
 * page toasts the network error string and is left with an empty adapter and loading false. With
 * the test SDK host started, two comments submitted through DiscoveryNovelWriteCommentActivity
 * come back in the list newest first. Each comes back as an Endpoint whose address holds the text
 * and whose name holds the writer's user name.
 */
package com.baidu.searchbox.discovery.novel;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.novelaarmerge.R;

import app.purchase.Endpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdk.service.TestSdkHost;

/** Job: a book's comment list; comments written on the write page are listed by the server, newest first; offline it says the network failed. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelCommentActivityTest {

    /**
     * Opens the list as a finished book would, with fromaction readover, for the same gid the
     * comments are written to.
     */
    private static DiscoveryNovelCommentActivity open(Application app) {
        Intent intent = new Intent(app, DiscoveryNovelCommentActivity.class);
        intent.putExtra("gid", 1002L);
        intent.putExtra("fromaction", "readover");
        return Robolectric.buildActivity(DiscoveryNovelCommentActivity.class, intent).setup().get();
    }

    /**
     * Fills the input, taps submit and waits until the page finishes; finishing is what shows the
     * comment was accepted.
     */
    private static void write(Application app, String text) throws Exception {
        Intent intent = new Intent(app, DiscoveryNovelWriteCommentActivity.class);
        intent.putExtra("gid", 1002L);
        intent.putExtra("username", "读者甲");
        DiscoveryNovelWriteCommentActivity page = Robolectric.buildActivity(DiscoveryNovelWriteCommentActivity.class, intent).setup().get();
        page.inputView.setText(text);
        tap(page.submitView);
        TestSdkHost.await(page::isFinishing);
        assertTrue("the server took the comment", page.isFinishing());
    }

    @Test
    public void offlineListTellsOfNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network info makes the device look offline before the page is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DiscoveryNovelCommentActivity page = open(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.novel_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.adapter.getCount());
        assertFalse(page.loading);
    }

    @Test
    public void writtenCommentsAreListedNewestFirst() throws Exception {
        // Started before both writes, so the comments and the later list go through the same host.
        TestSdkHost.startWithStandIn();
        Application app = RuntimeEnvironment.getApplication();
        write(app, "好看");
        write(app, "再读一遍");

        DiscoveryNovelCommentActivity page = open(app);
        // The list arrives asynchronously, so the test waits until the adapter has items before
        // counting them.
        TestSdkHost.await(() -> page.adapter.getCount() > 0);
        assertEquals(2, page.adapter.getCount());
        assertEquals(2, page.commentCount);
        // Item 0 is the second comment written; the comment text sits in address and the user name
        // in name.
        assertEquals("再读一遍", ((Endpoint) page.adapter.getItem(0)).address);
        assertEquals("读者甲", ((Endpoint) page.adapter.getItem(0)).name);
        assertEquals("好看", ((Endpoint) page.adapter.getItem(1)).address);
        assertFalse(page.loading);
    }
}
