package com.smart.app.jijia.freenovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by RestartService once the old process is killed: opens the main screen in a fresh task
 * and closes itself.
 */
public class RestartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK drops any activities left in the task, so MainActivity starts as its only
        // root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // This screen only relays the start and never stays in the back stack.
        finish();
    }
}
