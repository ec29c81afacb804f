/*
 * Reads the shelf manager's cached welfare config when run and, if it holds user data, joins that
 * data's first info time and suffix into one tip and shows it on the callback's shelf tab.
 */
package app.bookshelf;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.UserWelfareData;
import app.novel.WelfareInfo;
import app.novel.home.BookShelfManager;

/**
 * Shows the signed user's welfare info (the cached config's first info line) as the shelf tip.
 */
public class WelfareSignRunnable implements Runnable {
    public final WelfareCallback callback;

    public WelfareSignRunnable(WelfareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WelfareInfo config = BookShelfManager.getInstance().cachedConfig;
        UserWelfareData user = config != null ? config.userData : null;
        if (user == null) {
            return;
        }
        // A null part counts as empty, so a null time with suffix "x" gives "x"; when both parts
        // are null or empty nothing is shown.
        String tip = (user.firstInfoTime != null ? user.firstInfoTime : "") + (user.firstInfoSuffix != null ? user.firstInfoSuffix : "");
        if (!TextUtils.isEmpty(tip)) {
            NovelBookShelfTab.showTip(callback.tab, true, tip);
        }
    }
}
