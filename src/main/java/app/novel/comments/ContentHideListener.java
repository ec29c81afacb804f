/*
 * Hides a LastPageContentView when a hide animation ends: the view becomes GONE and its animation
 * is cleared. Start and repeat events are ignored.
 */
package app.novel.comments;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.discovery.novel.view.lastpage.LastPageContentView;

public class ContentHideListener implements Animation.AnimationListener {
    public final LastPageContentView view;

    public ContentHideListener(LastPageContentView lastPageContentView) {
        this.view = lastPageContentView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
