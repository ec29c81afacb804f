package novel.sdk.common.ui.shelf.activity;

import android.os.Bundle;

import app.activity3.SlidingActivity;

/**
 * Base of the shelf's menu-like pages: names the page's title and menu style, and follows night
 * mode through the sliding base activity.
 */
public class NovelMenuActivity extends SlidingActivity {
    public boolean ready;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is read after super.onCreate, so the base's set-up comes first; a null title
        // keeps the current one.
        String title = getPageTitle();
        if (title != null) {
            setTitle(title);
        }
        // false when the base already finished the page during super.onCreate; subclasses should
        // check isReady before building views.
        ready = !isFinishing();
    }

    /** Whether the base finished its own set-up and the page may build its views. */
    public boolean isReady() {
        return ready;
    }

    public int getMenuStyle() {
        // 0 unless a subclass overrides it.
        return 0;
    }

    public String getPageTitle() {
        return null;
    }
}
