/*
 * Animation listener with the same three outcomes as PrimaryAnimEndListener, checked in the same
 * order. The difference is that its fallback closes only the half-buy view and leaves the pay view
 * open.
 */
package app.pay;

import android.view.View;
import android.view.animation.Animation;

import pay.preview.PayPreviewView;

public class SecondaryAnimEndListener implements Animation.AnimationListener {

    public final PayPreviewView owner;

    public SecondaryAnimEndListener(PayPreviewView payView) {
        owner = payView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Case one is context visible with parentContainer true: the hint replaces context and
        // nothing else changes.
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
            // Case two runs only when case one did not match: the hint is shown, cell4SelfLeftText
            // is hidden and discountSumBean is cleared.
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

            if (owner.contentContainer != null) {
                owner.contentContainer.setVisibility(View.GONE);
            }

            if (owner.cell4SelfLeftText != null) {
                owner.cell4SelfLeftText.setVisibility(View.GONE);
            }
            // There is no hidePayView call here, so after this fallback the pay view keeps
            // whatever visibility it had.
            owner.hideHalfBuyView();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
