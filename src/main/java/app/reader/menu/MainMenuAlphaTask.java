/*
 * Sets the alpha of the object from getAlphaAnimation to 0 when the menu's alpha mode is Day and
 * to 1 for any other mode. The call is skipped when that object is null.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuAlphaTask implements Runnable {
    public final MainMenuView menuView;

    public MainMenuAlphaTask(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (MainMenuView.getAlphaAnimation(this.menuView) != null) {
            MainMenuView.getAlphaAnimation(this.menuView).setAlpha(this.menuView.getAlphaMode() == BMenuView.AlphaMode.Day ? 0 : 1);
        }
    }
}
