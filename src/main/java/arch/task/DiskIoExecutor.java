/*
 * Executor adapter that hands each command to the shared delegate's executeOnDiskIo.
 */
package arch.task;

import java.util.concurrent.Executor;

public final class DiskIoExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        ArchTaskExecutor.getInstance().mDelegate.executeOnDiskIo(command);
    }
}
