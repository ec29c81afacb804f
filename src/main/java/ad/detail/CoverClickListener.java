/*
 * Forwards cover clicks to AdViewManager's current static callback, read at click time. The
 * constructor's manager is ignored.
 */
package ad.detail;

import android.view.View;

public class CoverClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdViewManager.callback != null) {
            AdViewManager.callback.onCoverClick();
        }

    }

    public CoverClickListener(AdViewManager manager) {
    }
}
