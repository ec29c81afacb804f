/*
 * Runs a web page's data-channel scheme call. It reads the action segment and the JSON params and
 * hands register or send work to DataChannelHandler together with the page's response channel. It
 * writes the status into req.result and returns the handler's outcome.
 */
package app.novel.browser;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.config.ResponseBuilder;
import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.SchemeDispatchHandler;
import app.scheme.SchemeDispatcher;
import host.AppHost;

/**
 * The "datachannel" scheme of a web container's page: ".../registerReceiver?params={action, name,
 * scope, extra}" subscribes the page's callback to a broadcast action, and
 * ".../sendBroadcast?params={action, data}" sends one. Other actions answer 302; a missing action
 * param answers 202.
 */
public class DataChannelDispatcher extends SchemeDispatcher {
    public final DataChannelHandler handler;
    public final ChainResponse page;

    public DataChannelDispatcher(DataChannelHandler handler, ChainResponse page) {
        this.handler = handler;
        this.page = page;
    }

    /**
     * No dispatcher class is mapped to any name; doDispatch handles both actions itself.
     */
    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String name) {
        return null;
    }

    @Override
    public String getDispatcherName() {
        return "datachannel";
    }

    @Override
    public boolean doDispatch(Context ctx, ChainRequest req, ChainResponse resp) {
        String action = req.nextSegment(false);
        JSONObject params = AppHost.toJsonObject(req.getParam("params"));
        String broadcastAction = params.optString("action");
        // The action param is checked before the segment, so an unknown segment with no action
        // param answers 202, not 302.
        if (TextUtils.isEmpty(broadcastAction)) {
            req.result = ResponseBuilder.buildResponse(null, 202);
            return false;
        }
        boolean done;
        if (TextUtils.equals(action, "registerReceiver")) {
            done = handler.register(broadcastAction, params.optString("name"), params.optString("scope"),
                    params.optString("extra"), page);
        } else if (TextUtils.equals(action, "sendBroadcast")) {
            done = handler.send(broadcastAction, params.optString("data"));
        } else {
            req.result = ResponseBuilder.buildResponse(null, 302);
            return false;
        }
        // Status 0 when the handler registered or sent, and 202 when it refused, for example a
        // registerReceiver call with no name.
        req.result = ResponseBuilder.finishResponse(resp, req, done ? 0 : 202);
        return done;
    }
}
