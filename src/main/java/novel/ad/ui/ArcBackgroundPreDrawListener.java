package novel.ad.ui;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.discovery.novel.video.view.NovelArcBackgroundView;

/**
 * Computes arc settings once, just before the first draw, when the size is known.
 */
public class ArcBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final NovelArcBackgroundView arcView;

    public ArcBackgroundPreDrawListener(NovelArcBackgroundView arcView) {
        this.arcView = arcView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so this runs only once; a zero-size view is not retried later.
        arcView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (arcView.getWidth() <= 0 || arcView.getHeight() <= 0) {
            return true;
        }
        if (NovelArcBackgroundView.getArc(arcView) != 0) {
            NovelArcBackgroundView.setArcHeight(arcView, NovelArcBackgroundView.getArc(arcView));
        }
        // Applied after the fixed arc, so a set degree wins. For example, height 200 with degree
        // 0.2 gives 40.
        if (NovelArcBackgroundView.getArcDegree(arcView) != -1.0f) {
            NovelArcBackgroundView.setArcHeight(arcView, (int) (arcView.getHeight() * NovelArcBackgroundView.getArcDegree(arcView)));
        }
        // Fallback is 10% of the height, so 200 gives 20.
        if (NovelArcBackgroundView.getArcHeight(arcView) == 0) {
            NovelArcBackgroundView.setArcHeight(arcView, (int) (arcView.getHeight() * 0.1f));
        }
        if (NovelArcBackgroundView.getStartY(arcView) == 0) {
            NovelArcBackgroundView.setStartY(arcView, 500);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
