/*
 * Reports root-layout clicks as ad clicks through AdViewManager's current callback. The manager
 * argument goes unused.
 */
package ad.detail;

import android.view.View;

public class RootClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdViewManager.callback != null) {
            AdViewManager.callback.onAdClick();
        }

    }

    public RootClickListener(AdViewManager manager) {
    }
}
