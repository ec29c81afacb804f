/*
 * Keeps the application context, so the registration does not hold on to an activity that was
 * passed in. init and release are paired through registered, so repeated calls register or
 * unregister at most once.
 */
package com.baidu.searchbox.novel.reader.tts.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tts.player.TtsPlayerController;

/**
 * The voice player's network watcher: once init() ran, every connectivity change is handed to
 * TtsPlayerController.onNetworkChanged(connected, wifi).
 */
public class NetworkProcessor extends BroadcastReceiver {
    public final Context context;
    public boolean registered;

    public NetworkProcessor(Context context) {
        // A null context stays null, and init then does nothing.
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void init() {
        // A second init, or one with no context, returns early, so the receiver is never
        // registered twice.
        if (registered || context == null) {
            return;
        }
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void release() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // No connectivity service or no active network counts as disconnected.
        boolean connected = info != null && info.isConnected();
        // Wifi is reported only while connected; a connected mobile network gives connected true
        // and wifi false.
        boolean wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
        TtsPlayerController.getInstance().onNetworkChanged(connected, wifi);
    }
}
