/*
 * Places the shared thanks view into the reader's thanks layout on the UI thread and starts its
 * rendering. Through the owner it inflates and restyles the view and positions the layout for the
 * page. It then either keeps the current placement or re-adds the view. A re-added view is left
 * INVISIBLE and is checked by a posted ToggleLayoutTask, which reads owner, height and visible
 * from this task.
 */
package app.reader.misc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reader.data.AdDelegateHolder;
import reader.layout.PathUtils;
import reader.text.view.PageItem;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 展示任务，在 UI 线程执行
 * 
 */
public class ShowThanksTask implements Runnable {
    
    final ThanksTailManager owner;
    private final FBReader reader;
    private final PageItem page;
    final int height;
    private final int topMargin;
    final boolean visible;
    
    public ShowThanksTask(ThanksTailManager owner, FBReader reader, PageItem page,
                         int height, int topMargin, boolean visible) {
        this.owner = owner;
        this.reader = reader;
        this.page = page;
        this.height = height;
        this.topMargin = topMargin;
        this.visible = visible;
    }
    
    @Override
    public void run() {
        String thanksText = owner.loadThanksText();
        // With no saved thanks text for this book there is nothing to show, so no view is built.
        if (TextUtils.isEmpty(thanksText)) {
            return;
        }
        
        RelativeLayout layout = reader.getThanksLayout();
        if (layout == null)  {
            return;
        }
        
        // inflateView can itself leave the view null, which is why a separate null check follows.
        if (owner.getThanksView() == null) {
            owner.inflateView();
        }
        
        if (owner.getThanksView() != null) {
            // 重新应用样式，确保展示时主题正确
            owner.applyTextStyle();
        }
        
        if (layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // Aligns the layout's top with the page's top margin.
            layoutParams.setMargins(0, PathUtils.getTopMargin(page), 0, 0);
            layout.setLayoutParams(layoutParams);
        }

        // Fast path: the view is already the layout's only child and is shown, and checkOverflow
        // accepts the height, so only a missing bitmap is rendered and nothing is re-added.
        if (layout.getChildCount() == 1
                && layout.getChildAt(0) == owner.getThanksView()
                && layout.getVisibility() == View.VISIBLE
                && owner.checkOverflow(height, layout.getHeight())) { // 放的下
            if (owner.getBitmap() == null) {
                owner.scheduleShow(0);
            }
            return;
        }
        
        if (owner.getThanksView() == null) {
            return;
        }
        
        // A view can have only one parent, and addView would throw if the view were still attached
        // elsewhere.
        if (owner.getThanksView().getParent() != null) {
            ((ViewGroup) owner.getThanksView().getParent()).removeView(owner.getThanksView());
        }
        layout.removeAllViews();
        layout.addView(owner.getThanksView());
        
        if (owner.getContainerView() != null && owner.getContainerView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.getContainerView().getLayoutParams();
            // topMargin comes from showThanks and is derived from the tracked TextLine position.
            layoutParams.setMargins(0, topMargin, 0, 0);
            owner.getContainerView().setLayoutParams(layoutParams);
        }
        
        // INVISIBLE lets the view be measured and laid out without being seen. ToggleLayoutTask
        // runs after that pass and uses the real height to decide between showing the layout and
        // GONE.
        layout.setVisibility(View.INVISIBLE);
        layout.post(new ToggleLayoutTask(this, layout));
        
        if (layout.getVisibility() == View.VISIBLE) {
            AdDelegateHolder.reportStat("novel", "show", "thankful", "lastpage", "");
        }
    }
}
