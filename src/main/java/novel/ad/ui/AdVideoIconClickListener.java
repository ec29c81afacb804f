/*
 * Click handler for the advertiser icon: it reports a banner click with the ICON element when ad
 * data exists, then triggers the same download-button action as the hot areas.
 */
package novel.ad.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.ui.NovelUtils;

public class AdVideoIconClickListener implements View.OnClickListener {
    public final NovelAdVideoView videoView;

    public AdVideoIconClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdVideoView.getAdData(videoView) != null) {
            NovelUtils.reportAdBannerClick(videoView.getContext(), AdScene.NAVIDEO, CardElement.ICON, NovelAdVideoView.getAdData(videoView).adId);
        }
        // Runs without ad data too.
        NovelAdVideoView.clickDownloadButton(videoView);
    }
}
