/*
 * Finishes an animated hide by closing the popup window for real once the exit animation ends. If
 * the popup's context is an Activity that is finishing, it does nothing. For any other context, or
 * an Activity still running, the window closes and a current menu other than menuView is set to
 * GONE.
 */
package novel.menu.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

public class MenuAnimatorEndListener extends AnimatorListenerAdapter {
    public final BaseMenuPopup popup;

    public MenuAnimatorEndListener(BaseMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Context context = popup.context;
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            BaseMenuPopup.callSuperDismiss(this.popup);

            BaseMenuView view = BaseMenuPopup.getCurrentMenu(this.popup);
            if (view != this.popup.menuView) {
                BaseMenuPopup.getCurrentMenu(this.popup).setVisibility(View.GONE);
            }
        }
    }
}
