/*
 * Activity with no UI of its own that forwards a link: when the link starts with baiduboxsdk, it
 * is rewritten to baiduboxapp and passed to AppHost.openScheme.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import host.AppHost;
import androidx.fragment.app.FragmentActivity;
import sdk.service.SdkContextHelper;

public class SchemeTransferActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A link may be the SDK's first entry: the SDK is started before the link is handed to it.
        SdkContextHelper.getInstance().initSdk();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String uriString = uri != null ? uri.toString() : null;
        if (!TextUtils.isEmpty(uriString) && uriString.startsWith("baiduboxsdk")) {
            uriString = uriString.replace("baiduboxsdk", "baiduboxapp");
            AppHost.openScheme(this, uriString);
        }
        // Finishes in every case, so links with no data or another scheme are dropped.
        finish();
    }

}
