/*
 * Asks whether a given view can still scroll up or down.
 */
package refresh.callback;

import android.view.View;

public interface ScrollChecker {
    boolean canChildScrollUp(View view);
    boolean canChildScrollDown(View view);
}
