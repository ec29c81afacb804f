package ad.listener;

import android.view.View;

import ad.view.AuthTipsView;
import novel.adauth.AdAuthPresenter;

/**
 * Tap on the ad-rights tips picture: closes the tips and goes on from the top screen.
 */
public class AuthImageClickListener implements View.OnClickListener {
    public final AuthTipsView view;

    public AuthImageClickListener(AuthTipsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // When the view has no presenter, the tap is ignored.
        AdAuthPresenter tips = AuthTipsView.getTips(view);
        if (tips != null) {
            tips.refreshWithActivity();
        }
    }
}
