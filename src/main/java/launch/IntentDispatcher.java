package launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.scheme.ChainRequest;

/**
 * Turns a scheme request's parameters into the intent of the screen it opens: the page url goes
 * where the light browser reads it, the other parameters become extras, "flags" adds intent flags,
 * and the request's origin ("from", else the request source) goes with the launch.
 */
public final class IntentDispatcher {
    private static final IntentDispatcher INSTANCE = new IntentDispatcher();

    private IntentDispatcher() {
    }

    public static IntentDispatcher getInstance() {
        return INSTANCE;
    }

    /** Whether a hook took the request before it became an intent; this app installs none. */
    public boolean intercept(Context context, ChainRequest request) {
        return false;
    }

    public String getRequestFrom(ChainRequest request, HashMap<String, String> params) {
        String from = params != null ? params.remove("from") : null;
        if (TextUtils.isEmpty(from) && request != null) {
            from = request.source;
        }
        return from;
    }

    /** The page url ("url") is what the light browser opens. */
    public void applyParams(HashMap<String, String> params, Intent intent) {
        if (params == null) {
            return;
        }
        String url = params.remove("url");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("bdsb_light_start_url", url);
        }
    }

    /** Every other parameter is handed on as a string extra. */
    public void applyExtras(HashMap<String, String> params, Intent intent) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!"flags".equals(entry.getKey())) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }

    /** "flags" holds intent flags as a decimal number. */
    public void applyFlags(HashMap<String, String> params, Intent intent) {
        String flags = params != null ? params.get("flags") : null;
        if (!TextUtils.isEmpty(flags)) {
            try {
                intent.addFlags(Integer.parseInt(flags));
            } catch (NumberFormatException e) {
                // not a number: no flags
            }
        }
    }

    /** Starts the screen; true when it could be started. */
    public boolean launchIntent(Context context, String from, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
