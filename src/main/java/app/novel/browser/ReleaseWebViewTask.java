package app.novel.browser;

import app.threads.ThreadPools;

public class ReleaseWebViewTask implements Runnable {
    public ReleaseWebViewTask(final NovelContainerPresenter presenter) {

    }

    @Override
    public void run() {
        ThreadPools.getInstance().flush();
    }
}
