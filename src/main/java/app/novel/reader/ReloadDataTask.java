package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

public class ReloadDataTask implements Runnable {
    public final DataServiceCallbackImpl service;

    /**
     * When run, turns the service's pay-data check flag back on (setPayDataCheckForbidden(service, true)).
     */
    public ReloadDataTask(DataServiceCallbackImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.setPayDataCheckForbidden(service, true);
    }
}
