/*
 * Runnable that applies the button's stored text to it, logs its state and normal text color at
 * debug level, and requests a redraw.
 */
package novel.ad.ui;

import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;

import app.novel.tasks.Logger;

public class DownloadButtonUpdater implements Runnable {
    public final NovelDownloadButton button;
    public DownloadButtonUpdater(NovelDownloadButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.setText(button.buttonText);
        Logger.debug("updateUI" + button.state + "-" + button.normalTextColor);
        button.invalidate();
    }
}
