/*
 * Runnable that reports a paused read to ReadFlowManager with true when run. The reader callback
 * passed to the constructor is not kept.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.readflow.ReadFlowManager;

public class ShelfRefreshRunnable implements Runnable {

    public ShelfRefreshRunnable(NovelCoreReaderManagerCallbackImpl readerCallbackImpl) {

    }

    @Override
    public void run() {
        ReadFlowManager.getInstance().onReadPaused(true);
    }
}
