package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import adcore.AdActionListener;
import app.util.weak.ShelfMenuHandler;
import defaults.TitleProvider;
import adstate.AdState;
import assets.PathUtils;
import app.novel.tasks.Logger;

/**
 * Every construction path ends in a thrown exception, so no instance of this player is ever
 * returned.
 */
public class NovelAdVvPlayer extends NovelBaseVideoPlayer {

    public NovelAdVvPlayer(Context context) {
        super(null);
        // Construction always fails with a NullPointerException.
        throw null;
    }

    /**
     * Progress is reset only when isFirst is false; onPlayerStart passes true and resetPlayback
     * passes false.
     */
    public final void refreshState(boolean isFirst) {
        getVideoModel();
        if (!isFirst) {
            resetProgress();
        }
        getPlayPosition();
        getVideoModel();
    }

    /**
     * Runs the same steps as refreshState, then starts playback.
     */
    public void updateState(boolean isFirst) {
        getVideoModel();
        if (!isFirst) {
            resetProgress();
        }
        getPlayPosition();
        getVideoModel();
        startPlayback();
    }

    public void onPlayComplete() {

    }

    @Override
    public void onPlayerStart() {
        refreshState(true);
    }

    public void resetPlayback() {
        refreshState(false);
    }

    @Override
    public int getPlayPosition() {
        if (getVideoModel() != null && !TextUtils.isEmpty(null)) {
            try {
                return Integer.valueOf(null);
            } catch (NumberFormatException e) {
                Logger.log(e.getMessage());
            }
        }
        return 0;
    }

    public void onAdEvent(TitleProvider event) {

    }

    public void onPlayerEvent(ShelfMenuHandler event, AdActionListener executor, PathUtils logWrapper) {

    }

    /**
     * Acts only when a video model exists and the position is positive; at position 0 nothing is
     * reset.
     */
    @Override
    public void onStateEvent(AdState event) {
        if (getVideoModel() != null && getPlayPosition() > 0) {
            getVideoModel();
            resetProgress();
            getPlayPosition();
            getVideoModel();
        }
    }
}
