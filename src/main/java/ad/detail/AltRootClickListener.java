/*
 * Forwards root-layout clicks to AdDetailController.statsTracker.onAdClick when a tracker is set.
 * The constructor argument is not stored.
 */
package ad.detail;

import android.view.View;

public class AltRootClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdDetailController.statsTracker != null) {
            AdDetailController.statsTracker.onAdClick();
        }

    }

    public AltRootClickListener(AdDetailController controller) {
    }
}
