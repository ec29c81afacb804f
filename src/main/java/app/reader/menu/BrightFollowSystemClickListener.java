/*
 * Click handler that sets the bright menu to follow the system setting, then reports a stat under
 * BrightMenuView.TAG with click, reader_setting, followsystem and an empty last value.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.BrightMenuView;
import app.reader.data.AdDelegateHolder;

public class BrightFollowSystemClickListener implements View.OnClickListener {
    public final BrightMenuView menuView;

    public BrightFollowSystemClickListener(BrightMenuView menuView) {
        this.menuView = menuView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BrightMenuView.setFollowSystem(this.menuView, true);
        AdDelegateHolder.reportStat(BrightMenuView.TAG, "click", "reader_setting", "followsystem", "");
    }
}
