/*
 * Runnable that sets the top margin of a view on the novel home screen so the view starts where
 * the dock view ends. It acts only while the margin is still 0. On the person tab the margin is
 * the status bar height; on other tabs it is the dock's bottom edge. If the dock has no size yet,
 * a TopMarginLayoutListener applies the margin later, and with no dock the margin is left alone.
 * Outside NovelHomeActivity the margin is set to 0.
 */
package sg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.util.ScreenUtils;
import novel.stats.NovelUtils;

public final class HomeMarginAdjuster implements Runnable {
    public final View view;

    public HomeMarginAdjuster(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (NovelUtils.getMarginParams(this.view).topMargin == 0) {
            Context context = this.view.getContext();
            int padding = 0;
            boolean statusFlag = false;
            if (context instanceof NovelHomeActivity) {
                int statusBarHeight;
                NovelHomeActivity activity = (NovelHomeActivity) context;
                String currentTab = activity.getCurrentTab();
                if (!TextUtils.isEmpty(currentTab) && "person".equals(currentTab)) {
                    if (this.view.getContext() instanceof NovelHomeActivity) {
                        NovelUtils.setTopMargin(this.view, ScreenUtils.getStatusBarHeight());
                    }
                    return;
                }
                View dockContainer = activity.getDockView();
                if (dockContainer == null) {
                    return;
                }
                // A dock whose top equals its bottom has zero height, so it is treated like a
                // bottom of 0 and the margin is deferred.
                if (dockContainer.getTop() == dockContainer.getBottom()) {
                    statusFlag = true;
                }
                if (statusFlag) {
                    statusBarHeight = 0;
                } else {
                    statusBarHeight = dockContainer.getBottom();
                }
                if (statusBarHeight == 0) {
                    // Not laid out yet: apply the margin once the dock view has its size.
                    dockContainer.addOnLayoutChangeListener(new TopMarginLayoutListener(this.view));
                    return;
                }
                padding = statusBarHeight;
            }
            NovelUtils.setTopMargin(this.view, padding);
        }
    }
}
