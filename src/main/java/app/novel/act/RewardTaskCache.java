/*
 * Caches reward-page data for statistics: the current page key, the last URL seen, and each URL's
 * full ext payload. setPageKey opens a "868" flow once a page key is known. release sends the page
 * key to that flow, ends it, and drops it so a later setPageKey opens a new one.
 */
package app.novel.act;

import android.text.TextUtils;

import app.stats.FlowWrapper;
import java.util.HashMap;
import novel.stats.NovelUtils;
import org.json.JSONObject;

/**
 * Description:
 * Cache urlExtMap or pageKey
 * 1. Cache url and corresponding ext
 * 2. Cache pageKey
 */
public class RewardTaskCache {
    public static RewardTaskCache instance = null;
    public FlowWrapper session;
    public String pageKey;//now pageKey
    public String url;//now Url
    public HashMap<String, String> urlExtMap = new HashMap<>();

    public static RewardTaskCache getCacheInstance() {
        if (null == instance)
            synchronized (RewardTaskCache.class) {
                if (null == instance) {
                    instance = new RewardTaskCache();
                }
            }
        return instance;
    }

    /**
     * Does nothing when no flow is open, so calling it twice is harmless.
     */
    public synchronized void release() {
        if (null != session) {
            session.sendValue(pageKey);
            session.endFlow();
            session = null;
        }
    }

    /**
     * The "ext" field is itself a JSON string holding "url". For example,
     * {"ext":"{\"url\":\"a\"}"} sets url to "a" and stores the whole pageExt under "a". url is
     * overwritten even when the new value is empty, but an empty URL is not stored, and malformed
     * JSON is only logged.
     */
    public void cacheUrlExt(String pageExt) {
        if (TextUtils.isEmpty(pageExt)) return;

        if (null == urlExtMap) {
            urlExtMap = new HashMap<>();
        }
        try {
            JSONObject extJson = new JSONObject(pageExt);
            String ext = extJson.optString("ext");
            if (TextUtils.isEmpty(ext))
                return;
            JSONObject extobj = new JSONObject(ext);
            url = extobj.optString("url");
            if (!TextUtils.isEmpty(url)) {
                urlExtMap.put(url, pageExt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores empty values, the literal text "null" and repeats of the current key. A flow is
     * opened only once a key exists and none is open.
     */
    public void setPageKey(String value) {
        if (!TextUtils.isEmpty(value) && !TextUtils.equals("null", value)
                && !TextUtils.equals(pageKey, value)) {
            pageKey = value;
        }
        if (pageKey == null) return;
        if (null == session) {
            session = NovelUtils.getManager().beginFlow2("868");
        }
    }
}
