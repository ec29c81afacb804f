/*
 * Click handler for the widget's loading view. When ReaderUtility.intervalCounter is 2 or 3, it
 * handles a next-chapter click and notifies the launcher bridge. For any other value, it logs a
 * refresh click, makes two calls on the widget and reports a reload.
 */
package reader.view;

import android.view.View;

import app.reader.ReaderManager;
import bridge.AdBridge;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReaderLoadingClickListener implements View.OnClickListener {

    public final ZLAndroidWidget.o wrapper;

    public ReaderLoadingClickListener(ZLAndroidWidget.o w){
        this.wrapper = w;// 获取外部类示例，注意这里构造函数的参数定义
    }

    @Override
    public void onClick(View v) {
        if (ReaderUtility.intervalCounter == 2
                || ReaderUtility.intervalCounter == 3 ) {
            ReaderUtility.handleChapterNextClick();
            ReaderManager manager = ReaderManager.getInstance(wrapper.widget.getContext());
            AdBridge adBridge = manager.launcher;
            if (adBridge != null) {
                adBridge.notifyReader("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", null);
            }
            // Returning here keeps the refresh path from also running after the next-chapter
            // handling.
            return;
        }
        // The click is logged before the widget calls, and the reload report comes last.
        AdDelegateHolder.logEvent("", "click", "reader_loading", "reader_loading_refresh", "");
        wrapper.widget.n();
        ZLAndroidWidget.p(wrapper.widget);
        ReaderUtility.reportReload("click");
    }
}
