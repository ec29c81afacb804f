/*
 * Starts a held animation on a held view. The constructor sets neither field, so callers assign
 * both, and detach clears the view so later starts do nothing.
 */
package app.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class AnimatedView {
    public View view;
    public Animation animation;

    public AnimatedView(Context context, ViewGroup parent) {

    }

    public synchronized void refresh() {
        startAnimation();
    }

    public synchronized void detach() {
        view = null;
    }

    public synchronized void startAnimation() {
        if (view != null) {
            Animation current = animation;
            // An animation whose hasStarted is already true is not started again, so repeated
            // refresh calls do not restart it.
            if (current != null && !current.hasStarted()) {
                view.startAnimation(animation);
            }
        }
    }
}
