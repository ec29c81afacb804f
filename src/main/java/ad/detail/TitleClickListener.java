/*
 * Reports title clicks through AdViewManager's current callback, skipping when none is set. The
 * manager argument is unused.
 */
package ad.detail;

import android.view.View;

public class TitleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdViewManager.callback != null) {
            AdViewManager.callback.onTitleClick();
        }

    }

    public TitleClickListener(AdViewManager manager) {
    }
}
