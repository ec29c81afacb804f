/*
 * Extends the base video player for horizontal video ads in the reader. updatePlayState and
 * syncPlayState read the play URL and progress, and also the duration when isFull is false. Only
 * updatePlayState then starts playback. Resuming calls syncPlayState(true) and pausing calls
 * syncPlayState(false), so neither path starts playback.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import ad.detail.SignCallback;

import app.novel.tasks.Logger;

import player.PlayerStatus;

import adevent.AdPlayRequest;
import adstat.AdRequest;

/**
 * The player of the reader's horizontal video ads.
 */
public class NovelAdHvPlayer extends NovelBaseVideoPlayer {

    public NovelAdHvPlayer(Context context) {
        super(context);
    }

    /**
     * Passing isFull as true skips the duration read. In both cases the sequence ends with
     * startPlayback.
     */
    public void updatePlayState(boolean isFull) {
        getPlayUrl();
        if (!isFull) {
            getDuration();
        }
        getPlayProgress();
        getPlayUrl();
        startPlayback();
    }

    @Override
    public void onResumedState() {
        syncPlayState(true);
    }

    public void onPausedState() {
        syncPlayState(false);
    }

    public final void syncPlayState(boolean isFull) {
        getPlayUrl();
        if (!isFull) {
            getDuration();
        }
        getPlayProgress();
        getPlayUrl();
    }

    @Override
    public int getPlayProgress() {
        // Returns 0 when there is no play URL or when parsing fails. A NumberFormatException is
        // logged, not thrown.
        if (getPlayUrl() != null && !TextUtils.isEmpty(null)) {
            try {
                int progress = Integer.valueOf(null);
                return progress;
            } catch (NumberFormatException e) {
                Logger.logMessage(e.getMessage());
            }
        }
        return 0;
    }

    public void updatePlayerStatus(PlayerStatus info) {
        // The reads run only when a URL exists and the progress is above 0.
        if (getPlayUrl() != null && getPlayProgress() > 0) {
            getPlayUrl();
            getDuration();
            getPlayProgress();
            getPlayUrl();
        }
    }

    public void onPlayerEvent(AdRequest info) {
    }

    public void onPlayerStateChanged(AdPlayRequest oldState, SignCallback newState) {
    }
}
