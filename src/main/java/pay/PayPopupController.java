/*
 * Owns the pay popup. show builds or reuses a PayMenuPopup, anchors it to the current activity's
 * content view and slides its PayContainerView up from the bottom. dismiss slides the container
 * down, hides its loading state and schedules DialogDismissTask 200 ms later. bindContentView
 * refreshes the anchor, popup and container fields on every show. dismiss only animates a
 * container that an earlier show has bound.
 */
package pay;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.example.novelaarmerge.R;

import popup.PopupActions;

public class PayPopupController implements PopupActions {

    public View anchorView;

    public PayContainerView containerView;

    public PayMenuPopup popup;

    public Animation showAnimation;

    public Animation hideAnimation;

    public PayPopupController(Activity activity) {
        // Both animations move the panel by one full height of itself. Show goes from 1.0 to 0.0
        // of its own height over 300 ms, rising from below; hide goes from 0.0 to 1.0 over 200 ms.
        this.showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.showAnimation.setDuration(300L);
        this.hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        this.hideAnimation.setDuration(200L);
    }

    @Override
    public void show() {
        // Any exception while binding or showing is printed and not rethrown.
        try {
            bindContentView();
            // Binding runs even when the popup is already showing, so the container gets fresh pay
            // data on each call. The popup is shown and animated only when it is not showing yet.
            if (!(this.popup != null ? this.popup.isShowing() : false)) {
                if (this.popup != null) {
                    // 80 = Gravity.BOTTOM
                    this.popup.showAtLocation(this.anchorView, 80, 0, 0);
                }
                if (this.containerView != null) {
                    this.containerView.startAnimation(this.showAnimation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isShowing() {
        if (this.popup != null) {
            return this.popup.isShowing();
        }
        return false;
    }

    /**
     * The popup is created once and reused. The anchor, the container lookup, bindPayData and the
     * click listener are redone on every call.
     */
    public void bindContentView() {
        this.anchorView = host.AppHost.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (this.popup == null) {
            this.popup = new PayMenuPopup(this, this.anchorView);
        }
        this.containerView = (PayContainerView) this.popup.getContentView().findViewById(R.id.tts_pay_pcv_container);
        if (this.containerView != null) {
            this.containerView.bindPayData(this.anchorView);
            this.containerView.setOnClickListener(new DialogDismissClickListener(this));
        }
    }

    @Override
    public void dismiss() {
        if (this.containerView != null) {
            this.containerView.startAnimation(this.hideAnimation);
            this.containerView.hideLoading();
        }
        // The 200 ms delay equals the hide animation's duration, so the slide-out finishes before
        // the dismiss task runs.
        novel.stats.NovelUtils.postToMainThread(new DialogDismissTask(this), 200L);
    }
}
