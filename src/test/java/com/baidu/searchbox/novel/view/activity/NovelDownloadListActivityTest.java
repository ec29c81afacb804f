/*
 * Exercises the chapter download screen end to end through TestSdkHost. Setup opens it from an
 * openMultiDownload link via SchemeTransferActivity, waits for the server's chapter list, lays the
 * list out by hand and expands the first group row. Each test then reads the row texts and the
 * submit button's label, which follows the current choice and the server's price. Tests share
 * static state through DownloadDataManager, so teardown destroys the screen and drops the book's
 * status entry. The last test downloads the free chapters, checks the stored files, and reads one
 * in FBReader with the server stopped.
 */
package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.novel.download2.DownloadDataManager;
import book.BookModel;
import com.baidu.searchbox.discovery.novel.SchemeTransferActivity;
import com.smart.app.jijia.freenovel.Taps;
import sdk.service.TestSdkHost;
import server.StandIn;

/**
 * The chapter download screen as the book's detail page opens it (its openMultiDownload link): the
 * book's chapters from the server, each with its price; the free ones are chosen, the server prices
 * the choice; unpaid, paid chapters are offered for payment, not downloaded; the free ones
 * download (免费下载), and the reader reads a downloaded one offline.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListActivityTest {
    /**
     * The book id used in the link, in the stored-file paths and as the status-map key; all three
     * must agree.
     */
    private static final String BOOK = "1001";
    private Application app;
    private ActivityController<NovelDownloadListActivity> controller;
    private NovelDownloadListActivity activity;

    @Before
    public void openTheListFromTheLink() throws Exception {
        TestSdkHost.startWithStandIn();
        app = RuntimeEnvironment.getApplication();
        String link = "baiduboxsdk://novel/openMultiDownload?param=" + Uri.encode("{\"gid\":\"" + BOOK + "\",\"from\":\"detail\"}");
        // The link's param is URI-encoded JSON. The transfer activity starts the list screen
        // itself, and the test picks that launch up as the next started activity.
        Robolectric.buildActivity(SchemeTransferActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), list.getComponent().getClassName());
        controller = Robolectric.buildActivity(NovelDownloadListActivity.class, list).setup();
        activity = controller.get();
        // Waits until the server's chapters reach the adapter; before that the list has no rows to
        // lay out or tap.
        TestSdkHost.await(() -> activity.downloadAdapter.getItemCount() > 0);
        layout();
        Taps.tap(activity.chapterList.getChildAt(0));   // the group row of chapters 1-3 opens
        TestSdkHost.settle();
        // Lays out again, so the expanded group's chapter rows exist for the tests' text reads and
        // taps.
        layout();
        Thread.sleep(600);   // the user reads the list: the SDK drops a tap within 500 ms of the link's (its clock is the wall clock)
    }

    @After
    public void closeTheList() {
        controller.destroy();   // the screen clears the shared chapter selection when it closes
        DownloadDataManager.statusMap.remove(BOOK);   // the next test loads the book from the server again
    }

    private void layout() {
        // measure(0, 0) passes UNSPECIFIED specs for both axes, and layout then fixes the bounds
        // at 1080 by 1920 whatever size was measured.
        activity.chapterList.measure(0, 0);
        activity.chapterList.layout(0, 0, 1080, 1920);
    }

    private String button() {
        return activity.submitButton.getText().toString();
    }

    @Test
    public void theServerPricesTheChaptersAndUnpaidThePaidOnesAreOfferedForPayment() throws Exception {
        String shown = texts(activity.chapterList);
        // The row texts must appear in this order: two free chapters, then a price in 书豆 of at
        // least 1 before the third chapter. The (?s) flag lets .* run across newlines in row text.
        assertTrue(shown, shown.matches("(?s).*\\[免费] \\[第一章 旧剑] \\[免费] \\[第二章 入门] \\[[1-9][0-9]*书豆] \\[第三章 问剑].*"));
        String free = app.getString(R.string.novel_download_list_vip_btn_free_download);
        TestSdkHost.await(() -> button().equals(free));                 // the free chapters are chosen
        // The two free chapters are preselected, so the download list holds exactly two.
        assertEquals(2, activity.downloadAdapter.getDownloadList().size());

        Taps.tap(find(activity.chapterList, "第三章 问剑"));                  // the server's paid chapter
        String chargeAndPay = app.getString(R.string.novel_download_list_vip_btn_charge_pay_download);
        TestSdkHost.await(() -> button().equals(chargeAndPay));         // the server's price came, unpaid
        // Choosing the paid chapter makes three. The label depends on the server's price answer,
        // so it is awaited rather than read at once.
        assertEquals(3, activity.downloadAdapter.getDownloadList().size());
        assertEquals(View.VISIBLE, activity.needPayText.getVisibility());

        Taps.tap(activity.submitButton);                                // no beans: it asks to pay
        TestSdkHost.settle();
        assertNotNull(activity.payDialog);
        assertTrue(activity.payDialog.popupWindow.isShowing());
        // No download may start while payment is still pending.
        assertFalse(DownloadDataManager.isDownloading());
    }

    @Test
    public void freeChaptersAreOfferedFreeButOfflineNothingStarts() throws Exception {
        TestSdkHost.await(() -> button().equals(app.getString(R.string.novel_download_list_vip_btn_free_download)));
        // The network is cut only once the label is ready, so setup's server calls still succeed;
        // the tap then fails with the network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Taps.tap(activity.submitButton);
        TestSdkHost.settle();
        assertEquals(app.getString(R.string.novel_download_list_toast_failed_network), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadDataManager.isDownloading());
    }

    @Test
    public void theFreeChaptersDownloadAndADownloadedOneReadsOffline() throws Exception {
        TestSdkHost.await(() -> button().equals(app.getString(R.string.novel_download_list_vip_btn_free_download)));
        Taps.tap(activity.submitButton);                                // the free chapters download
        // The cover is expected to be visible right after the tap and to hide once the download
        // has ended.
        assertEquals(View.VISIBLE, activity.coverView.getVisibility());
        TestSdkHost.await(() -> activity.coverView.getVisibility() == View.GONE);   // the download has ended
        assertFalse(DownloadDataManager.isDownloading());
        String shown = texts(activity.chapterList);
        assertTrue(shown, shown.matches("(?s).*\\[已离线] \\[第一章 旧剑] \\[已离线] \\[第二章 入门] \\[[1-9][0-9]*书豆] \\[第三章 问剑].*"));
        // Reads the first chapter's file from disk, which shows that the text itself was stored
        // and not only the row's status changed.
        assertTrue(stored("1").startsWith("青云山下有个小村，村口住着少年陆青云。"));
        assertTrue(stored("2").startsWith("山门前排着长队，少年们都想拜入青云山。"));

        ActivityController<FBReader> reader = TestSdkHost.openReader(BOOK, "青云剑歌");   // its catalogue from the server
        FBReader screen = reader.get();
        StandIn.stop();                                                  // offline, it reads on into the second chapter
        try {
            TestSdkHost.tapPage(screen, 9);
            TestSdkHost.awaitChapters(screen, 2);
            TestSdkHost.tapPage(screen, 9);
            // chapterIndex counts from zero, so 1 is the second chapter; with the server stopped,
            // its text can only come from the stored file.
            assertEquals(1, screen.engine.mainView.currentPage.chapterIndex);
            assertEquals("山门前排着长队，少年们都想拜入青云山。",
                    screen.engine.getTextModel().createPage(1, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
        } finally {
            // Restarts the server in finally, even when an assertion fails, so later tests get it
            // back.
            StandIn.start();
            reader.pause().stop().destroy();
        }
    }

    /**
     * Reads the chapter file at the path DownloadDataManager builds from the book and chapter id,
     * and decodes it as UTF-8.
     */
    private static String stored(String chapterId) throws Exception {
        return new String(Files.readAllBytes(new File(DownloadDataManager.buildChapterPath(BOOK, chapterId)).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Flattens shown, non-empty TextViews into "[text] " pieces in depth-first order, the form the
     * tests' regular expressions match. Hidden or empty views add nothing.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
