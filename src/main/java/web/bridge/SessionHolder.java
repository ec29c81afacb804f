package web.bridge;

import app.novel.tasks.NovelProviderFactory;

public abstract class SessionHolder {
    /**
     * Shared static slot; it stays null until something assigns it.
     */
    public static NovelProviderFactory sessionStore;
}
