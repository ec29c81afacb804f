/*
 * Handles the download button of the ad video view. Each press records a click in AdStats; with ad
 * data present it also reports a banner click and logs an ad event whose element and page label
 * depend on showTailButton, and it then hands off to the view's handleClickUrls.
 */
package advideo;

import app.novel.reader.AdStats;
import app.ad.track.AdScene;
import app.ad.track.CardElement;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.ui.NovelUtils;

public class AdDownloadButtonListener implements NovelAdJiliVideoDownloadBtnView.DownloadClickListener {
 
    public final NovelAdJiliVideoView videoView;
    /**
     * True when this listener serves the tail button; it selects TAIL_BUTTON and the "lastpage"
     * label instead of BUTTON and "addetailurl".
     */
    public final boolean showTailButton;

    public AdDownloadButtonListener(NovelAdJiliVideoView videoView, boolean showTailButton) { 

    this.videoView = videoView;
    this.showTailButton = showTailButton;
    }

    public void onDownloadClick() {
        // Counted before the null check, so every press is recorded even with no ad data.
        AdStats.recordClick();
        if (NovelAdJiliVideoView.adDataOf(videoView) != null) { 
            NovelUtils.reportAdBannerClick(
                    NovelAdJiliVideoView.contextOf(videoView),
                    AdScene.NAVIDEO,
                    showTailButton ? CardElement.TAIL_BUTTON : CardElement.BUTTON,
                    NovelAdJiliVideoView.adDataOf(videoView).extraParam);

            String tagId;
            // Both branches compute the same tag and page id from the ad type; only the fifth
            // logAdEvent argument differs.
            if (showTailButton) {
                tagId = NovelUtils.getNovelSourceTag(true);
                String pageId = NovelUtils.getChannelId(
                NovelAdJiliVideoView.adDataOf(videoView).adType);

                novel.stats.NovelUtils.logAdEvent(tagId, "click", "afd", pageId, "lastpage", null, "encourage");
            } else {
                tagId = NovelUtils.getNovelSourceTag(true);
                String pageId = NovelUtils.getChannelId(
                NovelAdJiliVideoView.adDataOf(videoView).adType);
                novel.stats.NovelUtils.logAdEvent(tagId, "click", "afd", pageId, "addetailurl", null, "encourage");
            }
        }
        // Reports the ad's click monitor urls; runs even when ad data is null.
        videoView.handleClickUrls();
    }
}
