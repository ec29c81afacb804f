/*
 * Runs the reward video screen for the reader. onCreate finishes at once unless shouldShowSplash()
 * is true, pauses reader playback, reads the request from intent extras into public fields, then
 * sets up NovelAdJiliVideoView according to the sourceInvokeEncourageVideo code. Code 1000 either
 * parses ad info passed in the intent on the main thread through AdInfoTask or requests it from
 * NovelAdManager; the other known codes hand their AdVideoParams to the view. Pause, resume, stop
 * and back are forwarded to the view, and onDestroy releases the player and unregisters from the
 * event bus behind the same shouldShowSplash check.
 */
package com.baidu.searchbox.novel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.example.novelaarmerge.R;

import app.novel.download.AdJiliRequestListener;
import app.novel.download.AdJiliVideoCallback;
import eventbus.EventBusHolder;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import report.AdReportHelper;
import novel.ui.NovelUtils;
import app.reader.SplashActivity;
import ad.model.AdContainer;
import ad.model.AdVideoParams;
import vendor.vendor.novel.ad.base.data.BookTable;
import app.player.state.PlayerState;
import app.ad.track.AdScene;
import app.novel.video.NovelAdManager;

public class NovelAdJiliVideoActivity extends SplashActivity {

    public AdContainer novelAdVideoInfo;
    public String callback;
    public String bookId;
    public String chapterId;
    public String ubcValue;
    public AdVideoParams noAdInvokeDataInfo;
    public NovelAdJiliVideoView jiliVideoView;
    /**
     * Holds the caller's code, read from the intent; 0 when the extra is missing.
     */
    public int sourceInvokeEncourageVideo;
    public int reward;
    public String signAdReward;
    public int chapterPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips every setup step; onDestroy repeats the check so this path also
        // skips teardown.
        if (!shouldShowSplash()) {
            finish();
            return;
        }
        // Playback is paused both while playing and in the PAUSE_PLAYING state.
        if (ReaderState.getInstance().isPlaying() || ReaderState.getInstance().playState == PlayerState.PAUSE_PLAYING) {
            PlaybackController.getInstance().pause();
        }

        Intent intent = getIntent();
        if (intent != null) {
            callback = intent.getStringExtra("callback");
            bookId = intent.getStringExtra("bookid");
            chapterId = intent.getStringExtra("chapterID");
            signAdReward = intent.getStringExtra("sign_ad_reward");
            // Missing int extras become 0, and a code of 0 matches no branch below, so the view
            // gets no data and only the entrance report runs.
            reward = intent.getIntExtra("reward", 0);
            sourceInvokeEncourageVideo = intent.getIntExtra("source_invoke_encourage_video", 0);
            chapterPrice = intent.getIntExtra("chapter_price", 0);
            ubcValue = intent.getStringExtra("ubcValue");
            // The cast throws ClassCastException if the extra holds another Serializable type.
            novelAdVideoInfo = (AdContainer) intent.getSerializableExtra("novel_ad_video_info");
            noAdInvokeDataInfo = (AdVideoParams) intent.getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        }
        setContentView(R.layout.activity_jili_video_player);
        jiliVideoView = (NovelAdJiliVideoView) findViewById(R.id.novel_ad_jili_video_view);
        // The source code tells which page asked for the reward video.
        if (sourceInvokeEncourageVideo == 1000) {
            if (this.novelAdVideoInfo != null) {
                // Parsing is posted to the main thread, and a request listener is registered in
                // both 1000 branches.
                novel.stats.NovelUtils.postToMainThreadSafe(new AdInfoTask(this.novelAdVideoInfo));
                novel.stats.NovelUtils.register(this, NovelAdJiliVideoView.AbstractHolder.class,
                        new AdJiliRequestListener(this));
            } else {
                // Without ad info in the intent, the video info is requested, passing only the
                // chapter price.
                NovelAdManager.getInstance().requestVideoInfo(new AdJiliVideoCallback(this), this.chapterPrice, null, null, false);
                novel.stats.NovelUtils.register(this, NovelAdJiliVideoView.AbstractHolder.class,
                        new AdJiliRequestListener(this));
            }
        } else if (sourceInvokeEncourageVideo == 2000) {
            // Codes 2000, 4000, 6000, 5000 and 7000 all just pass the data to the view, and only
            // when both it and the view exist.
            if ((noAdInvokeDataInfo != null) && (jiliVideoView != null)) {
                jiliVideoView.setNovelAdDataInfo(noAdInvokeDataInfo);
            }
        } else if (sourceInvokeEncourageVideo == 4000 || sourceInvokeEncourageVideo == 6000) {
            if ((noAdInvokeDataInfo != null) && (jiliVideoView != null)) {
                jiliVideoView.setNovelAdDataInfo(noAdInvokeDataInfo);
            }

        } else if (sourceInvokeEncourageVideo == 5000) {
            if ((noAdInvokeDataInfo != null) && (jiliVideoView != null)) {
                jiliVideoView.setNovelAdDataInfo(noAdInvokeDataInfo);
            }
        } else if (sourceInvokeEncourageVideo == 7000) {
            if ((noAdInvokeDataInfo != null) && (jiliVideoView != null)) {
                jiliVideoView.setNovelAdDataInfo(noAdInvokeDataInfo);
            }
        } else if (sourceInvokeEncourageVideo == 3000) {
            // Code 3000 additionally sets the exit dialog title from sign_ad_reward, the callback
            // and the ubc value.
            if ((noAdInvokeDataInfo != null) && (jiliVideoView != null)) {
                jiliVideoView.setNovelAdDataInfo(noAdInvokeDataInfo);
                jiliVideoView.setNovelAdExitDialogTitle(signAdReward);
                jiliVideoView.setCallback(callback);
                jiliVideoView.setUbcValue(ubcValue);

                // The click event is logged only when the data and the view are both present.
                novel.stats.NovelUtils.logAdEvent(NovelUtils.getNovelSourceTag(true),
                        "click", "afd", "1313", null, null, "encourage");
            }
        }

