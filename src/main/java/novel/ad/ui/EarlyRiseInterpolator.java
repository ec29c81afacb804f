/*
 * Rises as 3.3 times the input until 0.3, reaching about 0.99, then holds at 1.
 */
package novel.ad.ui;

import android.view.animation.Interpolator;

public class EarlyRiseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float v) {
        if (v < 0.3) {
            return v * 3.3f;
        } else {
            return 1;
        }
    }
}
