/*
 * Handles the actions duration/appear and duration/disappear, taking a JSON params argument that
 * holds key and options. Appear starts a timing slot on flow and keeps one DurationSlot per key in
 * activeSlots. Disappear ends the slot on flow and calls finish on the stored slot.
 * findDispatcherClass always returns null, so tryDispatch always falls through to doDispatch, with
 * the cursor already on the "duration" segment.
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ubc.Flow;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.config.DebugConfig;
import app.config.ResponseBuilder;
import host.AppHost;

public class DurationDispatcher extends SchemeDispatcher {
    public static final boolean DEBUG = DebugConfig.DEBUG;
    /**
     * Insertion-ordered, so the size trim removes the oldest keys first.
     */
    public LinkedHashMap<String, DurationSlot> activeSlots = null;
    /**
     * When null, starting and ending slots is skipped (and only logged in debug builds), but
     * activeSlots is still updated.
     */
    public Flow flow;

    public DurationDispatcher() {
        super();
        this.activeSlots = new LinkedHashMap<String, DurationSlot>();
    }

    @Override
    public Class<? extends SchemeDispatchHandler> findDispatcherClass(String name) {
        return null;
    }

    @Override
    public String getDispatcherName() {
        return "dispatcher_not_first_level";
    }

    @Override
    public boolean doDispatch(Context ctx, ChainRequest req, ChainResponse resp) {
        boolean ret = true;
        // Reads the current segment without advancing, because tryDispatch has already moved the
        // cursor onto it.
        String action = req.nextSegment(false);
        if(DEBUG) {
            Log.i("UBCDurationDispatcher", "invoke:" + req);
        }

        // A finished request returns true and sets no result.
        if(req.finished) {
            return ret;
        }

        if(TextUtils.equals(action, "duration")) {
            JSONObject jsonData = AppHost.toJsonObject(req.getParam("params"));
            String key = jsonData.optString("key");
            String options = jsonData.optString("options");
            // A missing or empty key gives status 202 before any slot work is done.
            if(TextUtils.isEmpty(key)) {
                req.result = ResponseBuilder.buildResponse(null, 202);
                ret = false;
                return ret;
            }

            // Advances past "duration"; a null next segment falls through to 302.
            action = req.nextSegment(true);
            if("appear".equals(action)) {
                if(DEBUG) {
                    Log.i("UBCDurationDispatcher", "appear");
                }

                // keep at most 50 slots by dropping the oldest entries
                if(this.activeSlots.size() > 50) {
                    // For example, with 53 entries the 3 oldest are removed, leaving 50. Because
                    // the put below comes after the trim, the map can hold 51 entries after this
                    // call.
                    String[] slotKeys = this.activeSlots.keySet().toArray(new String[0]);
                    int v = 0;
                    while(v < slotKeys.length - 50) {
                        this.activeSlots.remove(slotKeys[v]);
                        ++v;
                    }
                }

                if(this.flow != null) {
                    this.flow.startSlot(key, AppHost.toJsonObject(options + ""));
                }
                else if(DEBUG) {
                    Log.i("UBCDurationDispatcher", "UBCDurationDispatcher slog/flowid = null");
                }

                // A repeated appear for the same key keeps the existing slot and its place in the
                // order.
                if(!this.activeSlots.containsKey(key)) {
                    this.activeSlots.put(key, new DurationSlot(this, key, options, false));
                }

                req.result = ResponseBuilder.finishResponse(resp, req, 0);
            }
            else if("disappear".equals(action)) {
                if(DEBUG) {
                    Log.i("UBCDurationDispatcher", "disappear");
                }

                if(this.flow != null) {
                    this.flow.endSlot(key);
                }
                else if(DEBUG) {
                    Log.i("UBCDurationDispatcher", "UBCDurationDispatcher slog/flowid = null");
                }

                // The slot stays in the map after finish; only the size trim on appear removes
                // entries.
                if(this.activeSlots.containsKey(key)) {
                    this.activeSlots.get(key).finish(true);
                }

                req.result = ResponseBuilder.finishResponse(resp, req, 0);
            }
            else {
                if(DEBUG) {
                    Log.i("UBCDurationDispatcher", "UBCDurationDispatcher  no specified action");
                }

                req.result = ResponseBuilder.buildResponse(null, 302);
                ret = false;
            }

            return ret;
        }
        // Any first action other than duration gives status 301.
        req.result = ResponseBuilder.buildResponse(null, 301);
        ret = false;
        return ret;
    }
}
