package novel.toast;

import android.view.View;

/**
 * Hands a tap on the toast's right area to the caller's callback.
 */
public final class ToastClickHandler implements View.OnClickListener {
    public final ToastClickCallback callback;

    public ToastClickHandler(ToastClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A handler made without a callback swallows the tap instead of throwing.
        if (callback != null) {
            callback.onClick();
        }
    }
}
