package bridge;

import android.content.Context;

import browser.sailor.WebViewHolder;
import web.bridge.NativeBridge;

/** Makes the page bridge (the object page script calls) for a web view. */
public interface BridgeFactory {
    /**
     * The web view is passed in, so one factory can make a bridge for any web view.
     */
    NativeBridge create(Context context, WebViewHolder webView);
}
