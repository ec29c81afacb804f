/*
 * Reports detail-button clicks through AdViewManager's current callback, if one is set. The
 * manager passed in is not kept.
 */
package ad.detail;

import android.view.View;

public class DetailBtnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AdViewManager.callback != null) {
            AdViewManager.callback.reportDetailClick();
        }

    }

    public DetailBtnClickListener(AdViewManager manager) {
    }
}
