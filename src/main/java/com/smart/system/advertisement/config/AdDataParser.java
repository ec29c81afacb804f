/*
 * Turns a JSON ad configuration into lists of AdConfigData keyed by ad id and publishes them, with
 * global timing and limit settings, into static fields shared across the process. parseConfig
 * builds everything in local variables first. Only then, under the AdDataParser.class lock, does
 * it copy the limits and replace the shared map's contents in one step. Each ad id's list holds
 * one entry per source, sorted so the lowest priority number comes first.
 */
package com.smart.system.advertisement.config;

import android.text.TextUtils;

import com.smart.system.advertisement.debug.AdLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置解析器
 */
public class AdDataParser {

    /**
     * These start at 900,000 (15 × 60 × 1000), but every parse that gets past the empty check
     * overwrites refreshInterval, loadInterval and loadMaxCount, with 0 when "conf" or the key is
     * missing.
     */
    public static long refreshInterval = 15 * 60 * 1000;
    public static long loadInterval = 15 * 60 * 1000;
    public static int loadMaxCount = 5;
    /**
     * These change only when the new value is positive. A "conf" without "spot" or "sdkspot" keeps
     * the previous limit, while no "conf" at all resets them to 4000 and 5000.
     */
    public static int spotLimit = 4000;
    public static int sdkSpotLimit = 5000;

    public static HashMap<String, List<AdConfigData>> adCache = new HashMap<>();

    /**
     * Locks AdDataParser.class, the same lock parseConfig uses. It returns the live map, not a copy.
     */
    public static HashMap<String, List<AdConfigData>> getAdCache() {
        synchronized (AdDataParser.class) {
            return adCache;
        }
    }

