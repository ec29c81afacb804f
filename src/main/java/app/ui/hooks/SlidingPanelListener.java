/*
 * Installed on the sliding pane of a SlidingActivity. Each callback first forwards the event to
 * the host's right listener and then to its left listener, when they are set. It then updates the
 * host's parallax offset through updateOffsetOf. Sliding fades the shade view. Opening resets the
 * offset to zero. Closing resets it too, removes the pane's shadow, and finishes the activity
 * without an exit animation.
 */
package app.ui.hooks;

import android.view.View;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

import app.activity3.SlidingActivity;

/**
 * Fades the shade, forwards slide events to the host's right and left panel listeners and tracks a parallax
 * offset.
 */
public class SlidingPanelListener implements NovelSlidingPaneLayout.PanelSlideListener {
    public final SlidingActivity host;
    public final int offset;

    public SlidingPanelListener(SlidingActivity swipeBackActivity, int rect_horizontal_pixels) {
        this.host = swipeBackActivity;
        this.offset = rect_horizontal_pixels;
    }

    public void onPanelSlide(View panel, float slideOffset) {
        View _shadeView = SlidingActivity.getSlidingHelper(this.host).shadeView;
        if (_shadeView != null) {
            // The shade fades as the pane slides: an offset of 0.3 gives alpha 0.7, and offsets
            // above 1 are clamped to 0.
            float _alpha = 1.0f - slideOffset;
            if (_alpha < 0.0f) {
                _alpha = 0.0f;
            }
            _shadeView.setAlpha(_alpha);
        }
        if (SlidingActivity.getRightPanelListener(this.host) != null) {
            ((SlidingPanelListener) SlidingActivity.getRightPanelListener(this.host)).onPanelSlide(panel, slideOffset);
        }
        if (SlidingActivity.getLeftPanelListener(this.host) != null) {
            ((SlidingPanelListener) SlidingActivity.getLeftPanelListener(this.host)).onPanelSlide(panel, slideOffset);
        }
        // offset >> 2 is a quarter of the pixel width, rounded down. With an offset of 1080 that
        // is 270, so slideOffset 0 gives -270, 0.5 gives -135 and 1 gives 0.
        SlidingActivity.updateOffsetOf(this.host, (((float) (this.offset >> 2)) * slideOffset) - ((float) (this.offset >> 2)));
    }

    public void onPanelOpened(View panel) {
        if (SlidingActivity.getRightPanelListener(this.host) != null) {
            ((SlidingPanelListener) SlidingActivity.getRightPanelListener(this.host)).onPanelOpened(panel);
        }
        if (SlidingActivity.getLeftPanelListener(this.host) != null) {
            ((SlidingPanelListener) SlidingActivity.getLeftPanelListener(this.host)).onPanelOpened(panel);
        }
        // A fully opened pane puts the parallax offset back at rest, whatever the last slide value
        // was.
        SlidingActivity.updateOffsetOf(this.host, 0.0f);
    }

    public void onPanelClosed(View panel) {
        if (SlidingActivity.getRightPanelListener(this.host) != null) {
            ((SlidingPanelListener) SlidingActivity.getRightPanelListener(this.host)).onPanelClosed(panel);
        }
        if (SlidingActivity.getLeftPanelListener(this.host) != null) {
            ((SlidingPanelListener) SlidingActivity.getLeftPanelListener(this.host)).onPanelClosed(panel);
        }
        SlidingActivity.updateOffsetOf(this.host, 0.0f);
        NovelSlidingPaneLayout _slidingPane = SlidingActivity.getSlidingHelper(this.host).slidingPane;
        if (_slidingPane != null) {
            // The shadow is removed before finishing, so it is not drawn while the activity
            // closes.
            _slidingPane.setShadowDrawable(null);
        }
        this.host.finish();
        // Called right after finish, a transition of 0 and 0 suppresses the default exit
        // animation, because the slide itself already moved the page away.
        this.host.overridePendingTransition(0, 0);
    }
}
