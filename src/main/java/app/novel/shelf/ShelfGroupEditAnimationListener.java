package app.novel.shelf;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

/**
 * Drives the edit screen's entry animation frame by frame. Unless fromType is 1, it slides the
 * recycler view from offset pixels down to zero. It also feeds the same fraction to each attached
 * shelf item view.
 */
public class ShelfGroupEditAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int offset;
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupEditAnimationListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity, int i) {
        this.activity = novelShelfGroupEditActivity;
        this.offset = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        // The recycler view can be null, for example before it is set up, and then the frame is
        // skipped.
        if (NovelShelfGroupEditActivity.getRecyclerView(activity) == null) {
            return;
        }

        if (NovelShelfGroupEditActivity.getFromType(activity) != 1) {
            // Translation is (1 - fraction) * offset. With offset 300, fraction 0.25 gives 225,
            // and the value reaches 0 when the animation ends.
            NovelShelfGroupEditActivity.getRecyclerView(activity).setTranslationY((1.0F - fraction) * offset);
        }

        // Only attached children are updated. Items bound after this frame pick up progress only
        // on later frames.
        for (int i = 0; i < NovelShelfGroupEditActivity.getRecyclerView(activity).getChildCount(); i++) {
            View childView = NovelShelfGroupEditActivity.getRecyclerView(activity).getChildAt(i);
            if (childView instanceof AbsNovelBookShelfItemView) {
                ((AbsNovelBookShelfItemView) childView).setProgress2(fraction);
            }
        }
    }
}
