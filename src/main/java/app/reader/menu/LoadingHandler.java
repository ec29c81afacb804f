/*
 * Delivers LoadingPopup's loading timeout. The popup is held weakly, so a queued message does not
 * keep it alive, and a collected popup makes the message a no-op. Message 1 removes any further
 * copies of itself. Then, if the popup has a loader holder whose owner view has a load callback,
 * it calls that callback's onLoadTimeout.
 */
package app.reader.menu;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.tasks.LoaderHolder;

import java.lang.ref.WeakReference;

public class LoadingHandler extends Handler {
    public WeakReference<LoadingPopup> ownerRef;

    public LoadingHandler(LoadingPopup popup) {
        this.ownerRef = new WeakReference<>(popup);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WeakReference<LoadingPopup> ref = this.ownerRef;
        if (ref != null) {
            LoadingPopup popup = ref.get();
            if (popup == null) {
                return;
            }
            // Message codes other than 1 are ignored.
            switch (msg.what) {
                // 加载超时
                case 1: {
                    popup.handler.removeMessages(1);
                    LoaderHolder listener = popup.listener;
                    if (listener == null) {
                        return;
                    }
                    // A missing load callback ends handling quietly; the callback is looked up
                    // again before it is used.
                    if (LiteReaderView.getLoadCallback(listener.owner.view) == null) {
                        return;
                    }
                    LiteReaderView.getLoadCallback(listener.owner.view).onLoadTimeout();
                    return;
                }
            }
        }
    }
}
