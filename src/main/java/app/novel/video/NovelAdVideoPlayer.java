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


    public void setVideoView(NovelAdVideoView videoView) {
    }

    public void setVideoInfo(AdVideoParams videoInfo) {
    }

    public void setVideoUrl(String videoUrl) {
        // The result is not used.
        TextUtils.isEmpty(videoUrl);
    }

    public void setVid(String vid) {
        // The result is not used.
        TextUtils.isEmpty(vid);
    }
}
