/*
 * One-shot pre-draw hook that derives the arc view's arc height and start Y from its measured
 * size, then lets the frame draw.
 */
package novel.ad.ui;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.discovery.novel.video.view.NovelArcBackgroundView;

public class ArcBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final NovelArcBackgroundView arcView;

    public ArcBackgroundPreDrawListener(NovelArcBackgroundView arcView) {
        this.arcView = arcView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so it runs once even when the size check returns early.
        arcView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (arcView.getWidth() <= 0 || arcView.getHeight() <= 0) {
            return true;
        }
        if (arcView.arc != 0) {
            arcView.arcHeight = arcView.arc;
        }
        // A ratio overrides a fixed arc: height 200 with arcDegree 0.2 gives 40; with neither set
        // and arcHeight still 0, the 10% fallback gives 20.
        if (arcView.arcDegree != -1.0f) {
            arcView.arcHeight = (int) (arcView.getHeight() * arcView.arcDegree);
        }
        if (arcView.arcHeight == 0) {
            arcView.arcHeight = (int) (arcView.getHeight() * 0.1f);
        }
        if (arcView.startY == 0) {
            arcView.startY = 500;
        }
        return true;
    }
}
