/*
 * Base for JavaScript bridges. It holds an application context, a scheme dispatcher and a response
 * handler for subclasses to route requests through. withJsBridge wraps a text source that
 * SearchBoxJsBridge reads for its referrer and caller id. getContext prefers a live activity over
 * the stored context.
 */
package jsbridge;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import app.scheme.ChainResponse;
import app.scheme.MainSchemeDispatcher;
import messaging.BaseText;
import messaging.DelegatingText;
import messaging.TextSource;
import novel.reader.callbacks.AppServices;

public abstract class BaseJsBridge {
    public static final boolean debug = AppServices.debugEnabled;
    public TextSource jsBridge;
    public WeakReference<Activity> activity;
    public Context context;
    public MainSchemeDispatcher dispatcher;
    public ChainResponse callbackHandler;

    public BaseJsBridge(Context context, MainSchemeDispatcher dispatcher, ChainResponse callbackHandler) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.callbackHandler = callbackHandler;
        // A null context or dispatcher is rejected only when the debug flag is on; otherwise
        // construction goes ahead with the nulls.
        if (debug && (context == null || dispatcher == null)) {
            throw new IllegalArgumentException("any of context, dispatcher objects can't be null.");
        }
    }

    public BaseJsBridge withJsBridge(BaseText outSource) {
        // Replaces any earlier source and returns this, so the call can be chained onto
        // construction.
        this.jsBridge = new DelegatingText(outSource, "BaseJsBridge");
        return this;
    }

    public void setCallbackHandler(ChainResponse dest) {
        this.callbackHandler = dest;
    }

    /**
     * The activity is held weakly, so when it is unset or already collected, the context given to
     * the constructor is returned instead.
     */
    public Context getContext() {
        WeakReference<Activity> weakReference = this.activity;
        Context context = null;
        if (weakReference != null) {
            context = weakReference.get();
        }
        if (context != null) {
            return context;
        }
        return this.context;
    }
}
