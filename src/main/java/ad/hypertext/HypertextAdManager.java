/*
 * Serves ads tied to words in the reader's hypertext. loadAd answers from an in-memory cache keyed
 * by word, or starts one asynchronous request per word, tracked in pendingRequests until
 * HypertextAdCallback removes it. A show call reports an impression, while a click call reports a
 * click and opens the ad's deeplink scheme or, failing that, its jump URL in the ad browser. Every
 * getter reads the first ad unit of the first feed entry, or that unit's first creative, and
 * returns null when any level is missing. parseWordList saves a fetched word list to the reader
 * options and shared preferences, falling back to the given word.
 */
package ad.hypertext;

import app.novel.AdConverter;
import app.novel.AdGroup;
import app.novel.AdMaterial;
import app.novel.NovelAdData;
import app.novel.NovelVideoConfig;
import app.novel.request.HypertextAdRequest;
import app.novel.browser2.NovelAppHelper;
import browser.NovelBrowserUtils;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.reader.ReaderManager;
import prefs.PrefsHelper;
import report.AdReportHelper;
import novel.stats.NovelUtils;


import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HypertextAdManager {
    /**
     * Double-checked lazy singleton; volatile makes other threads see the instance only after it
     * is fully built.
     */
    public static volatile HypertextAdManager instance;

    /**
     * Maps a word to its in-flight request; while an entry exists, loadAd starts no second request
     * for that word.
     */
    public HashMap<String, HypertextAdRequest> pendingRequests = new HashMap<>(6);

    /**
     * Maps a word to its fetched ad; entries are only added, and ads of type 2 are never stored,
     * so they are fetched each time.
     */
    public HashMap<String, NovelAdData> adCache = new HashMap<>();

    /**
     * Ad space sent with every request built in loadAd.
     */
    public String adSpace;


    public HypertextAdManager() {

    }

    public static HypertextAdManager getInstance() {
        if (instance == null) {
            synchronized (HypertextAdManager.class) {
                if (instance == null) {
                    instance = new HypertextAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the flag as the string "true" or "false" under the show_hypertext_ad option.
     */
    public void saveShowSetting(boolean isShow) {
        ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("show_hypertext_ad", String.valueOf(isShow));
    }

    /**
     * Keeps the JSON only when its "list" array is non-empty, writing it to both the reader option
     * and the NOVEL_SP_AD preferences; otherwise the option gets the word itself if that is
     * non-empty. Malformed JSON throws before any write, so both stores stay unchanged.
     */
    public final void parseWordList(String json, String word) {
        try {
            JSONArray list = new JSONObject(json).optJSONArray("list");
            if (list != null && list.length() > 0) {
                ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("request_word_data", json);
                SharedPreferences prefs = PrefsHelper.get("NOVEL_SP_AD").sharedPreferences;
                if (prefs != null) {
                    prefs.edit().putString("key_hypertext_word_list", json).apply();
                }
            } else {
                if (!TextUtils.isEmpty(word)) {
                    ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("request_word_data", word);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the cached ad for the word if present, otherwise requests it unless a request is already pending.
    public void loadAd(String word, boolean isShow) {
        // A cache hit is handled at once on the calling thread, in the same way
        // HypertextAdCallback.onSuccess handles a fresh result.
        if (adCache.containsKey(word)) {
            NovelAdData ad = adCache.get(word);
            if (isShow) {
                reportClick(ad);
                String scheme = getOpenScheme(ad);
                String url = getDownloadUrl(ad);
                if (!TextUtils.isEmpty(scheme)) {
                    NovelBrowserUtils.openBrowserUrl(scheme);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        NovelBrowserUtils.openAdBrowser(url, getAdSubtitle(ad)
                                , getAdTitle(ad), getAdLink(ad));
                    }

                }

            } else {
                reportShow(ad);
            }

        } else {
            // While a request for this word is pending, later calls are dropped along with their
            // isShow choice; only the first caller's mode reaches the callback.
            if (!pendingRequests.containsKey(word)) {
                HypertextAdRequest request = new HypertextAdRequest(adSpace, word);
                pendingRequests.put(word, request);

                // The callback is attached before executeAsync, so the request has its handler
                // before any result can arrive.
                request.callback = new HypertextAdCallback(this, word, isShow);
                request.executeAsync();

            }
        }
    }

    /**
     * Walks adFeed, then the first entry of ads, then that entry's first adInfoList item,
     * returning null at the first null or empty level; for example, an empty ads list gives null.
     */
    public final AdConverter findAdUnit(NovelAdData adResponse2) {
        if (adResponse2 != null) {
            AdGroup adFeed = adResponse2.adFeed;
            if (adFeed != null) {
                List<NovelVideoConfig> feedList = adFeed.ads;
                if (feedList != null && !feedList.isEmpty()) {
                    NovelVideoConfig videoConfig = adFeed.ads.get(0);
                    if (videoConfig != null) {
                        List<AdConverter> adUnitList = videoConfig.adInfoList;
                        if (adUnitList != null && !adUnitList.isEmpty()) {
                            return videoConfig.adInfoList.get(0);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first item of the unit found by findAdUnit, or null when the unit or its items
     * are absent.
     */
    public final AdMaterial getFirstCreative(NovelAdData adResponse2) {
        AdConverter adUnit = findAdUnit(adResponse2);

        if (adUnit != null) {
            List<AdMaterial> list = adUnit.items;
            if (list != null && !list.isEmpty()) {
                return adUnit.items.get(0);
            }
        }
        return null;
    }

    /**
     * Each getter below walks the path again through getFirstCreative, so the click path in loadAd
     * repeats the walk for every field it reads.
     */
    public final String getOpenScheme(NovelAdData adResponse) {
        AdMaterial creative = getFirstCreative(adResponse);

        return creative == null ? null : creative.deeplinkCmd;
    }


    public final String getDownloadUrl(NovelAdData adResponse) {
        AdMaterial creative = getFirstCreative(adResponse);

        return creative == null ? null : creative.jumpUrl;
    }

    public final String getAdSubtitle(NovelAdData adResponse) {
        AdMaterial creative = getFirstCreative(adResponse);

        return creative == null ? null : creative.name;
    }

    public final String getAdTitle(NovelAdData adResponse) {
        AdMaterial creative = getFirstCreative(adResponse);

        // The creative's userImage field is what openAdBrowser receives as the title argument.
        return creative == null ? null : creative.userImage;
    }

    /**
     * Returns extraValue, the same value the report methods pass to AdReportHelper.
     */
    public final String getAdLink(NovelAdData adResponse) {
        AdConverter adUnit = findAdUnit(adResponse);
        if (adUnit != null) {
            return adUnit.extraValue;
        }

        return null;
    }


    /**
     * Logs a generic click event first, then reports to AdReportHelper only when an ad unit
     * exists; entries of monitorUrls that are not JSON objects are skipped.
     */
    public final void reportClick(NovelAdData adResponse2) {
        NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(false),
                "click", "afd", "1577", "addetailurl", null, null);

        AdConverter adUnit = findAdUnit(adResponse2);
        if (adUnit != null) {
            AdReportHelper.reportClick(AdScene.NOVELDETAIL, CardElement.TITLE, adUnit.extraValue);
        }

        AdMaterial creative = getFirstCreative(adResponse2);
        if (creative == null) {
            return;
        }
        JSONArray results = creative.monitorUrls;
        if (results != null) {
            for (int index = 0; index < results.length(); ++index) {
                JSONObject obj = results.optJSONObject(index);
                if (obj == null) {
                    continue;
                }
                // the monitor URLs are only read here, nothing is sent
                String url = obj.optString("click_url");
                if (!TextUtils.isEmpty(url)) {
                    TextUtils.isEmpty(url);
                }
            }

        }

    }

    /**
     * Mirrors reportClick for impressions, reading show_url in place of click_url.
     */
    public final void reportShow(NovelAdData adResponse2) {
        NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(false),
                "show", "afd", "1577", null, null, null);

        AdConverter adUnit = findAdUnit(adResponse2);
        if (adUnit != null) {
            AdReportHelper.reportShow(AdScene.NOVELDETAIL, CardElement.TITLE, adUnit.extraValue);
        }

        AdMaterial creative = getFirstCreative(adResponse2);
        if (creative == null) {
            return;
        }
        JSONArray results = creative.monitorUrls;
        if (results != null) {
            for (int index = 0; index < results.length(); ++index) {
                JSONObject obj = results.optJSONObject(index);
                if (obj == null) {
                    continue;
                }
                // the monitor URLs are only read here, nothing is sent
                String url = obj.optString("show_url");
                if (!TextUtils.isEmpty(url)) {
                    TextUtils.isEmpty(url);
                }
            }

        }

    }

    /**
     * Static accessor used by HypertextAdCallback; it returns the manager's own map, so removals
     * change the manager's state directly.
     */
    public static HashMap getPendingRequests(HypertextAdManager manager) {
        return manager.pendingRequests;
    }

}
