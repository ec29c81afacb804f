package app.ui.hooks;

import android.view.View;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

import app.novel.core.ui.SwipeBackActivity;

/**
 * Fades the shade, forwards slide events to the host's two extra listeners and tracks a parallax
 * offset.
 */
public class SlidingPanelListener implements NovelSlidingPaneLayout.PanelSlideListener {
    public final SwipeBackActivity host;
    public final int offset;

    public SlidingPanelListener(SwipeBackActivity swipeBackActivity, int rect_horizontal_pixels) {
        this.host = swipeBackActivity;
        this.offset = rect_horizontal_pixels;
    }

    public void onPanelSlide(View panel, float slideOffset) {
        View _shadeView = SwipeBackActivity.getPanelHolder(this.host).shadeView;
        if (_shadeView != null) {
            // Alpha falls as the panel opens; a slideOffset above 1 would go negative, so it is
            // clamped at 0.
            float _alpha = 1.0f - slideOffset;
            if (_alpha < 0.0f) {
                _alpha = 0.0f;
            }
            _shadeView.setAlpha(_alpha);
        }
        if (SwipeBackActivity.getFirstListener(this.host) != null) {
            ((SlidingPanelListener) SwipeBackActivity.getFirstListener(this.host)).onPanelSlide(panel, slideOffset);
        }
        if (SwipeBackActivity.getSecondListener(this.host) != null) {
            ((SlidingPanelListener) SwipeBackActivity.getSecondListener(this.host)).onPanelSlide(panel, slideOffset);
        }
        // Uses a quarter of the width as travel; e.g. offset 400 gives -100 at slide 0 and 0 at
        // slide 1.
        SwipeBackActivity.setSlideOffset(this.host, (((float) (this.offset >> 2)) * slideOffset) - ((float) (this.offset >> 2)));
    }

    public void onPanelOpened(View panel) {
        if (SwipeBackActivity.getFirstListener(this.host) != null) {
            ((SlidingPanelListener) SwipeBackActivity.getFirstListener(this.host)).onPanelOpened(panel);
        }
        if (SwipeBackActivity.getSecondListener(this.host) != null) {
            ((SlidingPanelListener) SwipeBackActivity.getSecondListener(this.host)).onPanelOpened(panel);
        }
        // Fully open means no parallax shift.
        SwipeBackActivity.setSlideOffset(this.host, 0.0f);
    }

    public void onPanelClosed(View panel) {
        if (SwipeBackActivity.getFirstListener(this.host) != null) {
            ((SlidingPanelListener) SwipeBackActivity.getFirstListener(this.host)).onPanelClosed(panel);
        }
        if (SwipeBackActivity.getSecondListener(this.host) != null) {
            ((SlidingPanelListener) SwipeBackActivity.getSecondListener(this.host)).onPanelClosed(panel);
        }
        // Closing the panel resets the offset, drops the shadow, then finishes the activity.
        SwipeBackActivity.setSlideOffset(this.host, 0.0f);
        NovelSlidingPaneLayout _slidingPane = SwipeBackActivity.getPanelHolder(this.host).slidingPane;
        if (_slidingPane != null) {
            _slidingPane.setShadowDrawable(null);
        }
        this.host.finish();
        // Passing 0, 0 disables the exit animation, since the slide already moved the screen off.
        this.host.overridePendingTransition(0, 0);
    }
}
