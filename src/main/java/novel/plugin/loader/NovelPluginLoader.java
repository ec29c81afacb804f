/*
 * Scheme dispatcher named "novel" that wraps each request in a CallInfoWrapper and passes it to
 * the bridge handler made by the session store's provider factory. A ChainResponse, when present,
 * is wrapped in a CallbackAdapter so that replies reach it as a JsCallback. Ability names are
 * resolved to handler classes through the static providerClasses table.
 */
package novel.plugin.loader;

import android.content.Context;

import java.util.HashMap;

import app.novel.tasks.NovelBridgeHandler;
import app.novel.tasks.NovelProviderFactory;

import app.webpage.CallInfoWrapper;

import web.bridge.JsActionHandler;
import web.bridge.SessionHolder;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.SchemeDispatchHandler;
import app.scheme.SchemeDispatcher;

public class NovelPluginLoader extends SchemeDispatcher {

    /**
     * Static, so all loader instances share one table; looking up an unregistered ability returns
     * null.
     */
    public static HashMap<String, Class<? extends SchemeDispatcher>> providerClasses
            = new HashMap<>();

    @Override
    public String getDispatcherName() {
        return "novel";
    }

    @Override
    public boolean doDispatch(Context context, ChainRequest chainRequest,
                              ChainResponse chainResponse) {
        CallInfoWrapper info = new CallInfoWrapper(chainRequest);

        NovelProviderFactory factory = SessionHolder.sessionStore;
        JsActionHandler handler = null == factory ? null : factory.createProvider();

        // Stays null when there is no response, and the handler then receives null as its
        // callback.
        CallbackAdapter callbackAdapter = null;
        if (null != chainResponse) {
            callbackAdapter = new CallbackAdapter(this, chainResponse);
        }

        ((NovelBridgeHandler) handler).invoke(context, info, callbackAdapter);
        // Returns false no matter what the handler does.
        return false;
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String ability) {
        return providerClasses.get(ability);
    }
}
