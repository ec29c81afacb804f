/*
 * Callback that receives a context and the current network availability.
 */
package com.evbeto.appupgrade.impl;

import android.content.Context;

public interface NetworkStateListener {

    void onNetworkStateChange(Context c, boolean available);
}
