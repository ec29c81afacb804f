package com.evbeto.appupgrade.sdk.preference;

import android.content.Context;

/**
 * The upgrade state of one app key (state, downloaded file, installed version name).
 */
public class PreferenceStore extends AbstractPreferenceStore {

    public PreferenceStore(Context context, String appKey) {
        // There is one file per key: key com.a gives app_upgrade_com.a.
        super(context.getApplicationContext().getSharedPreferences("app_upgrade_" + appKey, Context.MODE_PRIVATE));
    }
}
