/*
 * Counts repeats of the refreshing view's loop animation and stops the loop once the count goes
 * past the view's maximum.
 */
package pullrefresh.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshingAnimView;

public class RefreshingAnimRepeatListener extends AnimatorListenerAdapter {
    public final RefreshingAnimView view;

    public RefreshingAnimRepeatListener(RefreshingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // The count is raised before the strict comparison. With a maximum of 3 and a count
        // starting at 0, the fourth repeat brings it to 4 and stops the loop.
        RefreshingAnimView.increaseRepeatCount(view);
        if (RefreshingAnimView.getRepeatCount(view) > RefreshingAnimView.getMaxRepeatCount(view)) {
            RefreshingAnimView.stopLoopAnim(view);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
