package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.AdManagerFactory;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of ad sources for an ad position, requested one after another: a subclass starts
 * each request, and each failure or timeout moves on to the next source in the order that
 * {@link #onAdListReady} leaves, until one source succeeds or none is left.
 */
public abstract class SerialRequestTask {
    /**
     * Tag of this class's debug log lines.
     */
    private static final String TAG = "SerialRequestTask";

    private final Context taskContext;
    private final String groupId;
    private final String sourceId;
    private List<AdConfigData> adList;
    private int nextIndex;
    private AdConfigData currentAd;
    private AdConfigData lastAd;
    private long startTime;
    private boolean done;
    /**
     * Set by onDone or onSuccess. Once set, no further round starts, even when a late failure
     * calls onNewRound.
     */
    private boolean finished;

    /**
     * @param groupId  the app's ad position id, which the statistics carry
     * @param sourceId the key of the position's ad sources in the ad config
     */
    public SerialRequestTask(Context context, String groupId, String sourceId) {
        this.taskContext = context;
        this.groupId = groupId;
        this.sourceId = sourceId;
    }

    /** Starts one request for adData through its source's manager. */
    public abstract void startRequest(Context context, String scene, AdConfigData adData, BaseAdManager adManager);

    /** Called when the whole group has failed. */
    public abstract void onFail(String message);

    /** Orders the sources in place before the first request. */
    public void onAdListReady(List<AdConfigData> adList) {
    }

    /** Whether the next source may be requested now. */
    public boolean canDoNext() {
        return true;
    }

    /** Called once when the group starts, before the first request. */
    public void onStart() {
    }

    /** Called when no source is left to request. */
    public void onError2(String message) {
        // By default the group failure and running out of sources are the same thing. Override
        // this to treat exhaustion on its own.
        onFail(message);
    }

    public void run() {
        // Taken before onStart, so every reported duration covers the whole group rather than one
        // source.
        startTime = System.currentTimeMillis();
        onStart();
        // A copy of the cached list, so that onAdListReady can reorder it in place without
        // touching the shared cache. A missing entry becomes an empty list.
        List<AdConfigData> configs = AdDataParser.getAdCache().get(sourceId);
        adList = configs == null ? new ArrayList<AdConfigData>() : new ArrayList<>(configs);
        // With no sources, onAdListReady is never called and no request starts.
        if (adList.isEmpty()) {
            AdLogger.logDebug(TAG, "no ad config for " + sourceId);
            onError2("no ad config");
            return;
        }
        onAdListReady(adList);
        nextIndex = 0;
        onNewRound("start");
    }

    /** Requests the next source, or ends the group when none is left. */
    public void onNewRound(String reason) {
        // A null list means run has not been called yet.
        if (finished || adList == null) {
            return;
        }
        // When this refuses, nextIndex does not move and nothing is reported. The caller must call
        // onNewRound again later to go on.
        if (!canDoNext()) {
            return;
        }
        AdLogger.logDebug(TAG, "onNewRound: " + reason);
        if (nextIndex >= adList.size()) {
            // Passes on the reason of the round that found the list used up, e.g. "no ad manager"
            // when the last source had none.
            onError2(reason);
            return;
        }
        // The index only moves forward, so one run requests each source at most once.
        AdConfigData adData = adList.get(nextIndex++);
        currentAd = adData;
        // lastAd keeps this source even after onDone replaces currentAd.
        lastAd = adData;
        BaseAdManager manager = AdManagerFactory.getInstance().getManager(taskContext, adData);
        if (manager == null) {
            reportEvent(adData, groupId, false, "e100", "no ad manager", false);
            // Goes on at once without a request. Each source lacking a manager adds one call
            // level, at most the list size.
            onNewRound("no ad manager");
            return;
        }
        startRequest(taskContext, groupId, adData, manager);
    }

    /** Records the source that served the group; no later round starts. */
    public void onDone(AdConfigData adData) {
        finished = true;
        if (adData != null) {
            currentAd = adData;
        }
    }

    /** The current source has served the group; no later round starts. */
    public void onSuccess() {
        finished = true;
    }

    /** Reports one source's result for the group. */
    public void reportEvent(AdConfigData adData, String posId, boolean success, String code, String message, boolean useCache) {
        if (adData == null) {
            return;
        }
        AdLogger.logDebug(TAG, "reportEvent success=" + success + " code=" + code + " msg=" + message);
        // The duration counts from run, not from this source's request. The done flag is read at
        // report time.
        AdStatistics.reportGroupAdResponse(taskContext, sourceId, adData, posId, useCache, code, message,
                System.currentTimeMillis() - startTime, done);
    }

    /** Whether this task preloads instead of showing. */
    public boolean isDone() {
        return done;
    }

    /**
     * reportEvent reads this when it reports. Set it before run for every round's statistics to
     * carry it.
     */
    public void setDone(boolean done) {
        this.done = done;
    }

    public AdConfigData getCurrentAd() {
        return currentAd;
    }

    public AdConfigData getLastAd() {
        return lastAd;
    }

    public long getStartTime() {
        return startTime;
    }
}
