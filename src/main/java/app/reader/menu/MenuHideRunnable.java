package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Dims the menu header while the page-change control is in use.
 */
public class MenuHideRunnable implements Runnable {
    public final MainMenuView menuView;

    public MenuHideRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (MainMenuView.getHeaderView2(this.menuView) != null) {
            // The back button is disabled together with the dimming, so it cannot be pressed while
            // faded.
            MainMenuView.getHeaderView2(this.menuView).setAlpha(0.2f);
            MainMenuView.getBackButton(this.menuView).setEnabled(false);
        }
        if (MainMenuView.getTipView(this.menuView) != null) {
            MainMenuView.getTipView(this.menuView).setVisibility(View.INVISIBLE);
        }
    }
}
