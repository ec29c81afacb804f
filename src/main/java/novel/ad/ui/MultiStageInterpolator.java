/*
 * Interpolator chosen by mode: modes 1 and 2 share one staged curve, and any other mode returns
 * the input unchanged.
 */
package novel.ad.ui;

import android.view.animation.Interpolator;

public class MultiStageInterpolator implements Interpolator {
    public int mode;

    public MultiStageInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float v) {
        // Stages: rise to about 0.1 by 0.3, hold 0.1 until 0.5, rise to 0.2 by 0.7, climb to 0.8
        // by 0.8, then 1.
        if ( mode == 1) {
            if (v < 0.3) {
                return v * 0.33f;
            } else if (v < 0.5) {
                return 0.1f;
            } else if (v < 0.7) {
                return v * 0.5f - 0.15f;
            } else if (v < 0.8) {
                return v * 6 - 4;
            } else {
                return 1;
            }
        } else if (mode == 2) {
            if (v < 0.3) {
                return v * 0.33f;
            } else if (v < 0.5) {
                return 0.1f;
            } else if (v < 0.7) {
                return v * 0.5f - 0.15f;
            } else if (v < 0.8) {
                return v *6 - 4;
            } else {
                return 1;
            }
        }else{
            return v;
        }
    }
}
