package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Picks, from intents in order of preference, the first that some installed activity handles.
 */
public final class IntentResolver {
    private IntentResolver() {
    }

    public static Intent resolveIntent(List<?> candidates, Context context) {
        if (candidates == null || context == null) {
            return null;
        }
        for (Object candidate : candidates) {
            if (candidate instanceof Intent
                    && ((Intent) candidate).resolveActivity(context.getPackageManager()) != null) {
                return (Intent) candidate;
            }
        }
        return null;
    }
}
