/*
 * Callbacks that ScrollAnimator needs; post, removeCallbacks and getContext match View's
 * signatures, so a View can implement this interface.
 */
package scroll;

import android.content.Context;

public interface ScrollHost {

    void onScrollChanged(int startHorX, int startVerY, int currentHorX, int currentVerY);

    void onScrollFinished();

    boolean removeCallbacks(Runnable action);

    boolean post(Runnable action);

    Context getContext();
}
