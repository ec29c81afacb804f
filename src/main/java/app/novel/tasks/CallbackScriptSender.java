/*
 * Carries the reply channel (JsCallback and CallInfoWrapper) for a script request, and can run a
 * script string in the web view held by the PiratedWebBridge singleton; the host argument is not
 * stored.
 */
package app.novel.tasks;

import bridge.reader.JsCallback;

import app.novel.pirated.PiratedWebBridge;
import app.webpage.CallInfoWrapper;

public class CallbackScriptSender {

	public final JsCallback responseCallback;

	public final CallInfoWrapper dataCallback;

	public CallbackScriptSender(NovelBridgeHandler host, JsCallback responseCallback, CallInfoWrapper dataCallback) {
		this.responseCallback = responseCallback;
		this.dataCallback = dataCallback;
	}

	public void sendToScript(String script) {
		PiratedWebBridge.getInstance().getWebView().loadScript(script);
	}
}
