/*
 * Handles a tap on a row of the menu's flat chapter list. Without a network it shows an error
 * toast and returns with the menu still open. Otherwise it turns the row position into a chapter
 * index, passes it to the jump listener if one is set, and hides the menu.
 */
package app.reader.chapterlist;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import app.reader.menu.ReaderUtility;
import app.reader.tasks.MenuActionListener;
import util.CidUtils;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!novel.stats.NovelUtils.isNetworkConnected(NADefaultMenuView.getActivityContext(menuView))) {
            ReaderUtility.showWifiErrorToast(NADefaultMenuView.getActivityContext(menuView));
            return;
        }
        if (menuView.jumpListener != null) {
            // In descending order the rows run backwards, so with 10 chapters row 0 maps to index
            // 9 and row 9 maps to index 0.
            if (NADefaultMenuView.isSortAscending(menuView)) {
                ((MenuActionListener) menuView.jumpListener).jumpToChapter(position);
            } else {
                ((MenuActionListener) menuView.jumpListener).jumpToChapter(NADefaultMenuView.getChapterCount(menuView) - 1 - position);
            }
        }
        menuView.hideMenu();
    }

    public final NADefaultMenuView menuView;

    public MenuItemClickListener(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }
}
