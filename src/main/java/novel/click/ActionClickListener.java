/*
 * Click listener that calls confirm on the ad image view's action handler. When no handler is set,
 * the click does nothing.
 */
package novel.click;

import android.view.View;

import vendor.vendor.ad.banner.view.view.vendor.AdImageView;

public class ActionClickListener implements View.OnClickListener{

    public final AdImageView owner;

    public ActionClickListener(AdImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AdImageView.getActionHandler(owner) != null) {
            AdImageView.getActionHandler(owner).confirm();
        }
    }

}
