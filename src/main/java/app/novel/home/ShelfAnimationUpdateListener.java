package app.novel.home;

import android.animation.ValueAnimator;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

/**
 * The shelf edit screen's entry animation (a fraction from 0 to 1): the top bar slides down from
 * above, the delete area up from below, and the list moves from where the shelf showed it (deltaY
 * below its place) into place.
 */
public class ShelfAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelShelfEditActivity activity;
    public final int deltaY;

    public ShelfAnimationUpdateListener(NovelShelfEditActivity activity, int deltaY) {
        this.activity = activity;
        this.deltaY = deltaY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects a float animator; any other value type fails this cast.
        float fraction = (Float) animation.getAnimatedValue();
        // rest runs from 1 to 0. At fraction 0.25 the top bar sits at -0.75 × its height and the
        // list at 0.75 × deltaY.
        float rest = 1f - fraction;
        // Each view is checked for null, since it may not exist yet.
        if (NovelShelfEditActivity.getTopBar(activity) != null) {
            NovelShelfEditActivity.getTopBar(activity).setTranslationY(-NovelShelfEditActivity.getTopHeight(activity) * rest);
        }
        if (NovelShelfEditActivity.getDeleteAreaView(activity) != null) {
            NovelShelfEditActivity.getDeleteAreaView(activity).setTranslationY(NovelShelfEditActivity.getBottomHeight(activity) * rest);
        }
        if (NovelShelfEditActivity.getRecyclerView(activity) != null) {
            NovelShelfEditActivity.getRecyclerView(activity).setTranslationY(deltaY * rest);
        }
    }
}
