/*
 * Wraps a ChainResponse as a JsCallback for NovelPluginLoader; the loader argument is not kept.
 */
package novel.plugin.loader;

import bridge.reader.JsCallback;

import app.scheme.ChainResponse;

public class CallbackAdapter implements JsCallback {

    public final ChainResponse callback;

    public CallbackAdapter(NovelPluginLoader loader, ChainResponse callback) {
        this.callback = callback;
    }

}
