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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.novel.download2.DownloadDataManager;
import com.baidu.searchbox.discovery.novel.SchemeTransferActivity;
import com.smart.app.jijia.freenovel.Taps;
import sdk.service.TestSdkHost;

/**
 * The chapter download screen as the book's detail page opens it (its openMultiDownload link): the
 * book's chapters from the server, each with its price; the free ones are chosen, the server prices
 * the choice; unpaid, paid chapters are offered for payment, not downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListActivityTest {
    private static final String BOOK = "1001";
    private Application app;
    private ActivityController<NovelDownloadListActivity> controller;
    private NovelDownloadListActivity activity;

    @Before
    public void openTheListFromTheLink() throws Exception {
        TestSdkHost.startWithStandIn();
        app = RuntimeEnvironment.getApplication();
        String link = "baiduboxsdk://novel/openMultiDownload?param=" + Uri.encode("{\"gid\":\"" + BOOK + "\",\"from\":\"detail\"}");
        Robolectric.buildActivity(SchemeTransferActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), list.getComponent().getClassName());
        controller = Robolectric.buildActivity(NovelDownloadListActivity.class, list).setup();
        activity = controller.get();
        TestSdkHost.await(() -> activity.downloadAdapter.getItemCount() > 0);
        layout();
        Taps.tap(activity.chapterList.getChildAt(0));   // the group row of chapters 1-3 opens
        TestSdkHost.settle();
        layout();
        Thread.sleep(600);   // the user reads the list: the SDK drops a tap within 500 ms of the link's (its clock is the wall clock)
    }

    @After
    public void closeTheList() {
        controller.destroy();   // the screen clears the shared chapter selection when it closes
        DownloadDataManager.statusMap.remove(BOOK);   // the next test loads the book from the server again
    }

    private void layout() {
        activity.chapterList.measure(0, 0);
        activity.chapterList.layout(0, 0, 1080, 1920);
    }

    private String button() {
        return activity.submitButton.getText().toString();
    }

    @Test
    public void theServerPricesTheChaptersAndUnpaidThePaidOnesAreOfferedForPayment() throws Exception {
        String shown = texts(activity.chapterList);
        assertTrue(shown, shown.matches("(?s).*\\[免费] \\[第一章 旧剑] \\[免费] \\[第二章 入门] \\[[1-9][0-9]*书豆] \\[第三章 问剑].*"));
        String free = app.getString(R.string.novel_download_list_vip_btn_free_download);
        TestSdkHost.await(() -> button().equals(free));                 // the free chapters are chosen
        assertEquals(2, activity.downloadAdapter.getDownloadList().size());

        Taps.tap(find(activity.chapterList, "第三章 问剑"));                  // the server's paid chapter
        String chargeAndPay = app.getString(R.string.novel_download_list_vip_btn_charge_pay_download);
        TestSdkHost.await(() -> button().equals(chargeAndPay));         // the server's price came, unpaid
        assertEquals(3, activity.downloadAdapter.getDownloadList().size());
        assertEquals(View.VISIBLE, activity.needPayText.getVisibility());

        Taps.tap(activity.submitButton);                                // no beans: it asks to pay
        TestSdkHost.settle();
        assertNotNull(activity.payDialog);
        assertTrue(activity.payDialog.popupWindow.isShowing());
        assertFalse(DownloadDataManager.isDownloading());
    }

    @Test
    public void freeChaptersAreOfferedFreeButOfflineNothingStarts() throws Exception {
        TestSdkHost.await(() -> button().equals(app.getString(R.string.novel_download_list_vip_btn_free_download)));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Taps.tap(activity.submitButton);
        TestSdkHost.settle();
        assertEquals(app.getString(R.string.novel_download_list_toast_failed_network), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadDataManager.isDownloading());
    }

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
