/*
 * Hosts a reward ad video screen. onCreate copies the Intent extras into fields, inflates the
 * layout, and then configures NovelAdVideoView according to invokeSource. At the end of setup it
 * reports the entrance scene. The lifecycle and Back callbacks forward pause, show, exit and
 * release to the view. The static getters let other classes that hold only the activity read the
 * book, chapter and reward values parsed from the Intent.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.example.novelaarmerge.R;

import novel.stats.NovelUtils;

import app.novel.video.ActivityCallback;
import app.novel.video.AdRewardHandler;
import app.novel.video.NovelAdManager;

import report.AdReportHelper;

import eventbus.EventBusHolder;

import ad.model.AdContainer;
import ad.model.AdVideoParams;
import app.novel.core.framework.BaseNovelActivity;
import app.ad.track.AdScene;

public class NovelAdVideoActivity extends BaseNovelActivity {
    /**
     * Filled from the launching Intent in onCreate; ints default to 0 and strings stay null when
     * their extra is absent.
     */
    public int reward;
    public int invokeSource;
    public String callback;
    public String bookId;
    public String chapterId;
    public String exitDialogTitle;
    public String ubcValue;
    public int chapterPrice;
    public AdContainer adVideoInfo;
    public NovelAdVideoView adVideoView;
    public AdVideoParams noAdDataInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base activity is not available, it closes before reading extras or inflating
        // anything. This is why onDestroy checks isAvailable again before touching the view or the
        // event bus.
        if (!isAvailable()) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            callback = intent.getStringExtra("callback");
            bookId = intent.getStringExtra("bookid");
            chapterId = intent.getStringExtra("chapterID");
            exitDialogTitle = intent.getStringExtra(
                    "sign_ad_reward");
            reward = intent.getIntExtra("reward", 0);
            invokeSource = intent.getIntExtra(
                    "source_invoke_encourage_video",
                    0);
            chapterPrice = intent.getIntExtra(
                    "chapter_price", 0);
            ubcValue = intent.getStringExtra("ubcValue");
            adVideoInfo = (AdContainer) intent.getSerializableExtra("novel_ad_video_info");
            noAdDataInfo = (AdVideoParams) intent.getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        }
        // The layout must be set before findViewById. adVideoView can still be null if the layout
        // lacks that id, so every later use checks it first.
        setContentView(R.layout.activity_video_player);

        adVideoView = (NovelAdVideoView) findViewById(R.id.novel_ad_video_view);
        // For source 1000, a container passed in the Intent is handed to AdInfoTask on the main
        // thread. Without one, NovelAdManager is asked for video info using chapterPrice. Both
        // paths register AdRewardHandler for AdRewardEvent.
        if (invokeSource == 1000) {
            if (adVideoInfo != null) {
                NovelUtils.postToMainThreadSafe(new AdInfoTask(adVideoInfo));
                NovelUtils.register(this, NovelAdVideoView.AdRewardEvent.class, new AdRewardHandler(this));
            } else {
                NovelAdManager.getInstance().requestVideoInfo(new ActivityCallback(this), chapterPrice, null, null, false);
                NovelUtils.register(this, NovelAdVideoView.AdRewardEvent.class, new AdRewardHandler(this));
            }
        } else if (invokeSource == 2000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
            }
        } else if (invokeSource == 4000 || invokeSource == 6000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
            }
        } else if (invokeSource == 5000 || invokeSource == 7000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
            }
        } else if (invokeSource == 3000) {
            if (noAdDataInfo != null && adVideoView != null) {
                adVideoView.setNovelAdDataInfo(noAdDataInfo);
                adVideoView.setNovelAdExitDialogTitle(exitDialogTitle);
                adVideoView.setCallback(callback);
                adVideoView.setUbcValue(ubcValue);
            }
        }
        AdReportHelper.report(AdScene.ENTRANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isAvailable()) {
            if (adVideoView != null) {
                adVideoView.release();
            }
            // Unregistration runs only when isAvailable is true, mirroring the early return in
            // onCreate.
            EventBusHolder.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adVideoView != null) {
            adVideoView.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adVideoView != null) {
            adVideoView.onShown();
        }
    }

    /**
     * super is not called, so Back does not finish the activity by itself; the view's onExit
     * handles it.
     */
    @Override
    public void onBackPressed() {
        if (adVideoView != null) {
            adVideoView.onExit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adVideoView != null) {
            adVideoView.pause();
        }
    }

    public final boolean prepareAdInfo(AdContainer adInfo) {
        novel.sdk.core.ui.reader.ad.AdVideoRequest config = adInfo.videoRequest;
        return false;
    }

    /**
     * Posted from onCreate. It passes the container to prepareAdInfo, then switches the view to
     * its error view if the view exists.
     */
    public class AdInfoTask implements Runnable {
        public AdContainer adInfo;

        public AdInfoTask(AdContainer adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            prepareAdInfo(adInfo);
            if (adVideoView != null) {
                adVideoView.showErrorView();
            }
        }
    }

    /**
     * The constructor ignores its argument. Running the task only shows the view's error view when
     * the view exists.
     */
    public class DelayedRefreshTask implements Runnable {
        public DelayedRefreshTask(ActivityCallback activityCallback) {
        }

        @Override
        public void run() {
            if (adVideoView != null) {
                adVideoView.showErrorView();
            }
        }
    }

    /**
     * Reads the field directly from the given instance; a null activity would throw.
     */
    public static String getBookId(NovelAdVideoActivity activity) {
        return activity.bookId;
    }

    public static String getChapterId(NovelAdVideoActivity activity) {
        return activity.chapterId;
    }

    public static int getReward(NovelAdVideoActivity activity) {
        return activity.reward;
    }
}
