package app.novel.reader;

import app.novel.browser2.NovelAppHelper;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import activityholder.ActivityHolder;

public class StartPluginRunnable implements Runnable {

    public StartPluginRunnable(NovelCoreReaderManagerCallbackImpl impl) {
    }

    @Override
    public void run() {
        // Initialises the activity holder on the main thread with the app context (the caller was
        // on a worker thread); the constructor argument is not kept.
        ActivityHolder.init(NovelAppHelper.getContext());
    }
}
