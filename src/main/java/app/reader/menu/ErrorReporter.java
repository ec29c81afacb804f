package app.reader.menu;

import android.view.View;

/**
 * Posted by the footer painter (app/voice/ScrollAnimator) after it drew the footer: the host's
 * bottom bar is shown under the page when the footer's progress is known, hidden otherwise.
 */
public class ErrorReporter implements Runnable {
    public final BottomBarHolder holder;
    public final boolean show;

    public ErrorReporter(BottomBarHolder holder, boolean show) {
        this.holder = holder;
        this.show = show;
    }

    @Override
    public void run() {
        // With no container yet, the posted run does nothing.
        if (holder.container == null) {
            return;
        }
        if (show) {
            holder.container.setVisibility(View.VISIBLE);
            // The bottom view is attached only when showing. Hiding just sets GONE and leaves it
            // attached.
            holder.attachBottomView();
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }
}
