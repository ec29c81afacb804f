/*
 * Forwards a tap on the video ad card's detail button to the ad action listener's onAdClick. The
 * tapped view is not passed on.
 */
package vvclick;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;

import adlistener.AdActionListener;

/**
 * The video ad card's detail button: a tap on the ad.
 */
public class CardDetailListener implements View.OnClickListener {
    public final NovelAdVvCardViewLarge view;
    public final AdActionListener listener;

    public CardDetailListener(NovelAdVvCardViewLarge view, AdActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, the tap does nothing instead of throwing.
        if (listener != null) {
            listener.onAdClick();
        }
    }
}
