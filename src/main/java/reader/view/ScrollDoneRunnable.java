/*
 * Restarts auto scroll with false. When flag is set, it also freezes auto scroll, restores the
 * saved offset and shows the menus.
 */
package reader.view;

import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

public final class ScrollDoneRunnable implements Runnable {
    public final boolean flag;
    public final FBReader reader;

    public ScrollDoneRunnable(boolean z, FBReader fBReader) {
        flag = z;
        reader = fBReader;
    }

    @Override
    public void run() {
        AutoScroll.start(false);
        if (flag) {
            AutoScroll.frozen = true;
            // The saved offset goes to AutoScroll itself when ShiftPageViewController is enabled,
            // otherwise to pageState if there is one.
            if (ShiftPageViewController.isEnabled())
                AutoScroll.scrollOffset = AutoScroll.savedOffset;
            else if (AutoScroll.pageState != null)
                AutoScroll.pageState.setScrollOffset(AutoScroll.savedOffset);
            MenuViewController fBReaderMenuController = ReaderUtility.getMenuController();
            if (fBReaderMenuController != null)
                fBReaderMenuController.showMenu();
            // Both the menu controller's menu and the reader's own menu are shown, each only if
            // present.
            if (reader != null)
                reader.showMenu();
        }
    }
}
