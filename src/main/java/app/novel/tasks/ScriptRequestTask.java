/*
 * Runnable that fetches data for a script request and delivers it back to the page. It reads
 * either the bridge's local filter-text response or the result of fetchUrl. It goes on only with
 * non-null data and a non-empty callback name. When the PiratedWebBridge singleton has a web view,
 * the data is wrapped with status 0, a fixed message and the data, then called as
 * callbackName(json) there. Otherwise, after a host check for remote data, the data goes through
 * ResponseBuilder to the stored reply channel.
 */
package app.novel.tasks;

import android.text.TextUtils;

import app.novel.pirated.PiratedWebBridge;
import app.webpage.CallInfoWrapper;

import novel.stats.NovelUtils;

import org.json.JSONObject;

import app.config.ResponseBuilder;

public class ScriptRequestTask implements Runnable {

	public final NovelBridgeHandler host;

	public final String requestUrl;

	public final String requestKey;

	public final int requestType;

	public final String requestSource;

	public final String requestExtra;

	public final boolean useLocalData;

	public final String callbackName;

	public final CallbackScriptSender callback;

	public final CallInfoWrapper responder;

	public ScriptRequestTask(NovelBridgeHandler host, boolean useLocalData, String requestUrl, String requestKey, int requestType, String requestExtra,
			String requestSource, String callbackName, CallbackScriptSender callback, CallInfoWrapper responder) {
		this.host = host;
		this.useLocalData = useLocalData;
		this.requestUrl = requestUrl;
		this.requestKey = requestKey;
		this.requestType = requestType;
		this.requestExtra = requestExtra;
		this.requestSource = requestSource;
		this.callbackName = callbackName;
		this.callback = callback;
		this.responder = responder;
	}

	@Override
	public void run() {
		try {
			JSONObject pirateData;
			if (useLocalData) {
				// The instance is fetched before the static read, but its return value is not
				// used.
				PiratedWebBridge.getInstance();
				pirateData = PiratedWebBridge.getFilterTextResponse();
			} else {
				// The constructor stores requestExtra and requestSource in that order, and both
				// are passed here by field name.
				pirateData = PiratedWebBridge.getInstance().fetchUrl(requestUrl, requestKey, requestType, requestExtra, requestSource);
			}

			if (pirateData != null && !TextUtils.isEmpty(callbackName)) {
				JSONObject result = new JSONObject();
				result.put("status", 0);
				result.put("message", "调起成功");
				result.put("data", pirateData);

				StringBuilder script = new StringBuilder();
				// Example: callbackName "cb" gives cb({"status":0,"message":...,"data":{...}}).
				script.append(callbackName).append("(").append(result.toString()).append(")");

				if (PiratedWebBridge.getInstance().getWebView() != null) {
					callback.sendToScript(script.toString());
				} else {
					// Only remote fetches are checked. A true result from checkUntrustedHost for
					// the referrer (null when there is no info) and the URL ends the task with no
					// reply.
					if (!useLocalData && NovelBridgeHandler.checkUntrustedHost(host, (responder.info != null ? responder.info.referrer : null), requestUrl)) {
						return;
					}
					JSONObject responseJson = ResponseBuilder.build(pirateData, 0);
					NovelUtils.buildRequestJsonWithObject(callback.responseCallback, callback.dataCallback, responseJson);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError oom) {
			System.gc();
			oom.printStackTrace();
		}
	}
}
