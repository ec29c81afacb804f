/*
 * Gives touch feedback by dimming a view on press and restoring full opacity on any action other
 * than press or move. The dim alpha is 0.5 when night mode is active and 0.2 otherwise. It dims
 * the view given to the constructor or, if there is none, the touched view.
 */
package app.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import app.runtime.NightModeUtils;

public class TouchAlphaListener implements View.OnTouchListener {
    public View view;

    public TouchAlphaListener() {
    }

    public TouchAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view == null) {
                    v.setAlpha(NightModeUtils.isActive() ? 0.5f : 0.2f);
                    return false;
                }
                view.setAlpha(NightModeUtils.isActive() ? 0.5f : 0.2f);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move leaves the alpha as it is, so a drag keeps the pressed look until the
                // gesture ends.
                return false;
            default:
                if (view == null) {
                    v.setAlpha(1f);
                    return false;
                }
                view.setAlpha(1f);
                break;
        }
        // Every path returns false, so the touched view's own click handling still receives the
        // event.
        return false;
    }
}
