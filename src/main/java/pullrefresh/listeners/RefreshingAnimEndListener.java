/*
 * When the animation it listens to ends, starts the refreshing view's loop animation with 750 ms
 * passed in. The start and repeat overrides only call through to the adapter.
 */
package pullrefresh.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingAnimEndListener extends AnimatorListenerAdapter {
    public final RefreshingAnimView view;

    public RefreshingAnimEndListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android calls onAnimationEnd after onAnimationCancel too, so cancelling this animation
        // still starts the loop.
        RefreshingAnimView.startLoopAnim(view, 750L);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }
}
