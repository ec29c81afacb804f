package sliding;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

/**
 * Puts a screen's window content into a sliding pane, so that a swipe moves it aside over a
 * darkened shade and closes the screen.
 */
public class SlidingPaneHelper {
    /** Dark layer behind the sliding content; its alpha falls as the pane opens. */
    public View shadeView;
    public NovelSlidingPaneLayout slidingPane;
    public SlideConfig slideConfig;

    /**
     * Moves the decor view's content into a new sliding pane: the shade is the pane's first
     * (side) child and the content its second (sliding) child.
     */
    public void attach(Activity activity, View contentView) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        slidingPane = new NovelCustomNovelSlidingPanelLayout(activity);
        FrameLayout side = new FrameLayout(activity);
        shadeView = new View(activity);
        shadeView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        side.addView(shadeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPane.addView(side, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPane.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(slidingPane, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSlidable(boolean slidable) {
        if (slidingPane instanceof NovelCustomNovelSlidingPanelLayout) {
            ((NovelCustomNovelSlidingPanelLayout) slidingPane).setCanSlidable(slidable);
        }
    }

    public void setSlideConfig(SlideConfig slideConfig) {
        this.slideConfig = slideConfig;
    }
}
