package web.bridge;

import app.novel.tasks.NovelProviderFactory;

public abstract class SessionHolder {
    /**
     * Shared static slot: the factory of the novel scheme's handler (NovelBridgeHandler, whose
     * loading sets it again), there from the start so the first novel scheme finds its handler.
     */
    public static NovelProviderFactory sessionStore = new NovelProviderFactory();
}
