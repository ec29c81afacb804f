package app.bookshelf;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.WelfareInfo;

/**
 * Shows the welfare activity's user text as the shelf tip for a user who has not signed in yet.
 */
public class WelfareTipRunnable implements Runnable {
    public final WelfareCallback callback;
    public final WelfareInfo data;

    public WelfareTipRunnable(WelfareCallback callback, WelfareInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // data must not be null. Without act data or user text, no tip is shown.
        if (data.actData != null && !TextUtils.isEmpty(data.actData.userText)) {
            NovelBookShelfTab.showTip(callback.tab, true, data.actData.userText);
        }
    }
}
