package vendor.vendor.ui.base.page.activity;

import android.os.Bundle;

import app.activity3.SlidingActivity;

/**
 * Base of the SDK's dialog-hosting pages: tells the page whether its own set-up went through.
 */
public class LineLayout extends SlidingActivity {
    public boolean ready;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If super.onCreate already called finish(), ready stays false and subclasses should build
        // no content.
        ready = !isFinishing();
    }

    /** Whether the base finished its own set-up and the page may show its content. */
    public boolean isReady() {
        return ready;
    }
}
