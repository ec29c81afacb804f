/*
 * Forwards each click to the video view's onAdClick with the BUTTON card element, so reporting and
 * any follow-up action are left to that view.
 */
package advideo;

import android.view.View;

import app.ad.track.CardElement;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

public class AdButtonClickListener implements View.OnClickListener { 
    public final NovelAdJiliVideoView videoView;

    public AdButtonClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

	@Override
    public void onClick(View view) {
        videoView.onAdClick(CardElement.BUTTON);
    }
}
