package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;

import app.reader.ReaderManager;
import app.reader.data.AdDelegateHolder;
import bridge.AdBridge;

public class ChapterMenuClickListener implements View.OnClickListener {
    public final ChapterDetailHeaderView headerView;

    public ChapterMenuClickListener(ChapterDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        // Local TXT books have no detail page, so the click is ignored.
        if (ChapterDetailHeaderView.isViewLocalTxt(headerView)) {
            return;
        }

        AdBridge bridge = ReaderManager.getInstance(headerView.getContext()).launcher;
        if (bridge != null) {
            bridge.prepareBookInfo(ChapterDetailHeaderView.getBookInfoOf(headerView));
            bridge.showBookDetail(false, false);
        }

        AdDelegateHolder.logStat("novel", "click", "reader_setting", "menu_into", "");

        // The header is closed after navigating to the book detail.
        if (ChapterDetailHeaderView.getCloseListener(headerView) != null) {
            ChapterDetailHeaderView.getCloseListener(headerView).onClose();
        }
    }
}
