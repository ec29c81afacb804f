/*
 * Forwards the download button's click callback to the ad action listener's onAdClick. A download
 * tap is reported the same way as any other tap on the ad card.
 */
package vvclick;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

import adlistener.AdActionListener;

/**
 * The video ad card's download button: a tap on the ad.
 */
public class CardDownloadListener implements NovelAdVvBottomDownloadBtnView.ClickListener {
    public final NovelAdVvCardViewLarge view;
    public final AdActionListener listener;

    public CardDownloadListener(NovelAdVvCardViewLarge view, AdActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onButtonClick() {
        // Without a listener, the click is dropped.
        if (listener != null) {
            listener.onAdClick();
        }
    }
}
