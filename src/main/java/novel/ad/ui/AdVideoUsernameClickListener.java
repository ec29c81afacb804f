/*
 * Click handler for the advertiser's name: when ad data exists it reports a NAVIDEO banner click
 * tagged USERNAME with the ad id, then always runs the download-button action.
 */
package novel.ad.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.ui.NovelUtils;

public class AdVideoUsernameClickListener implements View.OnClickListener {

    public final NovelAdVideoView videoView;

    public AdVideoUsernameClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdVideoView.getAdData(videoView) != null) {
            NovelUtils.reportAdBannerClick(videoView.getContext(), AdScene.NAVIDEO, CardElement.USERNAME, NovelAdVideoView.getAdData(videoView).adId);
        }
        NovelAdVideoView.clickDownloadButton(videoView);
    }
}
