/*
 * When run, calls ReaderUtility.showPageDanmu with null; the widget passed to the constructor is
 * not stored.
 */
package reader.view;

import app.reader.menu.ReaderUtility;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class DeferredInitRunnable implements Runnable {
    @Override
    public void run() {
        ReaderUtility.showPageDanmu(null);
    }

    public DeferredInitRunnable(ZLAndroidWidget widget) {
    }
}
