/*
 * A started service that shows the floating window in onCreate and removes it in onDestroy.
 * Meanwhile it listens for system-dialog close broadcasts, so HomeWatcherReceiver can stop it when
 * Home or recent apps is pressed.
 */
package com.smart.system.advertisement.window;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 *@description:  显示悬浮窗的服务
 */
public class FloatMonkService extends Service implements FloatMonkCallback {

    private HomeWatcherReceiver homeWatcher;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only through startService.
        return null;
    }

    private void showFloatWindow() {
        FloatWindowManager.createFloatWindow(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FloatMonkManager.getInstance().addCallback(this);

        homeWatcher = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(homeWatcher, filter);

        showFloatWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowManager.removeFloatWindow();

        if(homeWatcher != null){
            unregisterReceiver(homeWatcher);
        }
    }

}
