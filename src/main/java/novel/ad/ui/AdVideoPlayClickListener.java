/*
 * Click handler for the ad's action button that pauses playback, opens the ad's target and reports
 * the click. A non-empty scheme is opened in preference to the landing URL; with neither, nothing
 * opens but reporting still runs.
 */
package novel.ad.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.ui.NovelUtils;

public class AdVideoPlayClickListener implements View.OnClickListener {
    public final NovelAdVideoView videoView;

    public AdVideoPlayClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (NovelAdVideoView.getPlayer(videoView) != null && NovelAdVideoView.getPlayer(videoView).isPlaying()) {
            NovelAdVideoView.getPlayer(videoView).pause(true);
        }
        if (NovelAdVideoView.getAdData(videoView) != null) {
            if(!TextUtils.isEmpty(NovelAdVideoView.getAdData(videoView).scheme)) {
                host.AppHost.openScheme(videoView.getContext(),NovelAdVideoView.getAdData(videoView).scheme);
            }else if(!TextUtils.isEmpty(NovelAdVideoView.getAdData(videoView).landingUrl)){
                account.NovelUtils.openLightBrowser(videoView.getContext(), NovelAdVideoView.getAdData(videoView).landingUrl);
            }
        }
        // With ad data, two reports go out: a banner click tagged BUTTON and a download click
        // carrying type, orientation, extra parameter, extra value and UBC value.
        if (NovelAdVideoView.getAdData(videoView) != null) {
            NovelUtils.reportAdBannerClick(videoView.getContext(), AdScene.NAVIDEO, CardElement.BUTTON, NovelAdVideoView.getAdData(videoView).adId);
            NovelUtils.reportAdDownloadClick(NovelAdVideoView.getAdData(videoView).adType, this.videoView.getOrientation(NovelAdVideoView.getAdData(videoView)), NovelAdVideoView.getAdData(videoView).extraParam, NovelAdVideoView.getAdData(videoView).extraValue, NovelAdVideoView.getUbcValue(videoView));
        }
        // Start URLs are reported on every click, even without ad data.
        videoView.reportStartUrls();
    }
}
