package app.novel.tasks;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ads.ResultCallback;
import app.webpage.CallInfoWrapper;
import bridge.reader.JsCallback;
import app.config.ResponseBuilder;
import novel.stats.NovelUtils;

/**
 * Passes the order result back to the JS caller.
 */
public class OrderResultCallback implements ResultCallback {
    /**
     * CallInfoWrapper object from bridge manager.
     */
    public final CallInfoWrapper callback;

    /**
     * Request object in JsCallback format.
     */
    public final JsCallback request;

    /**
     * Wraps the order result as {"orderResult": result} with code 0 and stores it as the call's
     * ext JSON.
     */
    @Override
    public void onResult(Object obj) {
        /** The result of making order, in String format. */
        String result = (String) obj;
        /** The response. */
        JSONObject _response;
        try {
            JSONObject jsonObject = new JSONObject().put("orderResult", result);
            /** Format the response object and set the order result into it. */
            _response = ResponseBuilder.build(jsonObject, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            _response = null;
        }
        /** The extended JSON object, to be returned to call side. */
        JSONObject newExtJson = NovelUtils.buildRequestJsonWithObject(this.request,
                this.callback, _response);
        this.callback.setExtJson(newExtJson);
    }

    /**
     * The constructor.
     * @param handler The NovelBridgeHandler object.
     * @param callback CallInfoWrapper object from bridge manager.
     * @param request Request object in JsCallback format.
     */
    public OrderResultCallback(NovelBridgeHandler handler, CallInfoWrapper callback,
            JsCallback request) {
        // The handler argument is not stored.
        this.callback = callback;
        this.request = request;
    }
}
