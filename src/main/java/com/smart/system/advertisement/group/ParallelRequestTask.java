package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.AdManagerFactory;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One group of ad sources for an ad position, all requested at once. A result is delivered in
 * priority order: a success is delivered once every source before it has failed; until then it is
 * kept as the cache. When every source has failed, the group fails.
 *
 * @param <T> what one source delivers
 */
public abstract class ParallelRequestTask<T> {
    private static final String TAG = "ParallelRequestTask";

    protected Context context;
    /** The app's ad position id. */
    protected String scene;
    /** The key of the position's ad sources in the ad config. */
    protected String configKey;
    protected AdPosition position;
    /** The source whose result is kept until the sources before it have answered. */
    protected AdConfigData cacheData;
    /** Set once the group has delivered or failed. */
    protected boolean over;

    private final List<AdConfigData> adList = new ArrayList<>();
    private final Map<AdConfigData, AdResultCallback> listeners = new HashMap<>();
    private final Set<AdConfigData> failed = new HashSet<>();
    private AdConfigData winner;
    private long startTime;

    protected abstract AdResultCallback createListener(AdConfigData adData);

    protected abstract void doRequest(BaseAdManager adManager, AdConfigData adData, AdResultCallback listener);

    /** Forgets the kept result. */
    protected abstract void cancelOtherRequests();

    protected abstract boolean hasCache();

    protected abstract void addRequestCache(AdConfigData adData, T data);

    /**
     * Delivers a result to the caller: the kept one when useCache, else data. listener is the
     * source's own callback.
     */
    protected abstract void returnSuccess(AdResultCallback listener, T data, boolean useCache);

    protected abstract void notifyFailure(AdResultCallback listener, boolean useCache);

    public void run() {
        startTime = System.currentTimeMillis();
        List<AdConfigData> configs = AdDataParser.getAdCache().get(configKey);
        if (configs != null) {
            adList.addAll(configs);
        }
        Collections.sort(adList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
        if (adList.isEmpty()) {
            over = true;
            notifyFailure(null, true);
            return;
        }
        for (AdConfigData adData : new ArrayList<>(adList)) {
            AdResultCallback listener = createListener(adData);
            listeners.put(adData, listener);
        }
        for (AdConfigData adData : new ArrayList<>(adList)) {
            if (over) {
                return;
            }
            BaseAdManager manager = AdManagerFactory.getInstance().getManager(context, adData);
            if (manager == null) {
                reportEvent(adData, scene, false, "e100", "no ad manager", false);
                handleFail(adData, null);
            } else {
                doRequest(manager, adData, listeners.get(adData));
            }
        }
    }

    /** Whether the group has been served by another source than adData. */
    protected boolean isTaskInterrupted(AdConfigData adData) {
        return over && winner != adData;
    }

    private boolean allBeforeFailed(AdConfigData adData) {
        for (AdConfigData other : adList) {
            if (other == adData) {
                return true;
            }
            if (!failed.contains(other)) {
                return false;
            }
        }
        return true;
    }

    /** One source has delivered data. */
    protected void handleSuccess(T data, AdConfigData adData, Object listener) {
        if (over) {
            return;
        }
        if (allBeforeFailed(adData)) {
            over = true;
            winner = adData;
            cancelOtherRequests();
            returnSuccess(listeners.get(adData), data, false);
        } else if (cacheData == null || adList.indexOf(adData) < adList.indexOf(cacheData)) {
            AdLogger.logDebug(TAG, "keep result of a later source");
            if (cacheData != null) {
                cancelOtherRequests();
            }
            addRequestCache(adData, data);
        }
    }

    /** One source has failed. */
    protected void handleFail(AdConfigData adData, Object listener) {
        if (adData != null) {
            failed.add(adData);
        }
        if (over) {
            return;
        }
        if (cacheData != null && allBeforeFailed(cacheData)) {
            over = true;
            winner = cacheData;
            returnSuccess(listeners.get(cacheData), null, true);
            return;
        }
        if (failed.size() >= adList.size()) {
            over = true;
            notifyFailure(null, true);
            long time = System.currentTimeMillis() - startTime;
            AdStatistics.reportGroupAdResponse(context, configKey, adData, scene, false, "0", "groupfialed", time, false);
        }
    }

    /** Reports one source's result for the group. */
    public void reportEvent(AdConfigData adData, String posId, boolean success, String code, String message, boolean useCache) {
        if (adData == null) {
            return;
        }
        AdStatistics.reportGroupAdResponse(context, configKey, adData, posId, useCache, code, message,
                System.currentTimeMillis() - startTime, false);
    }
}
