package app.novel.tasks;

import web.bridge.JsActionHandler;

/**
 * Kept in SessionHolder.sessionStore by NovelBridgeHandler; the plugin loader asks it for the
 * handler of each "novel" scheme call.
 */
public class NovelProviderFactory {
    public JsActionHandler createProvider() {
        // A new handler for every call; none is reused.
        return new NovelBridgeHandler();
    }
}
