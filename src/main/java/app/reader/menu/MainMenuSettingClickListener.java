/*
 * Opens the book detail through the menu's reader plugin on a click, then reports the toolbar
 * click to UBC as brief_introduction. A click is ignored while the auto-buy guide shows or when
 * isFastClick(500) reports a fast click, and both of these skip the report.
 */
package app.reader.menu;

import android.view.View;

import app.reader.api.ReaderEvents;
import bridge.AdBridge;
import com.baidu.searchbox.reader.view.MainMenuView;
import app.reader.data.AdDelegateHolder;

public class MainMenuSettingClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public MainMenuSettingClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.menuView.isAutoBuyGuideShowing() || ReaderUtility.isFastClick(500L)) {
            return;
        }
        MainMenuView mainMenuView = this.menuView;
        AdBridge readerPlugin = mainMenuView.readerPlugin;
        // Without a plugin nothing opens, but the report is still sent.
        if (readerPlugin != null) {
            readerPlugin.openBookDetail(MainMenuView.bookInfoOf(mainMenuView));
        }
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
    }
}
