/*
 * Click listener for the menu's turn-page switch. It flips the activity's turnPageEnabled flag and
 * puts the on or off switch drawable that matches the new state into the menu's turn-page icon.
 * With no activity the click does nothing.
 */
package app.reader.chapterlist;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import app.reader.menu.ReaderUtility;

public class ToggleSwitchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (activity != null) {
            boolean status = activity.isTurnPageEnabled();
            activity.turnPageEnabled = !status;
            String resId = "bdreader_switch_button_turn_off";
            // status holds the old value, so a switch that was off (false) becomes on and gets the
            // on drawable.
            if (!status) {
                resId = "bdreader_switch_button_turn_on";
            }
            Drawable drawable = ReaderUtility.getResDrawable(resId);
            NADefaultMenuView.getTurnPageIcon(menuView).setImageDrawable(drawable);
        }
    }

    public final LiteReaderActivity activity;
    public final NADefaultMenuView menuView;

    public ToggleSwitchClickListener(NADefaultMenuView menuView, LiteReaderActivity activity) {
        this.menuView = menuView;
        this.activity = activity;
    }
}
