/*
 * ThreadFactory that wraps each Runnable in a new, unstarted Thread with default settings.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final class PlainThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
