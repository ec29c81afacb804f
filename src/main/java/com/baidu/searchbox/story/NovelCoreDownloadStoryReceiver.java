/*
 * Handles an incoming download request for a book. handleIntent drops intents whose extras fail to
 * unparcel, reads the book fields from the extras and makes sure the SDK is initialized. It then
 * either shows a busy toast or stages a download task and opens the login-required download
 * screen. An intent carrying the per-process randomKey in key_random skips the
 * download_story_switch preference check that applies to all other intents.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import account.NovelUtils;
import app.novel.reader.ResetRepaintTask;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.novel.download2.DownloadDataManager;

import host.AppHost;

import java.security.SecureRandom;
import java.util.concurrent.locks.ReentrantLock;

import app.ui.hooks.ActivityTracker;

import app.novel.base.BaseNovelPage;
import app.reader.ReadProgress;
import app.novel.ui.toast.ToastBuilder;

import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import prefs.PrefsManager;

import app.pay.PayStatistics;

public class NovelCoreDownloadStoryReceiver extends BaseNovelPage {
    /**
     * Generated once per process; a missing key_random reads as -1 in handleIntent and so does not
     * match.
     */
    public static final long randomKey = new SecureRandom().nextLong();
    public Context storedContext = null;
    
    private static final ReentrantLock cacheSessionLock = new ReentrantLock();

    public NovelCoreDownloadStoryReceiver() {
    }

    /**
     * True when the row's key_download_from is 2. Otherwise, including for a null row or a missing
     * value, the result is whether the activity tracker reports the app in the foreground.
     */
    public static boolean isStoryDownload(ContentValues cv) {
        if (cv != null) {
            Integer downloadFrom = cv.getAsInteger("key_download_from");
            if (downloadFrom != null && 2 == downloadFrom.intValue()) {
                return true;
            }
        }
        ActivityTracker lifeCicle = AppHost.activityTracker;
        return lifeCicle != null && lifeCicle.foreground;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    public void handleIntent(Context context, Intent intent) {
        // extras that cannot be unparceled are rejected
        boolean badExtras = false;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                try {
                    // isEmpty forces the Bundle to unparcel, so malformed extras throw here rather
                    // than in the getters below.
                    extras.isEmpty();
                } catch (Exception e) {
                    badExtras = true;
                }
            }
        }
        if (badExtras) {
            return;
        }
        this.storedContext = context;
        
        String displayUrl = intent.getStringExtra("display_url");
        String downloadUrl = intent.getStringExtra("download_url");
        String coverUrl = intent.getStringExtra("cover_url");
        String fileSize = intent.getStringExtra("filesize");
        String chapterCount = intent.getStringExtra("totalchapter");
        String cardString = intent.getStringExtra("card");
        String extData = intent.toURI();
        String cpSrc = intent.getStringExtra("cpsrc");

        String region = intent.getStringExtra("region");
        if (!TextUtils.isEmpty(region)) {
            novel.ui.NovelUtils.sKey = region;
        }

        String fromAction = intent.getStringExtra("fromaction");
        PayStatistics.setFrom(fromAction);

        int downloadfrom = intent.getIntExtra("key_download_from", -1);
        boolean noHandle = intent.getLongExtra("key_random", -1) != randomKey;
        if (noHandle) {
            // The switch defaults to on, so a missing preference, or a missing preferences store,
            // lets the request through.
            SharedPreferences mSp = PrefsManager.getInstance().mSp;
            // passive downloads are ignored while the download story switch is off
            if (mSp != null && !mSp.getBoolean("download_story_switch", true)) {
                return;
            }
        }

        String filename = intent.getStringExtra("filename");

        // Uses the application context; this call does nothing once an earlier setup has
        // succeeded.
        NovelSDKApplication.getInstance().initIfNeed(storedContext.getApplicationContext());

        String id = intent.getStringExtra("gid");
        long bookid = NovelUtils.parseLongOrDefault(id);
        
        String free = intent.getStringExtra("free");
        boolean isInShelf = intent.getIntExtra("isInShelf", 0) == 1;
        String saveContent = intent.getStringExtra("saveContent");
        String updateTime = intent.getStringExtra("updateTime");

        // If saveContent is missing or "1", the type is 1; any other non-empty value, for example
        // "0", gives type 2.
        int downloadType = 1;
        if (!TextUtils.isEmpty(saveContent) && !"1".equals(saveContent)) {
            downloadType = 2;
        }
        
        // Only one book downloads at a time: a different current gid, compared ignoring case,
        // triggers the downloading toast and nothing is staged; an empty current id or an empty
        // gid skips this check.
        if (!TextUtils.isEmpty(DownloadDataManager.currentId)
                && !TextUtils.isEmpty(id)
                && !DownloadDataManager.currentId.equalsIgnoreCase(id)) {

            ToastBuilder.makeText(context, R.string.novel_downloading_toast_string).show(false);
            return;
        }

        ReadProgress bookInfo = new ReadProgress();
        bookInfo.id = id;
        bookInfo.displayName = filename;
        bookInfo.free = free;

        // A book not on the shelf gets a ResetRepaintTask staged for later, and a shelved book
        // clears any task already staged.
        if (!isInShelf) {
            DownloadDataManager.pendingTask = new ResetRepaintTask(this, bookInfo, downloadType);
        } else {
            DownloadDataManager.pendingTask = null;
        }
        NovelDownloadListActivity.showLoginRequired(storedContext.getApplicationContext(), id, "detail");
    }

}
