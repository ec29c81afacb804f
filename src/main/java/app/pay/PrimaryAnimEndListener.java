/*
 * Animation listener that picks one of three outcomes on its PayPreviewView when an animation
 * ends. The first matching case wins. The first case is a visible context view with
 * parentContainer set, the second a visible cell4SelfLeftText with cell4SelfRightText set, and
 * otherwise everything is hidden and the pay and half-buy views are closed.
 */
package app.pay;

import android.view.View;
import android.view.animation.Animation;

import pay.preview.PayPreviewView;

public class PrimaryAnimEndListener implements Animation.AnimationListener {

    public final PayPreviewView owner;

    public PrimaryAnimEndListener(PayPreviewView payView) {
        owner = payView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.context != null
                && owner.context.getVisibility() == View.VISIBLE
                && owner.parentContainer) {
            if (owner.buyMutiHintView != null) {
                owner.buyMutiHintView.setVisibility(View.VISIBLE);
            }

            if (owner.context != null) {
                owner.context.setVisibility(View.GONE);
            }
        } else if (owner.cell4SelfLeftText != null
                && owner.cell4SelfLeftText.getVisibility() == View.VISIBLE
                && owner.cell4SelfRightText) {
            // Shows the hint in place of cell4SelfLeftText and resets discountSumBean to false.
            if (owner.buyMutiHintView != null) {
                owner.buyMutiHintView.setVisibility(View.VISIBLE);
            }
            if (null != owner.cell4SelfLeftText) {
                owner.cell4SelfLeftText.setVisibility(View.GONE);
            }

            owner.discountSumBean = false;
        } else {
            if (owner.context != null) {
                owner.context.setVisibility(View.GONE);
            }

            // Hidden only in this fallback; the first two cases leave contentContainer as it was.
            if (owner.contentContainer != null) {
                owner.contentContainer.setVisibility(View.GONE);
            }

            if (owner.cell4SelfLeftText != null) {
                owner.cell4SelfLeftText.setVisibility(View.GONE);
            }

            // Unlike SecondaryAnimEndListener, this fallback also calls hidePayView, before
            // hideHalfBuyView.
            owner.hidePayView();
            owner.hideHalfBuyView();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
