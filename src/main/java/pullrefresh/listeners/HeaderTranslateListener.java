/*
 * Applies each animated integer value as the vertical translation of the header tip view.
 */
package pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.CommonHeaderLoadingLayout;

public class HeaderTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CommonHeaderLoadingLayout layout;

    public HeaderTranslateListener(CommonHeaderLoadingLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as from ValueAnimator.ofInt; a float
        // animator would throw ClassCastException here.
        int y = (int) animation.getAnimatedValue();
        CommonHeaderLoadingLayout.getTipView(layout).setTranslationY(y);
    }
}
