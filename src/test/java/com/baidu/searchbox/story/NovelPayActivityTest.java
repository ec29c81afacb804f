/*
 * Drives the reader's pay path. NovelCoreReaderManagerCallbackImpl.createClickListener picks a
 * click listener from the chapter's AccessState, and its onClick starts NovelPayActivity,
 * ReaderLoginActivity or nothing. The first test unpacks the pay url to find the book and chapter
 * it charges for, then builds the page from that intent and checks the WebView's url and its
 * JavaScript bridge. The second test covers login, a chapter that needs nothing, and a pay page
 * without a url. Each started intent is read back from the shadow application in start order.
 */
package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import app.novel.detail.NovelJavaScriptInterface;
import app.novel.reader.PayLoginClickListener;
import app.reader.AccessState;
import app.reader.ReadProgress;
import reader.model.Chapter;

import org.json.JSONObject;
import java.net.URLDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** Job: the reader asks for payment of an unpaid chapter and opens the pay page (NovelPayActivity). */
@RunWith(RobolectricTestRunner.class)
public class NovelPayActivityTest {

    @Test
    public void unpaidChapterOpensPayPageWithBookAndChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReadProgress book = new ReadProgress();
        book.id = "4242";
        Chapter chapter = new Chapter();
        // The chapter id travels only inside extraInfo as JSON, so the "c77" asserted below has to
        // come out of this string.
        chapter.extraInfo = "{\"cid\":\"c77\"}";
        new NovelCoreReaderManagerCallbackImpl(app)
                .createClickListener(app, AccessState.NOT_PAY, book, chapter).onClick(null);

        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay url travels in the bdsb_light_start_url extra, which is also what the page reads
        // when it is built from this intent.
        String url = pay.getStringExtra("bdsb_light_start_url");
        assertTrue(url, url.contains("type=buy"));
        // The pay server decodes "data" once into the book and chapter it charges for.
        JSONObject data = new JSONObject(URLDecoder.decode(url.substring(url.indexOf("data=") + 5), "UTF-8"));
        assertEquals("4242", data.getString("gid"));
        assertEquals("c77", data.getString("cid"));
        assertEquals("reader", data.getString("source"));

        NovelPayActivity page = Robolectric.buildActivity(NovelPayActivity.class, pay).setup().get();
        // Idling the main looper lets posted work run before the loaded url and the registered
        // interface are read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.getLightBrowserView().getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("Bdbox_android_novel") instanceof NovelJavaScriptInterface);
    }

    @Test
    public void signedOutReaderIsSentToLoginAndPayPageNeedsAUrl() {
        Application app = RuntimeEnvironment.getApplication();
        ReadProgress book = new ReadProgress();
        book.id = "4242";
        // The cast checks that a NOT_LOGIN chapter gets a PayLoginClickListener, the same type
        // that is built directly below for DEFAULT.
        PayLoginClickListener click = (PayLoginClickListener) new NovelCoreReaderManagerCallbackImpl(app)
                .createClickListener(app, AccessState.NOT_LOGIN, book, new Chapter());
        click.onClick(null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("novel_pay", login.getStringExtra("LOGIN_SOURCE"));

        // A chapter that needs nothing opens neither page.
        new PayLoginClickListener(null, AccessState.DEFAULT, app, new Chapter(), book).onClick(null);
        // The login intent was already taken above, so null here means the DEFAULT click started
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The pay page opened without a url closes at once.
        NovelPayActivity page = Robolectric.buildActivity(NovelPayActivity.class, new Intent(app, NovelPayActivity.class)).setup().get();
        assertTrue(page.isFinishing());
    }
}
