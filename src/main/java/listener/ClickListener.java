package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click within MIN_INTERVAL ms, so a double tap opens one
 * screen; subclasses handle the click in onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        // Boot clock, so a change of the wall clock cannot block or let through clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        // Only accepted clicks restart the 500 ms window.
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
