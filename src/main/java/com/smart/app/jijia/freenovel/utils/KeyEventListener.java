/*
 * Detects Home and recent-apps presses by listening for the close-system-dialogs broadcast and
 * reading its reason extra, then forwards them to a KeyListener. setListener must be called before
 * registerReceiver, because the receiver is only created there. Each key type drops repeat events
 * that arrive within 100 ms of the previous one.
 */
package com.smart.app.jijia.freenovel.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class KeyEventListener {
    private final Context context;
    private final IntentFilter filter;
    private KeyListener listener;
    private SystemDialogReceiver receiver;


    public KeyEventListener(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Creates a new receiver on every call; registerReceiver and unregisterReceiver use the one
     * made last.
     */
    public void setListener(KeyListener listener) {
        this.listener = listener;
        receiver = new SystemDialogReceiver();
    }

    public void registerReceiver() {
        // Nothing is registered until setListener has created a receiver.
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            // Android throws IllegalArgumentException if this receiver is not currently
            // registered.
            context.unregisterReceiver(receiver);
        }
    }

    public static interface KeyListener {
        // 点击最近使用的程序列表键
        public void onRecentAppsPressed();
        
        // 点击Home键
        public void onHomePressed();
    }
    
    class SystemDialogReceiver extends BroadcastReceiver {
        /** Home键 */
        final String homeKeyValue = "homekey";
        
        /** 最近使用的应用 */
        final String recentAppsValue = "recentapps";
        
        /** 单次点击时长 */
        final long clickTime = 100;
        
        /** 上次最近应用键事件的时间 */
        private long lastRecentTime;
        
        /** 上次Home键事件的时间 */
        private long lastHomeTime;
        
        /** 广播中表示原因的字段 */
        final String reasonExtra = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(!action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                return;
            
            String reason = intent.getStringExtra(reasonExtra);
            
            if(null == reason)
                return;
            
            // Checked once here so the handlers below can call the listener directly.
            if(null == KeyEventListener.this.listener)
                return;
            
            // Home
            if(homeKeyValue.equals(reason)){
                handleHome();
            }

            // 最近应用列表
            if(recentAppsValue.equals(reason)){
                handleRecentApps();
            }
        }

        private void handleRecentApps() {
            long now = System.currentTimeMillis();
            
            // Repeats within clickTime are dropped, and the time is updated even then. Example:
            // events at 0, 60 and 150 ms: the second is dropped (60 ≤ 100), and so is the third
            // (90 since the second).
            if(now - lastRecentTime > clickTime)
                KeyEventListener.this.listener.onRecentAppsPressed();
            
            lastRecentTime = now;
        }

        private void handleHome() {
            long now = System.currentTimeMillis();
            
            if(now - lastHomeTime > clickTime)
                KeyEventListener.this.listener.onHomePressed();
            
            lastHomeTime = now;
        }
    }
}
