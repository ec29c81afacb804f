/*
 * Handles a dismiss click for the ad video view: it closes the view's dialog, resumes the player
 * if there is one, and, only when ad data exists, reports the dismissal with the ad type,
 * orientation, extraParam and ubc value.
 */
package advideo;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.ui.NovelUtils;

public class AdDismissClickListener implements View.OnClickListener { 
    public final NovelAdJiliVideoView videoView;

    public AdDismissClickListener(NovelAdJiliVideoView videoView) { 
    this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        NovelAdJiliVideoView.dialogOf(videoView).dismiss();
        if (NovelAdJiliVideoView.playerOf(videoView) != null) {
            NovelAdJiliVideoView.playerOf(videoView).resumePlay();
        }
        // Closing the dialog and resuming play come first, so missing ad data only skips the
        // report.
        if (NovelAdJiliVideoView.adDataOf(videoView) == null) {
            return;
        }
        NovelUtils.reportUnbackAdClick(
                NovelAdJiliVideoView.adDataOf(videoView).adType,
                videoView.getOrientation(NovelAdJiliVideoView.adDataOf(videoView)),
                NovelAdJiliVideoView.adDataOf(videoView).extraParam,
                NovelAdJiliVideoView.ubcValueOf(videoView));
    }
}
