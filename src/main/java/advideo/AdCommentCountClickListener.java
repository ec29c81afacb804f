/*
 * On click, reports a banner click for the held video view as the HOT_AREA element in the NAVIDEO
 * scene, passing the ad's extraParam, then calls clickDownloadBtn on that view.
 */
package advideo;

import android.view.View;

import app.ad.track.AdScene;
import app.ad.track.CardElement;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.ui.NovelUtils;

public class AdCommentCountClickListener implements View.OnClickListener { 
    public final NovelAdJiliVideoView videoView;

    public AdCommentCountClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

	@Override
    public void onClick(View view) {
        if (NovelAdJiliVideoView.adDataOf(videoView) != null) {
            NovelUtils.reportAdBannerClick(NovelAdJiliVideoView.contextOf(videoView),
                AdScene.NAVIDEO,
                CardElement.HOT_AREA,
                NovelAdJiliVideoView.adDataOf(videoView).extraParam);
        }
        // Runs whether or not ad data exists, so the click still acts when nothing was reported.
        NovelAdJiliVideoView.clickDownloadBtn(videoView);
    }
}
