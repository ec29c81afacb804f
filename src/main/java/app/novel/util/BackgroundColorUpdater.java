/*
 * Copies each frame's animated color from a ValueAnimator onto a view's background; the animator
 * must yield Integer values because the value is cast to int.
 */
package app.novel.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

/**
 * 根据动画过程中的值改变背景颜色
 *
 */
public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public BackgroundColorUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        if (view != null) {
            // A RelativeCardView gets the color through its card background setter instead of the
            // plain view background.
            if (view instanceof RelativeCardView) {
                ((RelativeCardView) view).setCardBackgroundColor(color);
            } else {
                view.setBackgroundColor(color);
            }
        }
    }
}
