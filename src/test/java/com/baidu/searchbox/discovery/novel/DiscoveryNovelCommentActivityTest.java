package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.novelaarmerge.R;

import app.novel.ReadTaskResult;
import app.novel.task.CommentTask;
import app.novel.tasks.CommentListCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: a book's comment list; offline it says the network failed, a server page is shown newest first. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNovelCommentActivityTest {

    private static DiscoveryNovelCommentActivity open(Application app) {
        Intent intent = new Intent(app, DiscoveryNovelCommentActivity.class);
        intent.putExtra("gid", 4242L);
        intent.putExtra("fromaction", "readover");
        return Robolectric.buildActivity(DiscoveryNovelCommentActivity.class, intent).setup().get();
    }

    @Test
    public void offlineListTellsOfNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DiscoveryNovelCommentActivity page = open(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.novel_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.adapter.getCount());
        assertFalse(page.loading);
    }

    @Test
    public void serverPageIsParsedMergedAndShownNewestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DiscoveryNovelCommentActivity page = open(app);
        String reply = "{\"errno\":0,\"data\":{\"novel\":{\"comment\":{\"status\":0,\"dataset\":[{\"totalnum\":3,\"rec\":["
                + "{\"uname\":\"a\",\"content\":\"旧\",\"up_count\":1,\"commentid\":\"11\",\"create_time\":\"1\"},"
                + "{\"uname\":\"b\",\"content\":\"缺字段\",\"commentid\":\"12\"},"
                + "{\"uname\":\"c\",\"content\":\"新\",\"up_count\":0,\"commentid\":\"13\",\"create_time\":\"2\"}]}]}}}}";
        ReadTaskResult result = new CommentTask(4242L, DiscoveryNovelCommentActivity.SUB_TYPE_LIST).parseBody(reply);
        assertEquals(2, result.items.size());
        assertEquals(3, result.total);

        new CommentListCallback(page).onCommentsLoaded(result);
        // The same page again adds nothing.
        new CommentListCallback(page).onCommentsLoaded(new CommentTask(4242L, 0).parseBody(reply));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.adapter.getCount());
        assertEquals("13", ((app.purchase.Endpoint) page.adapter.getItem(0)).token);
        assertEquals(3, page.commentCount);
        assertEquals(13, page.maxId);
    }
}
