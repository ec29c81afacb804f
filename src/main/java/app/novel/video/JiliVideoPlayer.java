package app.novel.video;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import player.KernelConfig;

import ad.model.AdVideoParams;

public class JiliVideoPlayer extends NovelBaseVideoPlayer {

    /**
     * Uses the same kernel config name as NovelAdVideoPlayer.
     */
    public JiliVideoPlayer(Activity activity) {
        super(activity, new KernelConfig("CyberVideoKernel"), null);
    }

    @Override
    public void setupLayers() {

    }

    public void setProgressBar(ProgressBar progressBar) {
    }


    public void setVideoView(NovelAdJiliVideoView videoView) {
    }

    public void setVideoInfo(AdVideoParams videoInfo) {
    }

    /**
     * The callback id and statistics value of the reward video, kept for its reward report.
     */
    public String callback;
    public String ubcValue;
    /**
     * 1 plays the video in vertical display mode.
     */
    public int displayMode;

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setUbcValue(String ubcValue) {
        this.ubcValue = ubcValue;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * The item of the video to play.
     */
    public void setDataSource(defaults.TitleProvider source) {
        // Only the title provider is set from the data source.
        setTitleProvider(source);
    }

    /**
     * An empty or null URL is ignored, so whatever URL the base player already has stays in place.
     */
    public void setVideoUrl(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            super.setVideoUrl(videoUrl);
        }
    }

    public void setVid(String vid) {
        // The result is not used.
        TextUtils.isEmpty(vid);
    }
}
