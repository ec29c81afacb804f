package com.evbeto.appupgrade.sdk.strategy.storage;

import android.content.Context;
import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.google.gson.Gson;

/**
 * Keeps the new version found by the last check (as JSON in the app key's preferences).
 * getNewVersion never returns null: with nothing stored it is an empty version (code 0).
 */
public class NewVersionStorage {
    private static final String KEY_NEW_VERSION = "key_new_version";
    private final PreferenceStore store;
    private final Gson gson = new Gson();

    public NewVersionStorage(Context context, String appKey) {
        store = new PreferenceStore(context, appKey);
    }

    /**
     * Empty text, unparsable JSON and the JSON "null" all yield a fresh SSUINewVersion, so callers
     * need no null check.
     */
    public NewVersion getNewVersion() {
        String json = store.getString(KEY_NEW_VERSION, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                SSUINewVersion version = gson.fromJson(json, SSUINewVersion.class);
                if (version != null) {
                    return version;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return new SSUINewVersion();
    }

    /**
     * A null version is stored as empty text, which reads back as an empty version, the same as
     * after clear().
     */
    public void saveNewVersion(NewVersion newVersion) {
        store.putString(KEY_NEW_VERSION, newVersion == null ? "" : gson.toJson(newVersion));
    }

    public void clear() {
        store.putString(KEY_NEW_VERSION, "");
    }
}
