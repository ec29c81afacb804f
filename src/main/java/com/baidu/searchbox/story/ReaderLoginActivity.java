/*
 * When the novel feature is enabled, shows reader_login_layout and builds a native-client login
 * ActionInfo. Its source is the LOGIN_SOURCE extra, or "novel" when that extra is missing or
 * empty.
 */
package com.baidu.searchbox.story;

import app.action.ActionInfo;
import app.action.Settings;
import app.activity3.SlidingActivity;
import vendor.vendor.sdk.account.core.ClientType;
import vendor.vendor.sdk.account.core.LoginType;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

public class ReaderLoginActivity extends SlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isNovelFeatureEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.reader_login_layout);
        getIntent().getIntExtra("LOGIN_REQUEST_CODE", 0);
        String source = getIntent().getStringExtra("LOGIN_SOURCE");
        if (TextUtils.isEmpty(source)) {
            source = "novel";
        }
        getIntent().getStringExtra("LOGINED_COMMAND");
        new Settings();
        new ActionInfo(LoginType.LOGIN.value, ClientType.NATIVE.value, source);
    }
}
