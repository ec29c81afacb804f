package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Picks, from intents in order of preference, the first that some installed activity handles.
 */
public final class IntentResolver {
    private IntentResolver() {
    }

    /**
     * Entries that are not Intents are skipped. A null list or context, or no match, gives null.
     */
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

    /** Whether the url, read as an intent uri, names something an installed activity handles. */
    public static boolean canResolve(Context context, String url) {
        return toIntent(context, url) != null;
    }

    /** Starts the activity that the url, read as an intent uri, names; the extras go with it. */
    public static boolean resolve(Context context, String url, Bundle extras) {
        Intent intent = toIntent(context, url);
        if (intent == null) {
            return false;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A start from a context that is not an activity needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs a JSON command of the form CommandParser reads: its "data" is the intent uri to start.
     * The source, when given, goes with the intent as its "from" extra; inside marks a start from
     * within the app.
     */
    public static boolean dispatch(Context context, JSONObject command, Bundle extras, String source, boolean inside) {
        if (command == null) {
            return false;
        }
        // Works on a copy, so the caller's bundle never gets "from" or "inside" added.
        Bundle all = extras != null ? new Bundle(extras) : new Bundle();
        if (!TextUtils.isEmpty(source)) {
            all.putString("from", source);
        }
        all.putBoolean("inside", inside);
        // A command without "data" gives an empty string, which resolve turns into false.
        return resolve(context, command.optString("data"), all);
    }

    private static Intent toIntent(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed before parsing. A parse failure, or no activity for
            // the result, gives null.
            Intent intent = Intent.parseUri(url.trim(), 0);
            return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
        } catch (Exception e) {
            return null;
        }
    }
}
