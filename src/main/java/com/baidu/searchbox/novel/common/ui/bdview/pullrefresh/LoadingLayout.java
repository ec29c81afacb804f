package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Footer of a PullToRefreshBase (and base of the header): it runs a LoadingAnimView while in
 * REFRESHING state.
 */
public class LoadingLayout extends FrameLayout {

    public final int refreshingHeight;
    public RefreshState state = RefreshState.NONE;
    public LoadingAnimView loadingView;

    public LoadingLayout(Context context) {
        super(context);
        refreshingHeight = dp(56);
    }

    /**
     * The result is cut to an int: 40 dp at density 1.5 is 60 px, and 1.9 px becomes 1.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The footer's own content, made on first use. */
    public void addLoadingView() {
        // This is called only from onStateChanged while loadingView is null, so it runs once.
        loadingView = new LoadingAnimView(getContext());
        addView(loadingView, new LayoutParams(dp(40), dp(6), Gravity.CENTER));
        setMinimumHeight(refreshingHeight);
    }

    public int getRefreshingHeight() {
        return refreshingHeight;
    }

    public RefreshState getState() {
        return state;
    }

    public void setState(RefreshState state) {
        // A repeated state is ignored, so setting REFRESHING again never restarts the animation.
        if (this.state == state) {
            return;
        }
        this.state = state;
        onStateChanged(state);
    }

    public void onStateChanged(RefreshState state) {
        if (loadingView == null) {
            addLoadingView();
        }
        if (state == RefreshState.REFRESHING) {
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnim();
        } else {
            // Every state but REFRESHING stops and hides the view. INVISIBLE keeps its place in
            // the layout.
            loadingView.stopAnim();
            loadingView.setVisibility(INVISIBLE);
        }
    }

    /** How far the layout is pulled, as a share of its refreshing height. */
    public void onPull(float percent) {
    }

    /** Shows the result of a refresh; the footer has none. */
    public void showResult(CharSequence text, Runnable endAction) {
        // endAction is posted, never run inside this call; a null one is skipped.
        if (endAction != null) {
            post(endAction);
        }
    }
}
