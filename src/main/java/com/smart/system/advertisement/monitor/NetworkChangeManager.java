/*
 * Registers one connectivity broadcast receiver and turns broadcasts into calls to every listener,
 * but only when the connected state differs from the last one passed on. register and unregister
 * are synchronized and do nothing when already in the state asked for. unregister also forgets the
 * last state, so the first broadcast after the next register always notifies. Listeners live in a
 * copy-on-write list, so adding or removing one during a notification leaves the running loop
 * unchanged.
 */
package com.smart.system.advertisement.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.smart.system.advertisement.support.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connectivity broadcasts and tells its listeners when the network state changes.
 */
public final class NetworkChangeManager {
    private static volatile NetworkChangeManager instance;
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Non-null exactly while registered, which is also what stops a second registration.
     */
    private BroadcastReceiver receiver;
    /**
     * Null until the first broadcast, so that one always gets through the check below. After that
     * it holds the last state passed on.
     */
    private Boolean lastConnected;

    private NetworkChangeManager() {}

    public static NetworkChangeManager getInstance() {
        if (instance == null) {
            synchronized (NetworkChangeManager.class) {
                if (instance == null) {
                    instance = new NetworkChangeManager();
                }
            }
        }
        return instance;
    }

    public void addListener(NetworkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public synchronized void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                boolean connected = NetworkUtils.isNetworkConnected(ctx);
                // Example: broadcasts reading connected, connected, disconnected notify twice, on
                // the first and the third.
                if (lastConnected != null && lastConnected == connected) {
                    return;
                }
                lastConnected = connected;
                for (NetworkListener l : listeners) {
                    l.onNetworkChanged(ctx, connected);
                }
            }
        };
        // With no handler given, Android runs onReceive on the main thread, so listeners are
        // called there.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void unregister(Context context) {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
        lastConnected = null;
    }
}
