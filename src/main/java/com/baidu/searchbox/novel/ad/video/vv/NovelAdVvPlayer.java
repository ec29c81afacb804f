/*
 * Wraps the base video player for the reader's vertical video ads, holding the ad video record and
 * three listeners that callers set through setters. When playback starts, the player runs
 * refreshState(true), which keeps progress, and then tells stateListener. resetPlayback and
 * onStateEvent go through the same steps but also call resetProgress. updateState repeats
 * refreshState's steps and then calls startPlayback, so use it when playback must begin.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import adlistener.AdActionListener;
import app.util.weak.ShelfMenuHandler;
import defaults.TitleProvider;
import adstate.AdState;
import assets.PathUtils;
import app.novel.tasks.Logger;
import pd.AdVideoEventListener;
import pd.AdVideoStateListener;

/**
 * The player of the reader's vertical video ads.
 */
public class NovelAdVvPlayer extends NovelBaseVideoPlayer {

    /** The ad video the player holds (NovelAdVideoManager hands it over before playing). */
    public TitleProvider videoInfo;

    public NovelAdVvPlayer(Context context) {
        super(context);
    }

    /** Hears the play state, the taps and the start or end of the ad's video. */
    public AdVideoStateListener stateListener;
    public AdActionListener actionListener;
    public novel.ad.video.PathUtils playCallback;

    /**
     * Any of the three may be null; only stateListener is read in this class, and it is
     * null-checked first.
     */
    public void setListeners(AdVideoStateListener stateListener, AdActionListener actionListener, novel.ad.video.PathUtils playCallback) {
        this.stateListener = stateListener;
        this.actionListener = actionListener;
        this.playCallback = playCallback;
    }

    /**
     * Events go to the base class's listener slot rather than to a field here.
     */
    public void setEventListener(AdVideoEventListener listener) {
        setPlayerListener(listener);
    }

    public void setVideoInfo(TitleProvider videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** The ad video of the current play session. */
    public TitleProvider getSession() {
        return videoInfo;
    }

    /**
     * isFirst decides whether resetProgress runs: true keeps the current progress, false clears
     * it.
     */
    public final void refreshState(boolean isFirst) {
        getPlayUrl();
        if (!isFirst) {
            resetProgress();
        }
        getPlayPosition();
        getPlayUrl();
    }

    public void updateState(boolean isFirst) {
        getPlayUrl();
        if (!isFirst) {
            resetProgress();
        }
        getPlayPosition();
        getPlayUrl();
        startPlayback();
    }

    public void onPlayComplete() {

    }

    @Override
    public void onPlayerStart() {
        refreshState(true);
        if (stateListener != null) {
            stateListener.onStart(this);
        }
    }

    public void resetPlayback() {
        refreshState(false);
    }

    @Override
    public int getPlayPosition() {
        // Without a play URL this returns 0; a NumberFormatException is logged and also ends in 0.
        if (getPlayUrl() != null && !TextUtils.isEmpty(null)) {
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

    public void onStateEvent(AdState event) {
        // Progress is reset only when there is a play URL and a position above 0, so a session
        // still at 0 is left alone.
        if (getPlayUrl() != null && getPlayPosition() > 0) {
            getPlayUrl();
            resetProgress();
            getPlayPosition();
            getPlayUrl();
        }
    }
}
