/*
 * Process-wide singleton that turns connectivity broadcasts into network-availability callbacks.
 * register attaches one receiver, which stays until unregister. On each connectivity broadcast,
 * when at least one listener is present, it checks availability and queues a notification task.
 * Adding, removing and notifying listeners all run as tasks on the shared taskPool rather than on
 * the caller's thread. unregister clears the listeners at once and cancels queued tasks.
 */
package com.evbeto.appupgrade.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.NetworkUtils;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeManager {

  /**
   * The holder class delays creating the instance until the first call, and class initialization
   * keeps it to one instance.
   */
  public static NetworkChangeManager getInstance() {
    return InstanceHolder.INSTANCE;
  }
  /**
   * Guards against registering the receiver twice and against unregistering one that was never
   * registered.
   */
  private boolean registered = false;
  private Set<NetworkStateListener> listeners =
      new HashSet<>();

  private static class InstanceHolder {
    private static final NetworkChangeManager INSTANCE = new NetworkChangeManager();
  }

  private TaskScheduler taskPool = new TaskScheduler(1);
  public void register(Context c) {

    if (registered) {
      return;
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    c.registerReceiver(connectivityReceiver, filter);
    registered = true;
  }

  /**
   * Clears listeners at once on the calling thread, unlike add and remove. A cancelAll failure is
   * only printed, so unregister still completes.
   */
  public void unregister(Context c) {
    listeners.clear();
    if (registered) {
      Log.d("NetworkChangeManager", "unregisterReceiver ->");
      c.unregisterReceiver(connectivityReceiver);
      registered = false;
    }

    try {
      Log.d("NetworkChangeManager", "stop networkChangeTaskPool");
      taskPool.cancelAll();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Null entries are skipped, and the set ignores a listener that is already present.
   */
  public void addListeners(final NetworkStateListener... ls) {
    taskPool.execute(new CancelableTask("network_add_listener") {
      @Override
      protected void doWork() {
        for (NetworkStateListener cb : ls) {
          if (cb != null) {
            listeners.add(cb);
          }
        }
      }
    });
  }

  public void removeListener(final NetworkStateListener l) {
    taskPool.execute(new CancelableTask("network_remove_listener") {
      @Override
      protected void doWork() {
        if (l != null){
          listeners.remove(l);
        }
      }
    });
  }

  private void notifyListeners(final Context context, final boolean state) {
    taskPool.execute(new CancelableTask("network_change") {
      @Override
      protected void doWork() {
        // Iterates a snapshot so that changes to the set during the callbacks don't disturb the
        // loop. A listener that throws is logged, and the rest are still called.
        Set<NetworkStateListener> clones = new HashSet<>();
        clones.addAll(listeners);

        for (NetworkStateListener listener : clones) {
          if (listener == null) {
            Log.d("NetworkChangeManager", "one of mListeners is null.");
            continue;
          }

          try {
            listener.onNetworkStateChange(context, state);
            Log.d("NetworkChangeManager", "listener : " + listener.toString());
          } catch (Exception e) {
            Log.d("NetworkChangeManager", e.toString());
          }
        }
      }
    });
  }

  private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, Intent intent) {
      if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

        Log.d("NetworkChangeManager",
            "onReceive, intent is null : " + (intent == null));
        return;
      }

      // With no listeners the broadcast is dropped before availability is even checked.
      if (listeners == null || listeners.size() == 0) {
        Log.d("NetworkChangeManager",
            "onReceive, mListeners is null : " + (listeners == null));
        return;
      }

      boolean isAvailable = NetworkUtils.isNetworkAvailable(context);
      Log.d("NetworkChangeManager", "network state:" + isAvailable);

      notifyListeners(context, isAvailable);
      Log.d("NetworkChangeManager", "network change receiver finish.");
    }
  };
}
