/*
 * Turns the result of an ad request into a JSON reply for a web page's script callback. On success
 * the ad container's JSON is wrapped under "adResponse" with code 0, and modes 1 and 2 also report
 * an entrance scene and log an ad "show" event. On failure the message string goes under the same
 * key. Both paths pass the reply, with the stored JsCallback and CallInfoWrapper, to
 * NovelUtils.buildRequestJsonWithObject.
 */
package app.novel.tasks;

import org.json.JSONException;
import org.json.JSONObject;

import report.AdReportHelper;
import ad.model.AdContainer;
import app.ad.track.AdScene;
import app.novel.video.ResultCallback;
import app.webpage.CallInfoWrapper;
import bridge.reader.JsCallback;
import novel.stats.NovelUtils;
import app.config.ResponseBuilder;

public class AdResponseHandler implements ResultCallback {

	public final JsCallback responseCallback;

	public final CallInfoWrapper dataCallback;

	/**
	 * Picks the extra reporting done on success: 1 and 2 report, and any other value only replies.
	 */
	public final int mode;

	/**
	 * The host is not kept; only the mode and the two reply objects are stored.
	 */
	public AdResponseHandler(NovelBridgeHandler host, int mode, JsCallback responseCallback, CallInfoWrapper dataCallback) {
		this.mode = mode;
		this.responseCallback = responseCallback;
		this.dataCallback = dataCallback;
	}

	@Override
	public void onSuccess(Object data) {
		AdContainer adContainer = (AdContainer) data;
		// Stays null if building the JSON throws, and null is then what gets passed on below.
		JSONObject jSONObject = null;
		try {
			jSONObject = ResponseBuilder.build(new JSONObject().put("adResponse", adContainer.json), 0);
			int currentMode = mode;
			if (currentMode == 1) {
				AdReportHelper.reportEntrance(AdScene.ENTRANCE, null);
				NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true), "show", "afd", "1313", "addetailurl", null, "encourage");
			} else if (currentMode == 2) {
				AdScene scene = AdScene.ENTRANCE;
				AdReportHelper.reportEntrance(scene, null);
				AdReportHelper.reportEntrance(scene, null);
				NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true), "show", "afd", "1313", "addetailurl", null, "encourage");
				NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true), "show", "afd", "1313", "addetailurl", null, "encourage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after the try, so the reply goes out even when building the JSON failed.
		NovelUtils.buildRequestJsonWithObject(responseCallback, dataCallback, jSONObject);
	}

	@Override
	public void onFailure(String msg) {
		// Same shape as the success reply, but the plain message string takes the place of the ad
		// JSON.
		JSONObject jSONObject = null;
		try {
			jSONObject = ResponseBuilder.build(new JSONObject().put("adResponse", msg), 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NovelUtils.buildRequestJsonWithObject(responseCallback, dataCallback, jSONObject);
	}
}
