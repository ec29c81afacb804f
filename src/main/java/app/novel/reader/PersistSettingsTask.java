package app.novel.reader;

import android.content.Context;

import app.novel.browser2.NovelAppHelper;

public final class PersistSettingsTask implements Runnable {
    public final Context context;
    public final String path;

    /**
     * The context and path are captured here and passed unchanged to the bridge's command handling
     * when run.
     */
    public PersistSettingsTask(final Context context, final String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void run() {
        NovelAppHelper.createBridge().invokeCommand(this.context, this.path);
    }
}
