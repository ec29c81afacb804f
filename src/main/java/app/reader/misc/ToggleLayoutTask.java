/*
 * Runs after the thanks layout has been laid out and uses its real height to choose a path. It
 * either discards the thanks view and bitmap, or shows the layout and schedules a render.
 */
package app.reader.misc;

import android.view.View;
import android.widget.RelativeLayout;

public class ToggleLayoutTask implements Runnable {
    
    private final ShowThanksTask task;
    private final RelativeLayout layout;
    
    public ToggleLayoutTask(ShowThanksTask task, RelativeLayout layout) {
        this.task = task;
        this.layout = layout;
    }
    
    @Override
    public void run() {
        // 检查是否放得下，如果放不下则移除并隐藏
        if (!task.owner.checkOverflow(task.height, layout.getHeight())) {
            task.owner.setThanksView(null);
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
            task.owner.setBitmap(null);
            return;
        }
        // The layout is shown only when the show request allowed it and a bitmap is pending, e.g.
        // after invalidateBitmap; otherwise it is GONE, though the render is still scheduled.
        layout.setVisibility(task.visible && task.owner.isBitmapPending() ? View.VISIBLE : View.GONE);
        task.owner.scheduleShow(0);
    }
}
