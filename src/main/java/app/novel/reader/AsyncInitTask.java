/*
 * Runnable that calls AppHost.init; the constructor keeps nothing.
 */
package app.novel.reader;

import host.AppHost;

public class AsyncInitTask implements Runnable {

    public AsyncInitTask(RewardManager rm) {
    }

    @Override
    public void run() {
        AppHost.init();
    }
}
