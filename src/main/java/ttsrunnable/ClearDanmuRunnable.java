package ttsrunnable;

import app.novel.browser2.NovelAppHelper;
import novel.novel.reader.ui.danmu.widget.widget.DanmuManager;

/**
 * Clears the comments (danmu) shown over the page.
 */
public class ClearDanmuRunnable implements Runnable {
    @Override
    public void run() {
        // The manager is taken through the application context, not an activity.
        DanmuManager.getInstance(NovelAppHelper.getContext()).clear();
    }
}
