/*
 * On init, opens the scheme-not-supported dialog activity through
 * ActivityUtils.startActivitySafely. Statistics events go to the service registered under
 * UBCManager.SERVICE_REFERENCE, and are dropped when that service is absent.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.SchemeNotSupportDialogActivity;
import com.baidu.ubc.UBCManager;

import app.activity2.ActivityUtils;
import host.AppHost;
import listener.AdListener;

public class SchemeFallbackHandler implements AdListener {
    public SchemeFallbackHandler() {
        super();
    }

    @Override
    public void init(Context ctx) {
        Intent intent = new Intent(ctx, SchemeNotSupportDialogActivity.class);
        ActivityUtils.startActivitySafely(ctx, intent, false);
    }

    @Override
    public void onEvent(String id, String paramsJson) {
        UBCManager manager = (UBCManager) AppHost.getService(UBCManager.SERVICE_REFERENCE);
        if(manager != null) {
            manager.onEvent(id, paramsJson);
        }
    }
}