    /**
     * Null or empty input returns without touching any state; invalid JSON throws from the
     * JSONObject constructor before anything shared changes.
     */
    public static void parseConfig(String jsonStr) throws Exception {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // Shadows the static field: new lists are built here and reach the shared map only inside
        // the synchronized block at the end.
        HashMap<String, List<AdConfigData>> adCache = new HashMap<>();
        JSONObject object = new JSONObject(jsonStr);

        // A missing "data" array gives a count of zero and leaves the local map empty, which keeps
        // the currently cached lists.
        JSONArray dataArray = object.optJSONArray("data");
        int totalCount = dataArray == null ? 0 : dataArray.length();
        for (int i = 0; i < totalCount; i++) {
            JSONObject jsonObject = dataArray.optJSONObject(i);

            String adId = jsonObject.optString("i");
            String adName = jsonObject.optString("n");
            int adType = jsonObject.optInt("t");
            int adOpenMode = jsonObject.optInt("om");
            long tdAdPriority = jsonObject.optLong("td");
            // Falls back to 1, ADPLOY_SINGLE, and is stored through setAdPloy.
            int interval = jsonObject.optInt("ploy", 1);
            long showInterval = jsonObject.optLong("ei");
            int immedidateReturn = jsonObject.optInt("rn", 0);
            int svd = jsonObject.optInt("svd", 0);
            int vd = jsonObject.optInt("vd", 0);
            long brt = jsonObject.optLong("brt", -1);
            String bratio = jsonObject.optString("bratio", "600:90");
            int maxExposeCount = jsonObject.optInt("max", -1);
            int rate = jsonObject.optInt("rate", 100);
            String maxratioStr = jsonObject.optString("maxratio", "");
            // An entry without "sourceArr" adds no key. If other entries produce lists, this ad id
            // is absent from the new map; if none do, the old cache stays.
            JSONArray sourceArr = jsonObject.optJSONArray("sourceArr");
            if (sourceArr == null) {
                AdLogger.logDebug("AdDataHelper", "drop one data not sourceArr.");
                continue;
            }
            List<AdConfigData> adConfigDataList = new ArrayList<>();
            int length = sourceArr.length();
            for (int j = 0; j < length; j++) {
                JSONObject sourceAdObj = sourceArr.optJSONObject(j);
                String partnerAppId = sourceAdObj.optString("ai");
                String partnerAppKey = sourceAdObj.optString("ak");
                String adPosId = sourceAdObj.optString("si");
                String partnerName = sourceAdObj.optString("i");
                int resType = sourceAdObj.optInt("t");
                String channel = sourceAdObj.optString("ch");
                int at = sourceAdObj.optInt("at");
                int slotSid = sourceAdObj.optInt("sid");
                int requestPriority = sourceAdObj.optInt("priority");

                // Fallbacks: count 30, weight 10 and mod 30, which becomes 0.3 below.
                int requestCount = sourceAdObj.optInt("count", 30);
                int adWeight = sourceAdObj.optInt("weight", 10);
                int adMod = sourceAdObj.optInt("mod", 30);
                int cs = sourceAdObj.optInt("cs", 0);
                int cas = sourceAdObj.optInt("cas", 0);
                int mcc = sourceAdObj.optInt("mcc", 0);
                long cv = sourceAdObj.optLong("cv", 0);

                AdConfigData adConfigData = new AdConfigData(partnerAppId, adPosId, adId, adType);
                adConfigData.setAdName(adName);
                adConfigData.setAdOpenMode(adOpenMode);
                adConfigData.partnerAppKey = partnerAppKey;
                adConfigData.setPartnerName(partnerName);
                adConfigData.setPartnerType(resType);// 广告商标识
                adConfigData.setPartnerChannel(channel);
                adConfigData.setPartnerAccessType(at);
                adConfigData.setPartnerAdslotSid(slotSid);
                adConfigData.setPriority(requestPriority);
                adConfigData.setRequestCount(requestCount);
                adConfigData.setPriorityTime(tdAdPriority);
                adConfigData.setAdPloy(interval);
                adConfigData.setmAdWeight(adWeight);
                // adMod*100/100 is integer arithmetic that gives back adMod, Math.round keeps it
                // whole, and dividing by 100.0 makes a fraction: 30 gives 0.3, 45 gives 0.45.
                adConfigData.setmAdMod(Math.round(adMod*100/100)/100.0);// 配置后，默认是30%的比例
                // Only exactly 1 turns a switch on; 0, 2 or a missing key leave it off.
                adConfigData.setCacheSwitch(cs==1);
                adConfigData.setCacheAssistSwitch(cas==1);
                adConfigData.setMaxCahceCount(mcc);
                adConfigData.setCacheValid(cv);
                adConfigData.setImmedidateReturn(immedidateReturn);
                adConfigData.setShowIntervalTime(showInterval);
                adConfigData.setContinueEffectiveDays(svd);
                adConfigData.setEffectiveDays(vd);
                adConfigData.setSplashShowedMaxCount(maxExposeCount);
                adConfigData.setSplashShowedRate(rate);
                // The long is narrowed to int; the -1 fallback passes through unchanged.
                adConfigData.setBanner_rotation_time((int)brt);
                
                // Only the first two parts are used, as height over width: "600:90" gives 90/600 =
                // 0.15. Fewer than two parts, a width of zero or below, or a non-numeric part
                // keeps 0.15.
                String[] ratioList = bratio.split(":");
                try {
					if(ratioList.length >= 2) {
						int width = Integer.parseInt(ratioList[0]);
						int height = Integer.parseInt(ratioList[1]);
						if(width > 0) {
							adConfigData.setBanner_ratio((float)height/width);			
						}					
					}				
				} catch (NumberFormatException e) {
					// malformed ratio keeps the default
				}    
                
                // An empty or absent "maxratio" skips this block and leaves the field at 0.0.
                if (!TextUtils.isEmpty(maxratioStr)) {
                    String[] maxRatioList = maxratioStr.split(":");
                    try {
                        if (maxRatioList.length >= 2) {
                            int width = Integer.parseInt(maxRatioList[0]);
                            int height = Integer.parseInt(maxRatioList[1]);
                            // Here the check is on height, and the division is width/height. For
                            // example "3:4" gives 0.75.
                            if (height > 0) {
                                float maxRatio = (float) width / height;
                                adConfigData.setInfostream_max_hightwidth_ratio(maxRatio);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // malformed ratio keeps the default
                    }
                }

                adConfigDataList.add(adConfigData);
                AdLogger.logDebug("AdDataHelper", "adConfigData = " + adConfigData);
            }
            // Ascending by priority; Collections.sort is stable, so sources with equal priority
            // keep their JSON order.
            Collections.sort(adConfigDataList, (o1, o2) -> comparePriority(o1, o2));
            // A repeated ad id in "data" replaces the earlier entry's list.
            adCache.put(adId, adConfigDataList);
        }
        JSONObject confData = object.optJSONObject("conf");
        long tl_refreshInterval = 0;
        long tl_loadInterval = 0;
        int tl_loadMaxCount = 0;
        int tl_spotLimit = 4000;
        int tl_sdkSpotLimit = 5000;
        if (confData != null) {
            tl_refreshInterval = confData.optLong("ri");
            tl_loadInterval = confData.optLong("li");
            tl_loadMaxCount = confData.optInt("lm");
            tl_spotLimit = confData.optInt("spot");
            tl_sdkSpotLimit = confData.optInt("sdkspot", 0);
        }
        // Same lock as getAdCache, so a caller fetching the map through it waits until both the
        // limits and the map are updated.
        synchronized (AdDataParser.class) {
            refreshInterval = tl_refreshInterval;
            loadInterval = tl_loadInterval;
            loadMaxCount = tl_loadMaxCount;
            if (tl_spotLimit > 0) {
                spotLimit = tl_spotLimit;
            }
            if (tl_sdkSpotLimit > 0) {
                sdkSpotLimit = tl_sdkSpotLimit;
            }
            // An empty parse keeps the previous map. Otherwise clear and putAll replace its
            // contents and drop ad ids the new config lacks, while the map object itself stays the
            // same for anyone holding a reference to it.
            if (!adCache.isEmpty()) {
                AdDataParser.adCache.clear();
                AdDataParser.adCache.putAll(adCache);
            }
        }
    }

    /**
     * Subtraction is negative when o1's priority is lower: 1 against 3 gives -2, so priority 1
     * sorts first.
     */
    private static int comparePriority(AdConfigData o1, AdConfigData o2) {
    	return o1.getPriority() - o2.getPriority();
    }
}
