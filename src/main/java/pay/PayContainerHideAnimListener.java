/*
 * Animation listener that finishes leaving the single-chapter page. Start and repeat do nothing.
 * Only when the animation ends does it hide the single view, set the title to the multi-chapter
 * purchase text and show the back icon.
 */
package pay;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class PayContainerHideAnimListener implements Animation.AnimationListener {
    public final PayContainerView view;

    public PayContainerHideAnimListener(PayContainerView payContainerView) {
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
        PayContainerView.getSingleView(this.view).setVisibility(View.GONE);
        PayContainerView.getTitleView(this.view).setText("多章购买");
        PayContainerView.getBackIcon(this.view).setVisibility(View.VISIBLE);
    }
}
