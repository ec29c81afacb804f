/*
 * Full-screen focusable popup that hosts the pay preview and animates its panels away before
 * closing. dismiss does not close the window itself: with a listener set, which must be a
 * PayPreviewView, it starts exit animations and leaves closing to scheduleDismiss, while
 * dismissPopup closes at once.
 */
package pay.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.novel.act.BroadcastSender;
import novel.ui.NovelUtils;
import app.pay.BackKeyListener;

import com.example.novelaarmerge.R;

public class PayDialog extends PopupWindow implements View.OnClickListener {
    public PopupHost listener;
    public Context context;
    public View anchorView;
    public ViewGroup rootContainer;
    public final ViewGroup activityContainer;

    @SuppressLint("PrivateResource")
    public PayDialog(View v) {
        // -1 is MATCH_PARENT, so the popup fills the screen both ways.
        super(-1, -1);
        this.anchorView = v;
        Context context = v.getContext();
        this.context = context;
        context.getResources();
        // rootContainer is still null here, so the layout is inflated with no parent and not
        // attached; the field is set from the inflated tree just after.
        ViewGroup vg = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_pay_popup, this.rootContainer, false);
        vg.findViewById(R.id.top_view).setOnClickListener(this);
        this.rootContainer = (ViewGroup) vg.findViewById(R.id.container_root);
        this.activityContainer = (ViewGroup) vg.findViewById(R.id.pay_popup_activity_container);
        setContentView(vg);
        setTouchable(true);
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // ADJUST_RESIZE shrinks the content when the keyboard shows.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setBackgroundDrawable(new ColorDrawable(NovelUtils.getResourceColor(R.color.novel_transparent)));
        setOutsideTouchable(true);
        getContentView().setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Starts exit animations instead of closing; with no listener, only the anchor is notified
     * through BroadcastSender.onDismiss.
     */
    @Override // android.widget.PopupWindow
    public void dismiss() {
        BroadcastSender.onDismiss(this.anchorView);
        PopupHost popupHost = this.listener;
        if (popupHost != null) {
            PayPreviewView payPreviewView = (PayPreviewView) popupHost;
            BroadcastSender.onDismiss(payPreviewView.buyMutiChaptersView);
            View view = payPreviewView.discountInfoView;
            // With the discount panel visible in discount mode and a multi-chapter view present,
            // only its slide-right animation starts and the method returns before scheduleDismiss;
            // the half-buy check below returns the same way.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                payPreviewView.discountInfoView.startAnimation(payPreviewView.isDiscountShowing ? payPreviewView.slideOutToRightAnimation : payPreviewView.slideOutAnimation);
                if (payPreviewView.buyMutiChaptersView != null && payPreviewView.isDiscountShowing) {
                    return;
                }
            }
            View view2 = payPreviewView.halfBuyView;
            if (view2 != null) {
                view2.startAnimation(payPreviewView.isHalfBuyMode ? payPreviewView.slideOutToRightAnimation : payPreviewView.slideOutAnimation);
                if (payPreviewView.buyMutiChaptersView != null && payPreviewView.isHalfBuyMode) {
                    return;
                }
            }
            View view3 = payPreviewView.accountInfoView;
            if (view3 != null) {
                view3.startAnimation(payPreviewView.slideOutAnimation);
            }
            View view4 = payPreviewView.buyMutiChaptersView;
            if (view4 != null) {
                view4.startAnimation(payPreviewView.slideOutAnimation);

                // The VIP banner is released only when the multi-chapter view exists.
                final VipBanner vipBanner = payPreviewView.discountPopup;
                if (vipBanner != null) {
                    vipBanner.release();
                }
            }
            ViewGroup viewGroup = payPreviewView.contentContainer;
            if (viewGroup != null) {
                viewGroup.startAnimation(payPreviewView.fadeOutAnimation);
            }
            // The actual close is left to PayPreviewView.scheduleDismiss.
            payPreviewView.scheduleDismiss();
        }
    }

    /**
     * Closes the window at once, skipping the exit animations in dismiss.
     */
    public void dismissPopup() {
        super.dismiss();
    }


    public ViewGroup getRootContainer() {
        return this.rootContainer;
    }

    /**
     * A click on the top view takes the animated dismiss path.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dismiss();
    }
}
