/*
 * Builds the pull-to-refresh header from two stacked children: a 24dp ring centred in the frame,
 * and a full-size tip that starts GONE. LoadingLayout.setState calls onStateChanged, which shows
 * the ring and starts or stops its animation. onPull passes the pull share to the ring only while
 * not refreshing. showResult stops the ring, then either falls back to the base class or hides the
 * ring, sets the tip text and runs a 200 ms ValueAnimator whose listeners are given this layout
 * and the end action.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.example.novelaarmerge.R;

import pullrefresh.listeners.HeaderAnimatorListener;
import pullrefresh.listeners.HeaderTranslateListener;

/**
 * Header of a PullToRefreshBase: a RefreshingAnimView that follows the pull and loops while
 * refreshing, and the result tip (R.id.refresh_over_tip) that slides in when a refresh is over.
 */
public class CommonHeaderLoadingLayout extends LoadingLayout {

    public final RefreshingAnimView refreshingView;
    public final HeaderRefreshIndicator tipView;

    public CommonHeaderLoadingLayout(Context context) {
        super(context);
        refreshingView = new RefreshingAnimView(context);
        addView(refreshingView, new LayoutParams(dp(24), dp(24), Gravity.CENTER));
        tipView = new HeaderRefreshIndicator(context);
        // The tip stays GONE until showResult needs it, so during a pull only the ring is seen.
        tipView.setId(R.id.refresh_over_tip);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public static HeaderRefreshIndicator getTipView(CommonHeaderLoadingLayout layout) {
        return layout.tipView;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        // Entering REFRESHING hides any tip left from the last result before the ring's loop
        // starts.
        if (state == RefreshState.REFRESHING) {
            tipView.setVisibility(GONE);
            refreshingView.setVisibility(VISIBLE);
            refreshingView.startAnim();
        } else if (state == RefreshState.RESET) {
            refreshingView.stopAnim();
            tipView.setVisibility(GONE);
            refreshingView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPull(float percent) {
        // While refreshing, the ring's own startAnim drives its progress, so pull updates must not
        // overwrite it.
        if (state != RefreshState.REFRESHING) {
            refreshingView.setAnimPercent(percent);
        }
    }

    /** The tip slides in from above with text; endAction runs 800 ms after it is in place. */
    @Override
    public void showResult(CharSequence text, Runnable endAction) {
        // The ring is stopped in both branches, whether or not there is text to show.
        refreshingView.stopAnim();
        // finishRefreshing passes null when no result is wanted. Null or empty text goes to
        // LoadingLayout.showResult, which only posts endAction.
        if (TextUtils.isEmpty(text)) {
            super.showResult(text, endAction);
            return;
        }
        // INVISIBLE rather than GONE keeps the ring's place in the layout.
        refreshingView.setVisibility(INVISIBLE);
        tipView.setText(text);
        // Values run from minus the refreshing height up to 0; with 56dp at density 3 that is -168
        // to 0 pixels.
        ValueAnimator animator = ValueAnimator.ofInt(-getRefreshingHeight(), 0);
        animator.setDuration(200L);
        animator.addUpdateListener(new HeaderTranslateListener(this));
        animator.addListener(new HeaderAnimatorListener(this, endAction));
        animator.start();
    }
}
