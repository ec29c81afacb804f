/*
 * Applies a stored position to the detail activity's selection view, then invalidates the view so
 * it is redrawn with the new selection.
 */
package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * 设置详情页的选中位置并重绘
 */

public class TabSelectRunnable implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final int position;

    public TabSelectRunnable(DiscoveryNovelDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The selection is set before invalidate so the redraw shows it.
        DiscoveryNovelDetailActivity.getSelectionView(activity).setSelection(position);
        DiscoveryNovelDetailActivity.getSelectionView(activity).invalidate();
    }
}
