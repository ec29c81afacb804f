/*
 * Reads the inject/inject.js asset as script through the host, then posts a SuccessReplyTask that
 * evaluates it and reports success to callbackName.
 */
package jsbridge;

import host.AppHost;

public class InjectJsTask implements Runnable {
    public final BaseJavaScriptInterface host;
    public final String callbackName;

    @Override // java.lang.Runnable
    public void run() {
        String jsUrl = this.host.readAssetAsJs(this.host.context, "inject/inject.js");
        AppHost.postTask(new SuccessReplyTask(this, jsUrl));
    }

    public InjectJsTask(BaseJavaScriptInterface host, String callbackName) {
        this.host = host;
        this.callbackName = callbackName;
    }
}
