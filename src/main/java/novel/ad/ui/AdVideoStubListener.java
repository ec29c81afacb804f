/*
 * Video callback with no state; the video view passed in is ignored.
 */
package novel.ad.ui;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import video.VideoCallback;

public class AdVideoStubListener implements VideoCallback {

    public AdVideoStubListener(NovelAdVideoView videoView) {

    }
}
