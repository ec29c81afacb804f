package app.novel.reader;

import app.novel.browser2.NovelAppHelper;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import boot.ReaderBootstrap;

public class StartPluginRunnable implements Runnable {

    public StartPluginRunnable(NovelCoreReaderManagerCallbackImpl impl) {
    }

    @Override
    public void run() {
        // Starts the reader bootstrap on the app context; the constructor argument is not kept.
        ReaderBootstrap.start(NovelAppHelper.getContext());
    }
}
