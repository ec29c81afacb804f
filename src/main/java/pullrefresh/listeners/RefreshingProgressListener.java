/*
 * Copies each animated value into the refreshing view's progress. The animator must produce Float
 * values, or the cast throws.
 */
package pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshingAnimView view;

    public RefreshingProgressListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RefreshingAnimView.setProgressValue(view, (Float) animation.getAnimatedValue());
    }
}
