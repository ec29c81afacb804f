package net;

import java.io.IOException;

/**
 * A request run on the calling thread: execute blocks until the server's answer is parsed.
 */
public abstract class BaseRequest<T> {
    /**
     * Blocks the calling thread, so calling it on the main thread stalls the UI.
     */
    public abstract T execute() throws IOException;
}
