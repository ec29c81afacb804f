/*
 * Starts voice reading of the callback's book when run. It looks up the ReaderManager for the
 * callback's app context and, if a reader core exists and its voice manager is set, calls
 * startReading with the book id and the fixed arguments 0, 1 and 0. When either of them is null,
 * run does nothing.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.reader.ReaderManager;
import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;

    public VoicePlayTask(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderManager readerManager = ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(this.callback));
        long gid = this.callback.bookId;
        ReaderHost readerCore = readerManager.readerCore;
        if(readerCore != null) {
            // The cast expects the core to be a ReaderController; any other ReaderHost throws
            // ClassCastException here.
            VoicePlayManager voicePlayManager = ((ReaderController)readerCore).voicePlayManager;
            if(voicePlayManager != null) {
                voicePlayManager.startReading(gid,0, 1, 0);
            }
        }
    }
}
