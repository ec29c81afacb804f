/*
 * On click in the chapter detail header, opens the book detail page through the bridge, reports a
 * menu click stat, then closes the header via its close listener.
 */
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
        // For a local TXT book the click has no effect at all: no detail page, no stat and no
        // close.
        if (ChapterDetailHeaderView.isLocalTxtOf(headerView)) {
            return;
        }

        AdBridge bridge = ReaderManager.getInstance(headerView.getContext()).launcher;
        if (bridge != null) {
            bridge.openBookDetail(ChapterDetailHeaderView.bookInfoOf(headerView));
        }

        // The stat is reported even when the bridge is null and no page was opened.
        AdDelegateHolder.reportStat("novel", "click", "reader_setting", "menu_into", "");

        if (ChapterDetailHeaderView.closeListenerOf(headerView) != null) {
            ChapterDetailHeaderView.closeListenerOf(headerView).onClose();
        }
    }
}
