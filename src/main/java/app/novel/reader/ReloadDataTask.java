package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

public class ReloadDataTask implements Runnable {
    public final DataServiceCallbackImpl service;

    /**
     * When run, calls identity on this service with true.
     */
    public ReloadDataTask(DataServiceCallbackImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.identity(service, true);
    }
}
