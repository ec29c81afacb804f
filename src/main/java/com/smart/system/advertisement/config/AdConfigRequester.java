/*
 * Fetches the ad configuration from the server on a background task, gated by a flag, network
 * availability, an elapsed-time check and an app version check. requestConfig is the single entry
 * point, called directly and, once registerListener has added this object to NetworkChangeManager,
 * again each time the network reconnects. Each request is reported to AdStatistics before it
 * starts and again afterwards with "ok" or the error message.
 */
package com.smart.system.advertisement.config;

import android.content.Context;

import com.smart.system.advertisement.monitor.NetworkChangeManager;
import com.smart.system.advertisement.monitor.NetworkListener;
import com.smart.system.advertisement.request.AdRequestManager;
import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.common.prefs.AdConfigStore;
import com.smart.system.advertisement.support.AppInfoUtils;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.core.task.NamedTask;
import com.smart.system.advertisement.core.task.TaskExecutor;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
* 广告配置请求类
 */
public final class AdConfigRequester implements NetworkListener {
    /**
     * False by default, so requestConfig does nothing until setNeedRequest(true) is called.
     */
    private boolean needRequest;
    private static volatile AdConfigRequester instance;

    private AdConfigRequester() {
    }

    public static AdConfigRequester getInstance() {
        if (instance == null) {
            synchronized (AdConfigRequester.class) {
                if (instance == null) {
                    instance = new AdConfigRequester();
                }
            }
        }
        return instance;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }

    public void requestConfig(final Context context) {
        AdLogger.logDebug("RequestConfig", "needRequest-> "+needRequest);
        if(!needRequest){
            return;
        }
        // The request runs on TaskExecutor, off the caller's thread, and shouldRequest is
        // evaluated when the task runs, not when it is submitted.
        TaskExecutor.getInstance().submit(new NamedTask("request_ad_config") {
            @Override
            protected void runTask() {
                if (shouldRequest(context)) {
                    try{
                        AdStatistics.reportRequestConfig(context);
                        AdRequestManager.getInstance(context).getAdConfig();
                    }catch (RequestException e){
                        AdLogger.logPlain("RequestConfig", "request ad config error."+e.getMessage());
                        AdStatistics.reportResponseConfig(context.getApplicationContext(),e.getMessage());
                        // Returning here keeps the "ok" response report from following an error
                        // report.
                        return ;
                    }
                    AdStatistics.reportResponseConfig(context.getApplicationContext(),"ok");
                }
            }
        });
    }

    @Override
    public void onNetworkChanged(Context context, boolean connected) {
        AdLogger.logDebug("RequestConfig", "network state change -> "+connected);
        // Disconnects are ignored; only a reconnect can trigger a new request.
        if (!connected) {
            return;
        }
        requestConfig(context);
    }

    private boolean shouldRequest(Context context) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        // Example: with cached version 5 and current version 6, a request happens even before
        // refreshInterval has passed, but only while the network is available.
        boolean isOvertime = System.currentTimeMillis()
                - AdConfigStore.getInstance(context.getApplicationContext()).getLastRequestTime() > AdDataParser.refreshInterval;
        int cacheAppVersion = AdConfigStore.getInstance(context.getApplicationContext()).getOldAppVersionCode();
        int curAppVersion = AppInfoUtils.getVersionCode(context);
        AdLogger.logDebug("RequestConfig", "isAccess --> suitTime = " + isOvertime + "currentAppVersion=" + curAppVersion + "oldAppVersionCode=" + cacheAppVersion);
        return (isNetworkAvailable) && (isOvertime || (curAppVersion != cacheAppVersion));
    }

    public void registerListener(){
        NetworkChangeManager.getInstance().addListener(this);
    }
}
