package app.novel.tasks;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * Animation listener that hides the close bar of the detail page when the animation ends.
 */
public class DetailCloseBarAnimationListener implements Animation.AnimationListener {
    /**
     * The detail activity whose views are updated.
     */
    public final DiscoveryNovelDetailActivity activity;

    /**
     * The constructor.
     * @param activity The DiscoveryNovelDetailActivity object.
     */
    public DetailCloseBarAnimationListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the close bar and clears its animation before notifying the activity, so
     * onDetailAnimationEnd sees the bar already gone.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Hide the close bar.
        DiscoveryNovelDetailActivity.getCloseBar(this.activity).setVisibility(View.GONE);
        DiscoveryNovelDetailActivity.getCloseBar(this.activity).clearAnimation();
        this.activity.onDetailAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * When the animation starts, the close background and the panel are hidden first so they do
     * not show while the bar moves.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        DiscoveryNovelDetailActivity.getCloseBar(this.activity).setCloseBgVisibility(false);
        DiscoveryNovelDetailActivity.setPanelVisible(this.activity, false);
    }
}
