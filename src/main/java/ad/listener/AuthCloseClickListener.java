/*
 * Each tap looks up the tips presenter of the held view and calls its refresh; when the view has
 * no presenter, the tap does nothing.
 */
package ad.listener;

import android.view.View;

import ad.view.AuthTipsView;
import novel.adauth.AdAuthPresenter;

/**
 * Tap on the ad-rights tips close button: closes the tips.
 */
public class AuthCloseClickListener implements View.OnClickListener {
    public final AuthTipsView view;

    public AuthCloseClickListener(AuthTipsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AdAuthPresenter tips = AuthTipsView.getTips(view);
        if (tips != null) {
            tips.refresh();
        }
    }
}
