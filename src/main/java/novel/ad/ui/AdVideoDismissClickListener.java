/*
 * Click handler that dismisses the video view's close dialog, stops its player when one exists,
 * and then reports an un-back ad click built from the view's ad data and UBC value.
 */
package novel.ad.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import novel.ui.NovelUtils;

public class AdVideoDismissClickListener implements View.OnClickListener {
    public final NovelAdVideoView videoView;

    public AdVideoDismissClickListener(NovelAdVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        NovelAdVideoView.getCloseDialog(videoView).dismiss();
        if (NovelAdVideoView.getPlayer(videoView) != null) {
            NovelAdVideoView.getPlayer(videoView).stop();
        }
        // The dialog and player are handled before this check, so a click with no ad data still
        // closes the video, only unreported.
        if (NovelAdVideoView.getAdData(videoView) == null) {
            return;
        }

        final int adType = NovelAdVideoView.getAdData(videoView).adType;
        final String orientation = videoView.getOrientation(NovelAdVideoView.getAdData(videoView));
        final String logExtra = NovelAdVideoView.getAdData(videoView).extraParam;
        final String ubcValue = NovelAdVideoView.getUbcValue(videoView);
        NovelUtils.reportUnbackAdClick(adType, orientation, logExtra, ubcValue);
    }
}
