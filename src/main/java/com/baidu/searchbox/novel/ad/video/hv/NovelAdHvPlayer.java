package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import ad.detail.SignCallback;

import app.novel.tasks.Logger;

import player.PlayerStatus;

import adevent.AdPlayRequest;
import com.smart.system.advertisement.AdRequest;

/**
 * A player that can never be built, since its constructor always throws before the superclass is
 * initialised.
 */
public class NovelAdHvPlayer extends NovelBaseVideoPlayer {

    public NovelAdHvPlayer(Context context) {
        super(failConstruction());
    }

    // Always throws, so the superclass constructor never runs.
    private static <T> T failConstruction() {
        throw null;
    }

    public void updatePlayState(boolean isFull) {
        getVideoInfo();
        if (!isFull) {
            getDuration();
        }
        getPlayProgress();
        getVideoInfo();
        refreshPlayer();
    }

    @Override
    public void onResumedState() {
        syncPlayState(true);
    }

    public void onPausedState() {
        syncPlayState(false);
    }

    public final void syncPlayState(boolean isFull) {
        getVideoInfo();
        if (!isFull) {
            getDuration();
        }
        getPlayProgress();
        getVideoInfo();
    }

    @Override
    public int getPlayProgress() {
        // TextUtils.isEmpty(null) is true, so this condition is always false and the method always
        // returns 0.
        if (getVideoInfo() != null && !TextUtils.isEmpty(null)) {
            try {
                int progress = Integer.valueOf(null);
                return progress;
            } catch (NumberFormatException e) {
                Logger.logMessage(e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Since getPlayProgress always returns 0, this block never runs.
     */
    @Override
    public void updatePlayerStatus(PlayerStatus info) {
        if (getVideoInfo() != null && getPlayProgress() > 0) {
            getVideoInfo();
            getDuration();
            getPlayProgress();
            getVideoInfo();
        }
    }

    public void onPlayerEvent(AdRequest info) {
    }

    public void onPlayerStateChanged(AdPlayRequest oldState, SignCallback newState) {
    }
}
