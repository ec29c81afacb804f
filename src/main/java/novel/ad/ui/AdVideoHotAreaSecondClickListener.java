/*
 * Hot-area click handler that reports a NAVIDEO banner click with the HOT_AREA element and ad id,
 * but only when ad data is present.
 */
package novel.ad.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.ui.NovelUtils;

public class AdVideoHotAreaSecondClickListener implements View.OnClickListener {
    public final NovelAdVideoView videoView;

    public AdVideoHotAreaSecondClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdVideoView.getAdData(videoView) != null) {
            NovelUtils.reportAdBannerClick(videoView.getContext(), AdScene.NAVIDEO, CardElement.HOT_AREA, NovelAdVideoView.getAdData(videoView).adId);
        }
        // Unconditional: the download-button action happens whether or not the click was reported.
        NovelAdVideoView.clickDownloadButton(videoView);
    }
}
