/*
 * Reports a detail-button click to the shared stats tracker and does nothing when none is set.
 */
package ad.detail;

import android.view.View;

public class DetailClickListener implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    if (AdDetailController.statsTracker != null) {
      AdDetailController.statsTracker.reportDetailClick();
    }
  }

  public DetailClickListener(AdDetailController controller) {
  }
}
