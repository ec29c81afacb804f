/*
 * Adds a toast to its container on the container's message queue: first an optional full-size
 * clickable overlay, then the toast view with its enter animation. It replaces the overlay and
 * toast view that ToastUtils last recorded, then records the new ones in currentToast and
 * toastViewRef for the dismiss path to find. ToastUtils.showAnimatedToast builds and posts it.
 */
package novel.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.novel.ui.toast.ToastBuilder;

public final class ToastShowTask implements Runnable {
    public final View container;
    public final Context context;
    public final View toastView;
    public final Animation animation;
    public final FrameLayout.LayoutParams params;

    public ToastShowTask(View view, Context context, View view2, FrameLayout.LayoutParams layoutParams, Animation animation) {
        this.container = view;
        this.context = context;
        this.toastView = view2;
        this.params = layoutParams;
        this.animation = animation;
    }

    public void run() {
        // overlayEnabled is written by showHighlightToast.
        if (ToastUtils.overlayEnabled && this.container != null) {
            // The previous overlay is detached first, so a repeated show does not stack overlays.
            if (ToastUtils.currentToast != null && (ToastUtils.currentToast.getParent() instanceof ViewGroup)) {
                ((ViewGroup) ToastUtils.currentToast.getParent()).removeView(ToastUtils.currentToast);
            }
            // A finishing activity gets no new views.
            if ((this.context instanceof Activity) && ((Activity) this.context).isFinishing()) {
                return;
            }
            // Full-size clickable layer that sits under the toast and catches touches
            View toast = new FrameLayout(this.context);
            toast.setClickable(true);
            // MATCH_PARENT in both directions, so the overlay covers the whole container
            // below the top margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ToastBuilder.getTopMargin(this.context);
            if (this.container instanceof ViewGroup) {
                ((ViewGroup) this.container).addView(toast, layoutParams);
                // Recorded so the dismiss path can pass it to ToastExitTask as currentView.
                ToastUtils.currentToast = toast;
            }
        }
        // The previous toast view, if still alive and attached, is detached before the new one is
        // added.
        WeakReference<View> toastViewRef = ToastUtils.toastViewRef;
        if (toastViewRef != null) {
            View view = toastViewRef.get();
            if (view != null && (view.getParent() instanceof ViewGroup)) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        if ((this.context instanceof Activity) && ((Activity) this.context).isFinishing()) {
            return;
        }
        ((ViewGroup) this.container).addView(this.toastView, this.params);
        this.toastView.startAnimation(this.animation);
        // Held weakly, so the static field alone does not keep the view alive; dismissToast reads
        // it back.
        ToastUtils.toastViewRef = new WeakReference<>(this.toastView);
    }
}
