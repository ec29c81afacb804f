/*
 * Keeps process-wide reader ad state in static fields shared through the singleton: a stack of
 * loaded ads, two caches of ad entries, the current session, a preloading flag, and the gid and
 * query used in requests. preload returns early when a load is running, no retries remain or
 * enough ads are buffered, and otherwise calls loadPirateAd or loadGidAd with callbacks that carry
 * the same path flag, count and retry count. Each loader builds its JSON body through NovelAdUtils
 * and starts a stats flow before the request. The task-based loaders report failure synchronously
 * when executeAsync returns false. The cache methods key adCache by book id plus chapter index and
 * pirateAdCache by book id alone.
 */
package app.novel.ads;

import android.text.TextUtils;

import app.ad.AdDetail;
import app.ad.AdInfoContainer;
import app.imageloader.BitmapLoader;
import app.novel.AdConverter;
import app.novel.AdGroup;
import app.novel.NovelAdData;
import app.novel.NovelVideoConfig;
import app.novel.reader.AdStats;
import account.NovelUtils;
import app.novel.task.AdTask;
import app.novel.task.RewardAdTask;
import app.novel.tasks.Logger;
import app.reader.ReadProgress;
import app.stats.FlowWrapper;
import filter.AdFilter;
import novel.util.BaseTask;
import novel.util.NovelAdConfig;
import reader.repository.RepositoryHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class NovelAdRepository {
    /**
     * Single shared instance; the state below is static, so it is shared whatever instance is
     * used.
     */
    public static final NovelAdRepository INSTANCE = new NovelAdRepository();
    
    /**
     * Filled by loadPirateAd in response order, so the last valid ad of a batch ends up on top;
     * preload compares its size with the requested count.
     */
    public static Stack<NovelAdData> adStack = new Stack<>();
    /**
     * Keyed by "bookId-chapterIndex"; cacheAd writes that key, getCachedAd and removeCachedAd
     * rebuild it, and findAd scans all values.
     */
    public static ConcurrentHashMap<String, AdCacheItem> adCache = new ConcurrentHashMap<>();
    /**
     * Keyed by book id alone, so each book keeps only its latest chapter ad;
     * NovelAdUtils.showChapterAdIfNeeded measures chapter distance against it.
     */
    public static ConcurrentHashMap<String, AdCacheItem> pirateAdCache = new ConcurrentHashMap<>();
    public static AdSession currentSession = null;
    /**
     * Set by preload before a request starts and reset by clear(); volatile so a write on one
     * thread is seen by preload calls on others.
     */
    public static volatile boolean preloading = false;
    public static String gid = "";
    public static String query = "";

    /**
     * Stores the gid that loadGidAd later sends, then preloads with a retry count of 1: a soft ad
     * takes the pirate path asking for 3 ads, any other takes the gid path with a count of 1.
     */
    public void setGidAndPreload(boolean isSoftAd, String gid2) {
        gid = gid2;
        preload(isSoftAd, isSoftAd ? 3 : 1, 1);
    }

    /**
     * Skips the load when one is already running, retryCount is 0 or less, or the stack already
     * holds count ads. With count 3, two buffered ads still trigger a load and three do not. An
     * empty stack never skips on size, even when count is 0.
     */
    public void preload(boolean isPirate, int count, int retryCount) {
        if (preloading || retryCount <= 0 || (!adStack.isEmpty() && adStack.size() >= count)) {
            return;
        }
        // Claimed before the request starts, so further preload calls return early until the flag
        // is reset.
        preloading = true;
        if (isPirate) {
            AdStats.reportEncodeReaderShow("preloading");
        } else {
            AdStats.reportReaderShow("preloading");
        }
        // The callbacks get this repository plus the same flag, count and retry count that this
        // call received.
        if (isPirate) {
            loadPirateAd(count, new RetryAdCallback(this, isPirate, count, retryCount), new RetryAdFailCallback(this, isPirate, count, retryCount));
        } else {
            loadGidAd(new RetryAdResultCallback(this, isPirate, count, retryCount), new RetryGidAdFailCallback(this, isPirate, count, retryCount));
        }
    }

    /**
     * Empties the stack and both caches, drops the session and releases the preloading flag so a
     * new preload can start; gid and query keep their values.
     */
    public void clear() {
        adStack.clear();
        adCache.clear();
        pirateAdCache.clear();
        currentSession = null;
        preloading = false;
        Logger.debug("noveladrepository clear");
    }

    /**
     * Posts a "piratedad" request for count banner ads, converts each returned container into a
     * NovelAdData, keeps those that have content and pass AdFilter, pushes them onto adStack and
     * hands the first kept one to callback; when none are kept, failCallback runs instead.
     */
    public void loadPirateAd(int count, final ResultCallback<NovelAdData> callback, final FailCallback failCallback) {
        // The flow is closed by reportAdRequestTime on the success path and handed to
        // PirateAdFailCallback for the failure path.
        final FlowWrapper flowWrapper = novel.stats.NovelUtils.getManager().beginFlow2("932");
        int requestType = NovelAdConfig.requestType;
        String query2 = query;
        // If the base body is empty or fails to parse, the JSONException is caught and requestJson
        // stays null when the post is made.
        JSONObject requestJson = null;
        try {
            requestJson = new JSONObject(NovelAdUtils.buildRequestJson());
            JSONObject novel = requestJson.optJSONObject("novel");
            // query is the static value from setQuery; a pirate-read book overwrites it below with
            // its display name.
            novel.put("query", query2);
            novel.put("adbanner_num", count);
            ReadProgress currentRead = RepositoryHolder.repository.bookInfo;
            // With a book open, a pirate-read book sends an empty gid with its author, its display
            // name as query and fromaction "hijack"; any other book sends its id as gid.
            if (currentRead != null) {
                if (currentRead.pirateReadExp) {
                    novel.put("gid", "");
                    novel.put("author", currentRead.author);
                    novel.put("query", currentRead.displayName);
                    novel.put("fromaction", "hijack");
                } else {
                    novel.put("gid", currentRead.id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        novel.adauth.NovelAdUtils.postDataWithLogin("piratedad", requestType, requestJson, app.ad.PiratedAdResponse.class, new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                // A null response leaves validAdResponses empty, which leads to the failure branch
                // below.
                app.ad.PiratedAdResponse piratedAdResponse = (app.ad.PiratedAdResponse) obj;
                List<NovelAdData> validAdResponses = new ArrayList<>();
                if (piratedAdResponse != null) {
                    Iterator it = piratedAdResponse.ads.iterator();
                    while (it.hasNext()) {
                        AdInfoContainer adInfoContainer = (AdInfoContainer) it.next();
                        NovelAdData convertToNovelAdData = new NovelAdData();
                        // Every ad built on this path is given adType 1.
                        convertToNovelAdData.adType = 1;
                        AdGroup adGroup = null;
                        // A null container or one without ad details gives a null adFeed;
                        // otherwise the feed is one AdGroup holding a single NovelVideoConfig with
                        // every detail converted by AdConverter.
                        if (adInfoContainer == null || adInfoContainer.adInfos == null || adInfoContainer.adInfos.size() == 0) {
                            adGroup = null;
                        } else {
                            adGroup = new AdGroup();
                            adGroup.ads = new ArrayList<>();
                            NovelVideoConfig novelVideoConfig = null;
                            if (!(adInfoContainer.adInfos == null || adInfoContainer.adInfos.size() == 0)) {
                                novelVideoConfig = new NovelVideoConfig();
                                novelVideoConfig.adInfoList = new ArrayList<>();
                                Iterator it2 = adInfoContainer.adInfos.iterator();
                                while (it2.hasNext()) {
                                    novelVideoConfig.adInfoList.add(AdConverter.fromResponse((AdDetail) it2.next()));
                                }
                            }
                            adGroup.ads.add(novelVideoConfig);
                        }
                        convertToNovelAdData.adFeed = adGroup;
                        convertToNovelAdData.loaded = true;
                        // abTest is cleared only on items that have content, before AdFilter
                        // decides whether they are kept.
                        if (convertToNovelAdData.hasContent()) {
                            convertToNovelAdData.abTest = null;
                            if (AdFilter.isValid(convertToNovelAdData)) {
                                validAdResponses.add(convertToNovelAdData);
                            }
                        }
                    }
                }
                // With 3 valid ads the stack grows by 3 and callback receives the first of them,
                // which now sits third from the top.
                if (!validAdResponses.isEmpty()) {
                    for (NovelAdData push : validAdResponses) {
                        NovelAdRepository.adStack.push(push);
                    }
                    Logger.info("NovelAdRepository", "loadPirateAdFromServer success:" + validAdResponses.size());
                    callback.onResult(validAdResponses.get(0));
                } else {
                    Logger.info("NovelAdRepository", "loadPirateAdFromServer error: ad data is not valid");
                    failCallback.onFailure();
                }
                // Timing and the adsuccess event are reported after both branches, so a response
                // whose ads were all rejected is still counted here.
                AdStats.reportAdRequestTime(flowWrapper);
                AdStats.reportEncodeReaderShow("adsuccess");
            }
        }, new PirateAdFailCallback(this, failCallback, flowWrapper));
    }

    public void loadGidAd(ResultCallback<NovelAdData> callback, FailCallback failCallback) {
        // Unlike loadPirateAd, the request is keyed by the stored gid and runs as an AdTask.
        BaseTask adTask = new AdTask(NovelAdUtils.buildAdRequestJson(gid));
        FlowWrapper flowWrapper = novel.stats.NovelUtils.getManager().beginFlow2("932");
        adTask.callback = new AdLoadResultCallback(this, failCallback, flowWrapper, callback);
        // false means the task did not start, so failure is reported synchronously.
        if (!adTask.executeAsync()) {
            failCallback.onFailure();
        }
    }

    public void loadCommonAd(ResultCallback callback, FailCallback failCallback) {
        // Same flow as loadGidAd, but a RewardAdTask keyed by the current book id instead of the
        // stored gid.
        BaseTask adTask = new RewardAdTask(NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId())));
        FlowWrapper flowWrapper = novel.stats.NovelUtils.getManager().beginFlow2("932");
        adTask.callback = new AdLoadSuccessCallback(this, failCallback, flowWrapper, callback);
        if (!adTask.executeAsync()) {
            failCallback.onFailure();
        }
    }

    /**
     * Builds the standard request for the current book, then sets extra_info.page_type to
     * "na_tts_reward"; if building or editing that body throws, the unmodified body built first is
     * sent.
     */
    public void loadTtsReward(ResultCallback callback, FailCallback failCallback) {
        String buildAdRequestJson = NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId()));
        try {
            // The body is built a second time for editing; the first build already reset
            // PayStatistics.sPageTag to "", so this copy sends an empty query.
            JSONObject jSONObject = new JSONObject(NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId())));
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("page_type", "na_tts_reward");
            jSONObject.put("extra_info", jSONObject2);
            buildAdRequestJson = jSONObject.toString();
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
        BaseTask rewardAdTask = new RewardAdTask(buildAdRequestJson);
        FlowWrapper flowWrapper = novel.stats.NovelUtils.getManager().beginFlow2("932");
        rewardAdTask.callback = new AdChainCallback(this, failCallback, flowWrapper, callback);
        if (!rewardAdTask.executeAsync()) {
            failCallback.onFailure();
        }
    }

    /**
     * Same steps as loadTtsReward, with page_type "na_tts_multiroles_reward" and a
     * TtsMultiRolesRewardCallback.
     */
    public void loadTtsMultiRolesReward(ResultCallback callback, FailCallback failCallback) {
        String buildAdRequestJson = NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId()));
        try {
            JSONObject jSONObject = new JSONObject(NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId())));
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("page_type", "na_tts_multiroles_reward");
            jSONObject.put("extra_info", jSONObject2);
            buildAdRequestJson = jSONObject.toString();
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
        BaseTask rewardAdTask = new RewardAdTask(buildAdRequestJson);
        FlowWrapper flowWrapper = novel.stats.NovelUtils.getManager().beginFlow2("932");
        rewardAdTask.callback = new TtsMultiRolesRewardCallback(this, failCallback, flowWrapper, callback);
        if (!rewardAdTask.executeAsync()) {
            failCallback.onFailure();
        }
    }

    /**
     * Same steps as loadTtsReward, with page_type "na_chapter_end_reward" and a
     * ChapterEndRewardCallback.
     */
    public void loadChapterEndRewardAd(ResultCallback callback, FailCallback failCallback) {
        String buildAdRequestJson = NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId()));
        try {
            JSONObject jSONObject = new JSONObject(NovelAdUtils.buildAdRequestJson("" + String.valueOf(NovelUtils.getCurrentBookId())));
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("page_type", "na_chapter_end_reward");
            jSONObject.put("extra_info", jSONObject2);
            buildAdRequestJson = jSONObject.toString();
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
        BaseTask rewardAdTask = new RewardAdTask(buildAdRequestJson);
        FlowWrapper flowWrapper = novel.stats.NovelUtils.getManager().beginFlow2("932");
        rewardAdTask.callback = new ChapterEndRewardCallback(this, failCallback, flowWrapper, callback);
        if (!rewardAdTask.executeAsync()) {
            failCallback.onFailure();
        }
    }

    /**
     * Passes each non-empty tag string and then the first ad's poster image string to
     * BitmapLoader.downloadImage.
     */
    public void releaseAdResources(NovelAdData adResponse) {
        for (String str : adResponse.getTags()) {
            if (!TextUtils.isEmpty(str)) {
                BitmapLoader.getInstance().downloadImage(str);
            }
        }
        adResponse.getTags();
        // Requires getFirstAd() and its videoInfo to be non-null; if either is null, this line
        // throws.
        String str = adResponse.getFirstAd().videoInfo.posterImage;
        if (!TextUtils.isEmpty(str)) {
            BitmapLoader.getInstance().downloadImage(str);
        }
    }

    /**
     * Ignores null items and items with an empty book id; a later item for the same book and
     * chapter replaces the earlier one, e.g. bookId "42", chapterIndex 7 is stored under "42-7".
     */
    public void cacheAd(AdCacheItem adCacheItem) {
        if (adCacheItem != null && adCacheItem.bookId != null && !TextUtils.isEmpty(adCacheItem.bookId)) {
            adCache.put(adCacheItem.bookId + "-" + adCacheItem.chapterIndex, adCacheItem);
        }
    }

    /**
     * Reads pirateAdCache through getPirateAd, so key is a book id; returns that entry's value, or
     * null when the key is empty or nothing is stored.
     */
    public String getCachedAdValue(String key) {
        if (key == null || TextUtils.isEmpty(key)) {
            return null;
        }
        AdCacheItem novelAdCacheItem = getPirateAd(key);
        return novelAdCacheItem != null ? novelAdCacheItem.value : null;
    }

    /**
     * Scans adCache and returns the first entry whose bookId and adTag both match;
     * ConcurrentHashMap has no fixed iteration order, so with several matches any one of them may
     * be returned.
     */
    public AdCacheItem findAd(String valueId, String repairTag) {
        if (valueId == null || TextUtils.isEmpty(valueId) || repairTag == null || TextUtils.isEmpty(repairTag)) {
            return null;
        }
        for (Map.Entry<String, AdCacheItem> entry : adCache.entrySet()) {
            AdCacheItem novelAdCacheItem = entry.getValue();
            if (valueId.equals(novelAdCacheItem.bookId) && repairTag.equals(novelAdCacheItem.adTag)) {
                return novelAdCacheItem;
            }
        }
        return null;
    }

    /**
     * Stored under the book id alone, replacing whatever chapter ad that book had before.
     */
    public void cacheChapterAd(AdCacheItem adCacheItem) {
        if (adCacheItem != null && adCacheItem.bookId != null && !TextUtils.isEmpty(adCacheItem.bookId)) {
            pirateAdCache.put(adCacheItem.bookId, adCacheItem);
        }
    }

    public AdCacheItem getPirateAd(String entityId) {
        if (entityId == null || TextUtils.isEmpty(entityId)) {
            return null;
        }
        return pirateAdCache.get(entityId);
    }

    /**
     * Rebuilds cacheAd's key with hijackListLevel in the chapter slot; a null or empty id returns
     * null.
     */
    public AdCacheItem getCachedAd(String entityId, int hijackListLevel) {
        if (TextUtils.isEmpty(entityId)) {
            return null;
        }
        return adCache.get(entityId + "-" + hijackListLevel);
    }

    /**
     * Removes the entry stored under the same "key-index" form that cacheAd writes; an empty key
     * does nothing.
     */
    public void removeCachedAd(String key, int hijackProgress) {
        if (!TextUtils.isEmpty(key)) {
            adCache.remove(key + "-" + hijackProgress);
        }
    }

    public void setSession(AdSession adSession) {
        currentSession = adSession;
    }

    public AdSession getSession() {
        return currentSession;
    }

    /**
     * Read by loadPirateAd as the request query unless the open book is a pirate read.
     */
    public void setQuery(String query2) {
        query = query2;
    }

    /**
     * Static forwarder: z, i and adLimit become preload's isPirate, count and retryCount.
     */
    public static void preloadFor(NovelAdRepository novelAdRepository, boolean z, int i, int adLimit) {
        novelAdRepository.preload(z, i, adLimit);
    }

    /**
     * Static forwarder to releaseAdResources on the given instance.
     */
    public static void releaseAdFromInstance(NovelAdRepository novelAdRepository, NovelAdData adResponse) {
        novelAdRepository.releaseAdResources(adResponse);
    }
}
