/*
 * Sets a TextView's text color to the animator's current value on every frame; the animator must
 * yield Integer values, and a null view makes each update do nothing.
 */
package app.novel.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 根据动画过程中的值改变字体颜色
 *
 */
public final class TextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public TextColorUpdater(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
