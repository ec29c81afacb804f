/*
 * Handles the "font" scheme. The one action it knows, getFontScale, answers through the request's
 * callback with the reader's text-size setting and a scale from FontScaleTable. Error codes go
 * into request.result: 1001 for a null context, 201 for an empty action and 202 for a JSON
 * failure.
 */
package app.novel.font2;

import android.content.Context;
import android.text.TextUtils;

import app.scheme.SchemeDispatchHandler;
import app.scheme.SchemeDispatcher;
import app.scheme.ChainRequest;
import app.scheme.ChainResponse;

import app.config.ResponseBuilder;

import novel.ui.BuildConfig;
import novel.ui.FontScaleTable;
import novel.ui.NovelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontScaleHandler extends SchemeDispatcher {
    public FontScaleHandler() {
    }

    @Override
    public boolean doDispatch(Context context, ChainRequest request, ChainResponse response) {
        if (context == null) {
            request.result = ResponseBuilder.wrap(null, 1001);
            return false;
        } else {
            // Reads the action name, the next segment of the scheme path.
            String action = request.nextSegment(false);
            if (TextUtils.isEmpty(action)) {
                request.result = ResponseBuilder.wrap(null, 201);
                return false;
            } else if (request.finished) {
                return true;
            } else {
                byte handled = 0;
                if (action != null) {
                    if (action.equals("getFontScale")) {
                        try {
                            JSONObject data = new JSONObject();
                            // The setting is shifted by one, so settings 0, 1 and 2 are sent as
                            // fontsize 1, 2 and 3.
                            data.put("fontsize", NovelUtils.getTextSizeSetting() + 1);
                            Float[] scales = FontScaleTable.scales;
                            int textSize = NovelUtils.getTextSizeSetting();
                            // Out-of-range settings fall back to index 1 so that scales is only
                            // read at 0 to 2. For example, a setting of 5 gives fontsize 6 but
                            // uses the scale at scales[1].
                            if (textSize < 0 || textSize > 2) {
                                textSize = 1;
                            }

                            data.put("fontscale", Float.valueOf(scales[textSize].floatValue()));
                            // The result wraps the data with code 0 and goes through
                            // invokeCallback, which uses the response and request.
                            request.result = ResponseBuilder.invokeCallback(response, request, ResponseBuilder.wrap(data, 0));
                            handled = 1;
                        } catch (JSONException e) {
                            if (BuildConfig.DEBUG) {
                                e.printStackTrace();
                            }

                            request.result = ResponseBuilder.wrap(null, 202);
                        }
                    }
                }

                // Any action other than getFontScale returns false and leaves request.result
                // unset.
                return handled != 0;
            }
        }
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String name) {
        // Returns null for every name, so this dispatcher has no sub-dispatchers.
        return null;
    }

    @Override
    public String getDispatcherName() {
        return "font";
    }
}
