package com.smart.system.advertisement.monitor;

import android.content.Context;

/**
 * Told by {@link NetworkChangeManager} when the network comes or goes.
 */
public interface NetworkListener {
    /**
     * connected is NetworkUtils.isNetworkConnected at broadcast time. It always differs from the
     * previous call's value.
     */
    void onNetworkChanged(Context context, boolean connected);
}
