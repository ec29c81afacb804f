/*
 * Handles the settings-menu click that leads to the novel home page. It sets the source, asks the
 * bridge to open home, reports a click stat and hides the main menu.
 */
package app.reader.menu;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.ReaderManager;
import app.reader.data.AdDelegateHolder;
import bridge.AdBridge;

public class SettingsClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public SettingsClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // The click is ignored while the auto-buy guide is showing, or when
        // ReaderUtility.isFastClick judges it within 500 ms of a previous click.
        if (menuView.isAutoBuyGuideShowing() ||
                ReaderUtility.isFastClick(500L)) {
            return;
        }

        AdDelegateHolder.setSource("novelhome");
        Context context = menuView.getContext();
        AdBridge bridge = ReaderManager.getInstance(context).launcher;
        if (bridge != null) {
            bridge.openHome(context);
        }

        // The stat channel is "novel_native" for a local TXT book, as the settings menu reports it.
        AdDelegateHolder.reportStat(
                MainMenuView.isLocalTxtBookOf(menuView) ? "novel_native" : "novel",
                "click", "reader_setting", "gofeedtab", ""
        );
        // The menu is hidden even when the bridge was null and nothing was opened.
        menuView.hideMenu();
    }
}
