/*
 * On click, closes the chapter detail header through the close listener attached to the header
 * view, and does nothing when no listener is set.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;

public class ChapterHeaderClickListener implements View.OnClickListener {
    public final ChapterDetailHeaderView headerView;

    public ChapterHeaderClickListener(ChapterDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        if (ChapterDetailHeaderView.closeListenerOf(headerView) != null) {
            ChapterDetailHeaderView.closeListenerOf(headerView).onClose();
        }
    }
}
