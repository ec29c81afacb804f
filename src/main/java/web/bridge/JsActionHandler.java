package web.bridge;

import android.content.Context;

import app.webpage.CallInfoWrapper;
import bridge.reader.JsCallback;

/** Handles one call that a web page makes into the app; true when the call was handled. */
public interface JsActionHandler {
    /**
     * Return true only when this handler dealt with the call.
     */
    boolean invoke(Context context, CallInfoWrapper callInfoWrapper, JsCallback jsCallback);
}
