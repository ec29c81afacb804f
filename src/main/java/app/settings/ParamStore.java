/*
 * Enum singleton for app parameters: putParam stores a pair only when key and value are both
 * non-empty, creating the static map on first use, and getFlagString returns "1" or "0" from
 * external night mode.
 */
package app.settings;

import android.text.TextUtils;

import java.util.HashMap;

import account.NovelUtils;

public enum ParamStore {
    instance;

    public static HashMap<String, String> params;

    private ParamStore() {

    }

    public static String getFlagString() {
        return NovelUtils.isExternalNightMode() ? "1" : "0";
    }

    public static void putParam(String key, String param) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(param)) {
            if (params == null) {
                params = new HashMap<>();
            }

            params.put(key, param);
        }
    }
}
