/*
 * Animation listener that finishes entering the single-chapter page. Start and repeat do nothing.
 * When the animation ends it hides the multi view, sets the title to the buy-this-chapter text and
 * hides the back icon.
 */
package pay;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerShowAnimListener implements Animation.AnimationListener {
    public final PayContainerView view;

    public PayContainerShowAnimListener(PayContainerView payContainerView) {
        this.view = payContainerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PayContainerView.getMultiView(this.view).setVisibility(View.GONE);
        PayContainerView.getTitleView(this.view).setText("购买本章");
        PayContainerView.getBackIcon(this.view).setVisibility(View.GONE);
    }
}
