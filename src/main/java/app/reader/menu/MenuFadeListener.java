/*
 * Fades a menu's background from transparent to the a6000000 color resource as the animation
 * advances.
 */
package app.reader.menu;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.baidu.searchbox.reader.view.BMenuView;
import com.example.novelaarmerge.R;

public class MenuFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final BMenuView menuView;

    public MenuFadeListener(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int endColor = menuView.getResources().getColor(R.color.a6000000);
        // ArgbEvaluator blends each channel by the fraction, so fraction 0 gives 0 (fully
        // transparent), 1 gives endColor, and 0.5 lies halfway on every channel.
        int color = (Integer) new ArgbEvaluator().evaluate(animator.getAnimatedFraction(), 0, endColor);
        this.menuView.setBackgroundColor(color);
    }
}
