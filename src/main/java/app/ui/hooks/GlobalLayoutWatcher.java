/*
 * Watches global layout passes to detect the soft keyboard opening or closing. Each pass reads the
 * root view's visible frame into a Rect stored on the keyboard host and compares its height with
 * the height from the previous pass. A shrink beyond the KeyboardUtils threshold reports the
 * keyboard as visible, and a growth beyond it reports the keyboard as hidden. The new height is
 * then stored for the next pass.
 */
package app.ui.hooks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.novel.core.ui.KeyboardHost;
import keyboard.KeyboardUtils;

public class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHost owner;
    public final View rootView;

    public GlobalLayoutWatcher(KeyboardHost keyboardHost, View view) {
        this.owner = keyboardHost;
        this.rootView = view;
    }

    @Override
    public void onGlobalLayout() {
        if (KeyboardHost.getWindowRect(this.owner) == null) {
            KeyboardHost.setWindowRect(this.owner, new Rect());
        }
        this.rootView.getWindowVisibleDisplayFrame(KeyboardHost.getWindowRect(this.owner));
        // Despite its name, this holds the visible frame's height, not its bottom edge.
        int bottom = KeyboardHost.getWindowRect(this.owner).height();
        // A large change of the visible height means the soft keyboard was shown or hidden.
        if (KeyboardHost.getLastHeight(this.owner) > 0 && bottom != KeyboardHost.getLastHeight(this.owner)) {
            // With a last height of 1000, a threshold of 200 and a new height of 1800, the growth
            // of 800 exceeds 200, so the keyboard is reported hidden.
            if (bottom > KeyboardHost.getLastHeight(this.owner) && bottom - KeyboardHost.getLastHeight(this.owner) > KeyboardUtils.getThreshold()) {
                this.owner.setKeyboardVisible(false);
            } else if (bottom < KeyboardHost.getLastHeight(this.owner) && KeyboardHost.getLastHeight(this.owner) - bottom > KeyboardUtils.getThreshold()) {
                this.owner.setKeyboardVisible(true);
            }
        }
        // The height is stored on every pass, including the first, where a last height of 0 skips
        // the comparison. Each comparison is therefore against the previous layout only.
        KeyboardHost.setLastHeight(this.owner, bottom);
    }
}
