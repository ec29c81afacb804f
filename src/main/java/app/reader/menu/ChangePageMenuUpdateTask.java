/*
 * Runnable that hides the change-page menu's chapter tip each time it runs.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageMenuUpdateTask implements Runnable {
    public final ChangePageMenuView view;

    public ChangePageMenuUpdateTask(ChangePageMenuView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.hideChapterTip();
    }
}
