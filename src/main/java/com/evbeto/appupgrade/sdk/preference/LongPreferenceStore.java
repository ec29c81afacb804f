package com.evbeto.appupgrade.sdk.preference;

import android.content.Context;

/**
 * Long values of the upgrade module shared by all app keys (such as the fired-out patch id).
 */
public class LongPreferenceStore extends AbstractPreferenceStore {

    public LongPreferenceStore(Context context) {
        // One file serves all keys, apart from the per-key app_upgrade_ files.
        super(context.getApplicationContext().getSharedPreferences("app_upgrade_long", Context.MODE_PRIVATE));
    }
}
