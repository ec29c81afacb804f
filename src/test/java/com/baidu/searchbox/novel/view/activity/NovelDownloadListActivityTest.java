package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;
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

import app.novel.download.DownloadCallback;
import app.novel.download2.DownloadDataManager;
import app.novel.status.BookChapters;
import app.novel.task.ChapterBuyTask;
import app.purchase.MultiDownloadBuyInfo;
import app.tree.Chapter;
import novel.util.TaskRequest;
import sdk.service.TestSdkHost;

/** The chapter download screen: the book's chapters are listed and chosen; an unpaid VIP book is not downloaded free. */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListActivityTest {
    private static final String BOOK = "4315647001";
    private Application app;
    private ActivityController<NovelDownloadListActivity> controller;
    private NovelDownloadListActivity activity;

    @Before
    public void openTheListOfAVipBook() throws Exception {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
        BookChapters book = new BookChapters();      // the book's catalog, as the reader keeps it
        book.chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Chapter chapter = new Chapter();
            chapter.chapterId = String.valueOf(i);
            chapter.cid = BOOK + "|" + i;
            chapter.title = "Chapter " + i;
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

    /** The server's price reply for the chosen chapters, through the download list's own parser and callback. */
    private void priceReply(int price, int chargeBeans) throws Exception {
        JSONObject reply = new JSONObject().put("errno", 0).put("data", new JSONObject().put("novel",
                new JSONObject().put("buy", new JSONObject().put("data", new JSONObject()
                        .put("chapter_detail", new JSONObject().put("status", 0).put("price", price).toString())
                        .put("bean_balance", chargeBeans).put("charge_beans", chargeBeans)))));
        MultiDownloadBuyInfo info = (MultiDownloadBuyInfo) new ChapterBuyTask(Long.parseLong(BOOK), "1|3", "reader", 1, 0)
                .parse(TaskRequest.parse(reply), null);
        new DownloadCallback(activity, activity.downloadAdapter.getDownloadList()).onSuccess(info);
        TestSdkHost.settle();
    }

    private String button() {
        return activity.submitButton.getText().toString();
    }

    @Test
    public void chaptersAreListedAndAnUnpaidBookIsNotDownloadedFree() throws Exception {
        String shown = texts(activity.chapterList);
        assertTrue(shown, shown.contains("[Chapter 1] [Chapter 2] [Chapter 3]"));

        find(activity.chapterList, "Chapter 1").performClick();
        find(activity.chapterList, "Chapter 3").performClick();
        TestSdkHost.settle();
        assertEquals(2, activity.downloadAdapter.getDownloadList().size());
        assertEquals("offline, no price yet", app.getString(R.string.novel_download_list_vip_btn_loading), button());

        priceReply(30, 5);
        assertEquals(app.getString(R.string.novel_download_list_vip_btn_charge_pay_download), button());
        assertEquals(View.VISIBLE, activity.needPayText.getVisibility());

        activity.submitButton.performClick();
        TestSdkHost.settle();
        assertEquals(app.getString(R.string.novel_download_list_toast_failed_network), ShadowToast.getTextOfLatestToast());
        assertNull(activity.payDialog);
        assertFalse(DownloadDataManager.isDownloading());
    }

    @Test
    public void freeChaptersAreOfferedFreeButOfflineNothingStarts() throws Exception {
        find(activity.chapterList, "Chapter 2").performClick();
        TestSdkHost.settle();
        priceReply(0, 0);
        assertEquals(app.getString(R.string.novel_download_list_vip_btn_free_download), button());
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
