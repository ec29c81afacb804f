/*
 * Host view contract: container layout, title, hidden, loading and fullscreen flags.
 */
package app.jsbridge;

import android.widget.LinearLayout;

public interface ViewHost {
    LinearLayout getContainer();
    boolean isHidden();
    boolean isLoading();
    String getTitle();
    boolean isFullscreen();

}
