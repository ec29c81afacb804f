/*
 * Watches a scale source and tells its target only when the scale moves onto or off exactly 1.0,
 * updating the target's flag before calling updateScaleState.
 */
package pageview;

import scale.ScaleListener;
import scale.ScaleSource;

public class ScaleChangeCallback implements ScaleListener {
    public final ScaleTarget target;
    public final ScaleSource source;

    public ScaleChangeCallback(ScaleTarget target, ScaleSource source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void onScaleChanged() {
        // Exact float comparison: a scale of 0.999f counts as not full scale.
        boolean atFullScale = source.getScale() == 1.0f;
        if (atFullScale != target.atFullScale) {
            target.atFullScale = atFullScale;
            target.updateScaleState();
        }

    }
}
