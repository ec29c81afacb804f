/*
 * Sets a menu's seek bar to a progress value fixed at construction, so the update can be posted to
 * run later.
 */
package app.reader.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuProgressRunnable implements Runnable {
    public final NADefaultMenuView menu;
    public final int progress;

    public MenuProgressRunnable(NADefaultMenuView menu, int progress) {
        this.menu = menu;
        this.progress = progress;
    }

    @Override
    public void run() {
        NADefaultMenuView.getSeekBar(menu).setProgress(progress);
    }
}
