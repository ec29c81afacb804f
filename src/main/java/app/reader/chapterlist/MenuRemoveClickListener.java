/*
 * On tap, removes the menu's mask layout from its bottom menu container, then tells the menu its
 * guide was dismissed.
 */
package app.reader.chapterlist;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuRemoveClickListener implements View.OnClickListener {
    public final NADefaultMenuView menu;

    public MenuRemoveClickListener(NADefaultMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        NADefaultMenuView.getBottomMenuContainer(menu).removeView(NADefaultMenuView.getMaskLayout(menu));
        menu.onGuideDismissed();
    }
}
