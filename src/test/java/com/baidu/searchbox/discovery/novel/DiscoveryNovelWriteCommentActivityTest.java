/*
 * Starts the write-comment screen offline with a long gid and a user name, then submits twice. A
 * text of only spaces must raise no toast at all. A real text must reach the network step, show
 * the net-error toast and leave the screen open.
 */
package com.baidu.searchbox.discovery.novel;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing a comment: an empty one is not sent, offline it says so (the comment list's test writes them through the server). */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelWriteCommentActivityTest {

    @Test
    public void emptyRefusedOfflineTold() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, DiscoveryNovelWriteCommentActivity.class);
        intent.putExtra("gid", 4242L);
        intent.putExtra("username", "读者甲");
        DiscoveryNovelWriteCommentActivity page = Robolectric.buildActivity(DiscoveryNovelWriteCommentActivity.class, intent).setup().get();

        // Blank input is refused silently. The assertNull on the latest toast shows that nothing
        // was said, not even the offline toast that real text gets.
        page.inputView.setText("   ");
        tap(page.submitView);
        assertNull(ShadowToast.getLatestToast());

        page.inputView.setText("好看");
        tap(page.submitView);
        // The main looper is idled so that a toast posted from the submit path is shown before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.novel_net_error), ShadowToast.getTextOfLatestToast());
        // A failed send keeps the screen open, so the typed text is not lost.
        assertFalse(page.isFinishing());
    }
}
