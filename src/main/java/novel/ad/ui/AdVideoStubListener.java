package novel.ad.ui;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import player.PlayerListener;

/**
 * Player listener that takes no action on its own.
 */
public class AdVideoStubListener implements PlayerListener {

    /**
     * The view argument is accepted but not kept.
     */
    public AdVideoStubListener(NovelAdVideoView videoView) {

    }
}
