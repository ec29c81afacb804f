/*
 * Runs on the main thread once PiratedWebBridge.scheduleExit posts it with a 100 ms delay. If the
 * bridge has no current data, it clears the cached page callback state and stops there. Otherwise
 * it sends the exit or goBack reply to the JS host through notifyExit and finishes the dialog
 * activity if it is still alive. In both cases it broadcasts finish_bdreader.
 */
package app.novel.pirated;

import android.text.TextUtils;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.lang.ref.WeakReference;

import app.novel.browser2.NovelAppHelper;

import app.reader.ReaderManager;

public class ExitRunnable implements Runnable {
    public final String data;
    public final boolean isExit;
    public final PiratedWebBridge bridge;

    public ExitRunnable(PiratedWebBridge piratedWebBridge, boolean z, String str) {
        this.bridge = piratedWebBridge;
        this.isExit = z;
        this.data = str;
    }

    @Override
    public void run() {
        WeakReference<NovelPiratedDialogActivity> weakReference = this.bridge.activityRef;
        NovelPiratedDialogActivity activity = null;
        if (weakReference != null) {
            activity = weakReference.get();
        }
        // The static currentData serves as the callback name for notifyExit; an empty value means
        // there is no page to answer.
        String currentData = this.bridge.getCurrentData();
        if (TextUtils.isEmpty(currentData)) {
            this.bridge.clearState();
            text.StringUtils.dispatchAction("finish_bdreader", null);
            return;
        }
        this.bridge.notifyExit(this.isExit, currentData, this.data);
        text.StringUtils.dispatchAction("finish_bdreader", null);
        if (activity != null) {
            activity.finish();
        }
    }
}
