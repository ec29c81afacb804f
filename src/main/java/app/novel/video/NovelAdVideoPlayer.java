package app.novel.video;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import player.KernelConfig;

import ad.model.AdVideoParams;

public class NovelAdVideoPlayer extends NovelBaseVideoPlayer {

    public NovelAdVideoPlayer(Activity activity) {
        super(activity, new KernelConfig("CyberVideoKernel"), null);
    }


    /** Whether playback starts by itself once the video is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        // Sets the inherited playWhenPrepared flag.
        playWhenPrepared = autoPlay;
    }

    /**
     * Screen mode 1 is the vertical full-screen video. The video surface fills its container
     * whatever the video's direction, so there is nothing to change.
     */
    public void setScreenMode(int mode) {
    }

    /** The stat value the page reports with; the player shows no title of its own. */
    public String title;

    /**
     * Stored only; the player does not display it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoView(NovelAdVideoView videoView) {
    }

    public void setVideoInfo(AdVideoParams videoInfo) {
    }

    /**
     * Unlike JiliVideoPlayer.setVideoUrl, this never passes the URL to the base player.
     */
    public void setVideoUrl(String videoUrl) {
        // The result is not used.
        TextUtils.isEmpty(videoUrl);
    }

    public void setVid(String vid) {
        // The result is not used.
        TextUtils.isEmpty(vid);
    }
}
