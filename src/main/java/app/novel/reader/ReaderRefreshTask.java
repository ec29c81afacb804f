/*
 * When run, stops the reader held by the ReaderManager for the application context, so the stop
 * can be posted to a handler or executor.
 */
package app.novel.reader;

import app.novel.browser2.NovelAppHelper;
import app.reader.ReaderManager;

public final class ReaderRefreshTask implements Runnable {
    @Override
    public void run() {
        ReaderManager.getInstance(NovelAppHelper.getContext()).stopReader();
    }
}