        // Reported for every code, matched or not.
        AdReportHelper.report(AdScene.ENTRANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same gate as onCreate, so an activity finished early releases no player and unregisters
        // nothing.
        if (shouldShowSplash()) {
            if (jiliVideoView != null) {
                jiliVideoView.destroyPlayer();
            }

            EventBusHolder.getInstance().unregister(this);
        }
    }

    /**
     * Static accessors let code outside this class read the activity's fields.
     */
    public static String getBookId(NovelAdJiliVideoActivity activity) {
        return activity.bookId;
    }

    /**
     * The parse result is discarded; this always returns false.
     */
    public static boolean runParseAdInfo(NovelAdJiliVideoActivity activity, AdContainer adInfo) {
        activity.parseAdInfo(adInfo);
        return false;
    }

    public static String getChapterId(NovelAdJiliVideoActivity activity) {
        return activity.chapterId;
    }

    public static int getReward(NovelAdJiliVideoActivity activity) {
        return activity.reward;
    }

    public static NovelAdJiliVideoView getVideoView(NovelAdJiliVideoActivity activity) {
        return activity.jiliVideoView;
    }

    /**
     * Reads adInfo.t and returns false for any non-null adInfo; a null adInfo throws
     * NullPointerException.
     */
    public final boolean parseAdInfo(AdContainer adInfo) {
        BookTable t = adInfo.t;
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity here; the view handles the
        // close request with false.
        if (jiliVideoView != null) {
            jiliVideoView.onCloseRequest(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jiliVideoView != null) {
            // onPause pauses the player, while onStop pauses it only if it is still playing.
            jiliVideoView.pausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume so the view resumes once the activity is in the foreground.
        if (jiliVideoView != null) {
            jiliVideoView.onViewResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (jiliVideoView != null) {
            // Unlike onPause, this leaves a player that is not playing as it is.
            jiliVideoView.pauseIfPlaying();
        }
    }

    /**
     * Inner class: run uses the activity's parseAdInfo and reads jiliVideoView when it executes,
     * not when the task is built.
     */
    public class AdInfoTask implements Runnable {
        public AdContainer adInfo;

        public AdInfoTask(AdContainer adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            // If parsing fails, the view is switched to its load-error state.
            if (!parseAdInfo(adInfo) && jiliVideoView != null) {
                jiliVideoView.showVideoError();
            }
        }
    }

    /**
     * Running this task always switches an existing video view to its error state.
     */
    public class StopVideoTask implements Runnable {
        public StopVideoTask(AdJiliVideoCallback listener) {
        }

        @Override
        public void run() {
            if (jiliVideoView != null){
                jiliVideoView.showVideoError();
            }
        }
    }
}
