/*
 * Default intent hook: it ignores params, intercepts no intent and accepts every intent.
 * NightModeUtils caches one.
 */
package app.runtime;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class IntentListener {
    public void onParams(Map<String, String> params){

    }

    public boolean isIntercepted(Intent intent) {
        return false;
    }

    public boolean shouldHandle(Context context, Intent intent) {
        return true;
    }
}
