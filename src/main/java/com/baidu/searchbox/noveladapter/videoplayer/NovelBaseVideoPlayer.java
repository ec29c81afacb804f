package com.baidu.searchbox.noveladapter.videoplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import defaults.TitleProvider;
import player.KernelConfig;
import video.VideoCallback;

/**
 * The SDK's video player for ad and reward videos: plays one url with the platform MediaPlayer and
 * keeps the paused, muted and completed state that the ad screens ask for.
 */
public class NovelBaseVideoPlayer {
    public Context context;
    public KernelConfig kernelConfig;
    public String playerKey;
    public String videoUrl;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public boolean paused;
    public boolean muted;
    public boolean playWhenPrepared;
    /** Whether the last pause came from the user rather than from the screen going away. */
    public boolean pausedByUser;
    /** Whether the video played to its end. */
    public boolean completed;
    /** The ad model that the player plays. */
    public TitleProvider titleProvider;
    /** Hears the player's events for the ad screens. */
    public VideoCallback playerListener;
    /** The view the video is drawn in, and the parent it is attached to. */
    public View videoView;
    public ViewGroup parent;

    public NovelBaseVideoPlayer(Context context) {
        this(context, null, null);
    }

    public NovelBaseVideoPlayer(Context context, KernelConfig kernelConfig, String playerKey) {
        this.context = context;
        this.kernelConfig = kernelConfig;
        this.playerKey = playerKey;
        setupLayers();
    }

    /** Builds the layers drawn over the video; the base player has none. */
    public void setupLayers() {
    }

    /** Called when playback starts. */
    public void onPlayerStart() {
    }

    /** Called when playback goes on after a pause. */
    public void onResumedState() {
    }

    public void setVideoUrl(String url) {
        if (!TextUtils.equals(url, videoUrl)) {
            releasePlayer();
            videoUrl = url;
        }
    }

    /** Plays the url from where it stopped; prepares it first when needed. */
    public void start() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (mediaPlayer == null) {
            playWhenPrepared = true;
            preparePlayer();
            return;
        }
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        boolean wasPaused = paused;
        mediaPlayer.start();
        paused = false;
        completed = false;
        if (wasPaused) {
            onResumedState();
        } else {
            onPlayerStart();
        }
    }

    public void play() {
        start();
    }

    public void startPlayback() {
        start();
    }

    public void resume() {
        if (paused) {
            start();
        }
    }

    public void resumePlay() {
        resume();
    }

    public void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void pause(boolean byUser) {
        pause();
        pausedByUser = byUser;
    }

    public void stop() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
        }
        releasePlayer();
        prepared = false;
        paused = false;
    }

    public void stopPlayback() {
        stop();
    }

    public void release() {
        releasePlayer();
        videoUrl = null;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    /** The play position in milliseconds. */
    public int getPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getPlayPosition() {
        return getPosition();
    }

    public int getPlayProgress() {
        return getPosition();
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(int positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    /** Starts the video over from its beginning. */
    public void resetProgress() {
        seekTo(0);
    }

    public void setMute(boolean mute) {
        setMuted(mute);
    }

    public boolean isComplete() {
        return completed;
    }

    public String getPlayUrl() {
        return videoUrl;
    }

    public void setTitleProvider(TitleProvider titleProvider) {
        this.titleProvider = titleProvider;
    }

    public TitleProvider getTitleProvider() {
        return titleProvider;
    }

    public void setPlayerListener(VideoCallback listener) {
        this.playerListener = listener;
    }

    public void attachToContainer(ViewGroup container) {
        attachToParent(container);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Prepares the url without playing it. */
    public void prepare() {
        if (mediaPlayer == null && !TextUtils.isEmpty(videoUrl)) {
            playWhenPrepared = false;
            preparePlayer();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Stops playback; with release the player is given up as well. */
    public void stop(boolean release) {
        stop();
        if (release) {
            releasePlayer();
        }
    }

    /** Drops the prepared video so the next start prepares the url again. */
    public void reset() {
        releasePlayer();
    }

    /** Puts the video view into the parent, taking it out of any earlier one. */
    public void attachToParent(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        if (videoView == null) {
            SurfaceView surfaceView = new SurfaceView(parent.getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(null);
                    }
                }
            });
            videoView = surfaceView;
        }
        detach();
        parent.addView(videoView);
        this.parent = parent;
    }

    /** Takes the video view out of its parent. */
    public void detach() {
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        parent = null;
    }

    private void preparePlayer() {
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            player.setDataSource(videoUrl);
            if (videoView instanceof SurfaceView && ((SurfaceView) videoView).getHolder().getSurface().isValid()) {
                player.setDisplay(((SurfaceView) videoView).getHolder());
            }
            player.setOnPreparedListener(mp -> {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                setMuted(muted);
                if (playWhenPrepared) {
                    playWhenPrepared = false;
                    start();
                }
            });
            player.setOnCompletionListener(mp -> {
                paused = false;
                completed = true;
            });
            player.setOnErrorListener((mp, what, extra) -> {
                releasePlayer();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
        playWhenPrepared = false;
    }
}
