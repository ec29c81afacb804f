/*
 * Executor adapter that hands each command to the shared delegate's postToMainThread.
 */
package arch.task;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        ArchTaskExecutor.getInstance().mDelegate.postToMainThread(command);
    }
}
