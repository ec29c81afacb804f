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

import java.util.ArrayList;

import app.novel.download2.DownloadDataManager;
import app.novel.status.BookChapters;
import app.tree.Chapter;
import sdk.service.TestSdkHost;

/** The chapter download screen: the book's chapters are listed and chosen, the server prices them; unpaid, paid chapters are offered for payment, not downloaded. */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListActivityTest {
    private static final String BOOK = "1001";
    private Application app;
    private ActivityController<NovelDownloadListActivity> controller;
    private NovelDownloadListActivity activity;

    @Before
    public void openTheListOfAVipBook() throws Exception {
        TestSdkHost.startWithStandIn();
        app = RuntimeEnvironment.getApplication();
        BookChapters book = new BookChapters();      // the book's catalog, as the reader keeps it (nothing here fills it)
        book.chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Chapter chapter = new Chapter();
            chapter.chapterId = String.valueOf(i);
            chapter.cid = BOOK + "|" + i;
            chapter.title = "第" + "一二三".charAt(i - 1) + "章";
            book.chapters.add(chapter);
        }
        book.groupSize = 10;
        book.vipType = 1;
        DownloadDataManager.statusMap.put(BOOK, book);

        Intent intent = new Intent(app, NovelDownloadListActivity.class);
        intent.putExtra(NovelDownloadListActivity.EXTRA_BOOK_ID, BOOK);
        intent.putExtra(NovelDownloadListActivity.EXTRA_UBC_PAGE, "reader");
        controller = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup();
        activity = controller.get();
        TestSdkHost.settle();
        layout();
        activity.chapterList.getChildAt(0).performClick();   // the group row of chapters 1-3 opens
        TestSdkHost.settle();
        layout();
    }

    @After
    public void closeTheList() {
        controller.destroy();   // the screen clears the shared chapter selection when it closes
        DownloadDataManager.statusMap.remove(BOOK);
    }

    private void layout() {
        activity.chapterList.measure(0, 0);
        activity.chapterList.layout(0, 0, 1080, 1920);
    }

    private String button() {
        return activity.submitButton.getText().toString();
    }

    @Test
    public void theServerPricesTheChosenChaptersAndUnpaidTheyAreOfferedForPayment() throws Exception {
        String shown = texts(activity.chapterList);
        assertTrue(shown, shown.contains("[第一章] [第二章] [第三章]"));

        find(activity.chapterList, "第一章").performClick();
        TestSdkHost.await(() -> button().equals(app.getString(R.string.novel_download_list_vip_btn_free_download)));
        find(activity.chapterList, "第三章").performClick();            // the server's paid chapter
        String chargeAndPay = app.getString(R.string.novel_download_list_vip_btn_charge_pay_download);
        TestSdkHost.await(() -> button().equals(chargeAndPay));         // the server's price came, unpaid
        assertEquals(2, activity.downloadAdapter.getDownloadList().size());
        assertEquals(View.VISIBLE, activity.needPayText.getVisibility());

        activity.submitButton.performClick();                           // no beans: it asks to pay
        TestSdkHost.settle();
        assertNotNull(activity.payDialog);
        assertTrue(activity.payDialog.popupWindow.isShowing());
        assertFalse(DownloadDataManager.isDownloading());
    }

    @Test
    public void freeChaptersAreOfferedFreeButOfflineNothingStarts() throws Exception {
        find(activity.chapterList, "第二章").performClick();
        TestSdkHost.await(() -> button().equals(app.getString(R.string.novel_download_list_vip_btn_free_download)));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.submitButton.performClick();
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
