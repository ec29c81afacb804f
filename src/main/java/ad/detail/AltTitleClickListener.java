/*
 * Forwards title clicks to AdDetailController.statsTracker.onTitleClick when a tracker is set. The
 * constructor argument is not stored.
 */
package ad.detail;

import android.view.View;

public class AltTitleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdDetailController.statsTracker != null) {
            AdDetailController.statsTracker.onTitleClick();
        }

    }

    public AltTitleClickListener(AdDetailController controller) {
    }
}
