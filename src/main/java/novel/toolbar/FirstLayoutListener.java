/*
 * Reacts once to a global layout pass: if the delegate's toolbar exists and is visible, it hides
 * the host view's first left view. The done flag turns every later callback into an immediate
 * return, because the listener does not remove itself from the observer.
 */
package novel.toolbar;

import android.view.View;
import android.view.ViewTreeObserver;

import host.AppHost;

public final class FirstLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean done;
    public ToolbarDelegate owner;

    public FirstLayoutListener(ToolbarDelegate delegate) {
        this.owner = delegate;
    }

    @Override
    public void onGlobalLayout() {
        final ToolbarDelegate delegate = owner;
        if (done) {
            return;
        }
        if (ToolbarUtils.getToolbar(delegate) != null) {
            // The host's first left view is hidden only while the toolbar
            // shows.
            if (ToolbarUtils.getToolbar(delegate).getVisibility() == View.VISIBLE) {
                if (AppHost.getHostView(delegate) != null) {
                    AppHost.getHostView(delegate).setLeftFirstViewVisibility(false);
                } else {
                    AppHost.getHostView(delegate);
                }
            }
        } else {
            ToolbarUtils.getToolbar(delegate);
        }
        // Set even when no toolbar was found, so a toolbar added later is never checked.
        done = true;
    }
}
