package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.ReaderMenu;

import app.novel.tasks.ActionDispatcher;
import app.reader.data.AdDelegateHolder;

/**
 * The more menu's comment button: hands the comment item to the host's menu dispatcher (as the
 * main menu's comment button does), reports the click with the menu's source and closes the menu.
 */
public class CommentClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markView;
    public final String source;

    public CommentClickListener(ReaderMarkMoreView markView, String source) {
        this.markView = markView;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // When isFastClick(500L) says so, the whole tap is ignored: no dispatch, no report, no
        // dismiss.
        if (ReaderUtility.isFastClick(500L)) {
            return;
        }
        MainMenuView mainMenu = markView.mainMenu;
        // Any link may be missing. Then only the dispatch is skipped, while the report and the
        // dismiss still run.
        ReaderMenu readerMenu = mainMenu != null ? MainMenuView.readerMenuOf(mainMenu) : null;
        ActionDispatcher dispatcher = readerMenu != null ? readerMenu.getMenuListener() : null;
        if (dispatcher != null && markView.menuItem != null) {
            dispatcher.dispatchAction(markView.menuItem, v.getContext(), markView.getBookInfo());
        }
        AdDelegateHolder.reportStat("1053", "click", "reader_setting", "comment", source);
        markView.dismiss(true);
    }
}
