package app.novel.video;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import player.KernelConfig;

import ad.model.AdVideoParams;

public class JiliVideoPlayer extends NovelBaseVideoPlayer {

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

    public void setVideoUrl(String videoUrl) {
        // The result is not used.
        TextUtils.isEmpty(videoUrl);
    }

    public void setVid(String vid) {
        // The result is not used.
        TextUtils.isEmpty(vid);
    }
}
