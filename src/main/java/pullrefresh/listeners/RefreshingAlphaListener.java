/*
 * Copies each animated value into the refreshing view's alpha. The animator must produce Float
 * values, or the cast throws.
 */
package pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView view;

    public RefreshingAlphaListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RefreshingAnimView.setAlphaValue(view, (Float) animation.getAnimatedValue());
    }
}
