/*
 * Takes a reader callback, a task and a delay flag in its constructor but stores none of them.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class DelayedRunnable {
    public DelayedRunnable(NovelCoreReaderManagerCallbackImpl readerCallback, Runnable task, boolean isDelayed) {

    }
}
