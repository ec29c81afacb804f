/*
 * Dims the dialog activity's background over an animation. On every frame it blends from 0, which
 * is transparent, toward the novel_color_a5000000 resource color by the animated fraction, then
 * paints the result onto the first child of the window's decor view.
 */
package app.novel.pirated;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class PirateBackgroundFader implements ValueAnimator.AnimatorUpdateListener {
    public final ArgbEvaluator evaluator;
    public final NovelPiratedDialogActivity activity;

    public PirateBackgroundFader(NovelPiratedDialogActivity activity, ArgbEvaluator evaluator) {
        this.activity = activity;
        this.evaluator = evaluator;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        View root = activity.getWindow().getDecorView();

        // 取 DecorView 的第一个子视图作为背景视图
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup rootContainer = (ViewGroup) root;
        int childCount = rootContainer.getChildCount();
        // With no child there is no background view to paint, so the frame is skipped.
        if (childCount <= 0) {
            return;
        }

        View backgourndView = rootContainer.getChildAt(0);
        // Fraction 0 gives 0 (transparent) and fraction 1 gives the resource color. In between,
        // ArgbEvaluator interpolates each ARGB channel, so 0.5 gives roughly half the color's
        // alpha.
        int alphaColor = (Integer) this.evaluator.evaluate(
                animation.getAnimatedFraction(),
                0,
                NovelUtils.getResourceColor(R.color.novel_color_a5000000));

        backgourndView.setBackgroundColor(alphaColor);
    }
}
