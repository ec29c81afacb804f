package novel.reader.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.runtime.IntentListener;
import app.runtime.NightModeUtils;

/**
 * Hands the intents that open the SDK's light browser to the host's intent listener
 * (NightModeUtils.getIntentListener()): an intent the listener intercepts goes no further; one it
 * wants handled gives the listener its string extras as params.
 */
public class IntentMonitor {
    public IntentListener listener;

    public void init() {
        listener = NightModeUtils.getIntentListener();
    }

    public void handleIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        // The listener is fetched on the first intent when init was not called first.
        if (listener == null) {
            init();
        }
        // An intercepted intent never reaches shouldHandle, because the check stops at the first
        // true.
        if (listener.isIntercepted(intent) || !listener.shouldHandle(activity, intent)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String extras are copied; numbers, booleans and bundles are dropped.
                if (value instanceof String) {
                    params.put(key, (String) value);
                }
            }
        }
        // With no string extras, onParams still gets an empty map.
        listener.onParams(params);
    }
}
