/*
 * Starts the exit animation on the shown toast view and hands itself to a ToastAnimationListener,
 * which uses anchorView and currentView for cleanup once the animation ends.
 */
package novel.toast;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;

import com.example.novelaarmerge.R;

public final class ToastExitTask implements Runnable {
    /**
     * anchorView is the toast view; currentView is the overlay taken from ToastUtils.currentToast
     * and may be null.
     */
    public final View anchorView;
    public final View currentView;

    public ToastExitTask(View anchor, View current) {
        this.anchorView = anchor;
        this.currentView = current;
    }

    public void run() {
        WeakReference<Context> weakAnchorViewThemeContext = new WeakReference(this.anchorView.getContext());
        // Without a context, neither the animation nor any cleanup is started.
        if (weakAnchorViewThemeContext.get() == null) {
            return;
        }
        Animation exitAnimation = AnimationUtils.loadAnimation((Context) weakAnchorViewThemeContext.get(), R.anim.novel_toast_exit);
        exitAnimation.setAnimationListener(new ToastAnimationListener(this));
        this.anchorView.startAnimation(exitAnimation);
    }
}
