/*
 * Handles a click in ReaderMarkMoreView, unless ReaderUtility.isFastClick(500L) flags it. It opens
 * book details for the view's book through menuController when that is present. Whether or not
 * details opened, it then reports a brief_introduction UBC event and a more_intro stat, and
 * dismisses the view with true.
 */
package app.reader.menu;

import android.view.View;

import app.reader.data.AdDelegateHolder;
import app.reader.api.ReaderEvents;
import bridge.AdBridge;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

/**
 * @see ReaderMarkMoreView
 */
public class MarkMoreClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markView;

    public MarkMoreClickListener(ReaderMarkMoreView readerMarkMoreView) {
        this.markView = readerMarkMoreView;
    }

    @Override
    public void onClick(View view) {
        if (!ReaderUtility.isFastClick(500L)) {
            AdBridge adBridge = this.markView.menuController;
            if (adBridge != null) {
                adBridge.openBookDetail(this.markView.getBookInfo());
            }

            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
            AdDelegateHolder.reportStat("novel", "click", "reader_setting", "more_intro", "");
            this.markView.dismiss(true);
        }
    }
}
