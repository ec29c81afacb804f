/*
 * Dims the main menu: the action bar drops to alpha 0.2 and the back button is disabled, and the
 * auto-buy guide becomes invisible. MenuShowRunnable restores the alpha and the button.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuHideRunnable implements Runnable {
    public final MainMenuView menuView;

    public MenuHideRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (this.menuView.actionBar != null) {
            this.menuView.actionBar.setAlpha(0.2f);
            this.menuView.backButton.setEnabled(false);
        }
        if (this.menuView.autoBuyGuideView != null) {
            this.menuView.autoBuyGuideView.setVisibility(View.INVISIBLE);
        }
    }
}
