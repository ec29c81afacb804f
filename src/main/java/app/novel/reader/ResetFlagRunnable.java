/*
 * When run, sets the static busy flag of NovelCoreReaderManagerCallbackImpl to false; the
 * constructor argument is not kept.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ResetFlagRunnable implements Runnable{

    public ResetFlagRunnable(NovelCoreReaderManagerCallbackImpl readerCallback) {

    }

    @Override
    public void run() {
        NovelCoreReaderManagerCallbackImpl.busy = false;
    }
}
