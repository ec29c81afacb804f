/*
 * Runnable that makes the menu's sort icon a square as tall as the sort text. It reads the text's
 * current height, sets it as the icon's minimum and maximum width and height, and invalidates the
 * icon so it redraws. With no sort icon it does nothing.
 */
package app.reader.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuButtonResizer implements Runnable {
    public final NADefaultMenuView menuView;

    public MenuButtonResizer(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        int height = NADefaultMenuView.getSortText(menuView).getHeight();
        if (NADefaultMenuView.getSortImage(menuView) != null) {
            NADefaultMenuView.getSortImage(menuView).setMaxWidth(height);
            NADefaultMenuView.getSortImage(menuView).setMinimumWidth(height);
            NADefaultMenuView.getSortImage(menuView).setMaxHeight(height);
            NADefaultMenuView.getSortImage(menuView).setMinimumHeight(height);
            NADefaultMenuView.getSortImage(menuView).invalidate();
        }
    }
}
