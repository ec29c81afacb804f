package sg;

import android.view.View;

import novel.stats.NovelUtils;

/**
 * Waits for the home dock's first layout: once the dock has its size, the view's top margin is set
 * to the dock's bottom edge (as HomeMarginAdjuster does when the dock is already laid out) and the
 * listener removes itself.
 */
public final class TopMarginLayoutListener implements View.OnLayoutChangeListener {
    public final View view;

    public TopMarginLayoutListener(View view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View dock, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout with a bottom at 0 or no height is skipped, and the listener keeps waiting.
        if (bottom == 0 || top == bottom) {
            return;
        }
        // Removed before the margin is set, so the margin change cannot trigger it again.
        dock.removeOnLayoutChangeListener(this);
        NovelUtils.setTopMargin(view, bottom);
    }
}
