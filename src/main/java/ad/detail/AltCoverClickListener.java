/*
 * Forwards cover clicks to AdDetailController.statsTracker.onCoverClick when a tracker is set. The
 * constructor argument is not stored.
 */
package ad.detail;

import android.view.View;

public class AltCoverClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdDetailController.statsTracker != null) {
            AdDetailController.statsTracker.onCoverClick();
        }

    }

    public AltCoverClickListener(AdDetailController controller) {
    }
}
