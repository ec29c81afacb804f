/*
 * Starts the two network requests of the ad video flow, video info and reward, each as an async
 * task whose TaskCallback adapts the raw result to a ResultCallback. The one shared instance comes
 * from getInstance, and VideoInfoCallback calls back into reportFailure, which informs the caller
 * and sends a failure stat event.
 */
package app.novel.video;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ads.NovelAdUtils;

import account.NovelUtils;


import novel.util.BaseTask;

import ad.model.AdContainer;

public class NovelAdManager {

    public static NovelAdManager instance;

    /**
     * This is a lazy singleton; the method is already synchronized, so the inner lock and second
     * null check only repeat that guard.
     */
    public static synchronized NovelAdManager getInstance() {
        if (instance == null) {
            synchronized (NovelAdManager.class) {
                if (instance == null) {
                    instance = new NovelAdManager();
                }
            }
        }
        return instance;
    }

    public void requestVideoInfo(ResultCallback<AdContainer> callback, int jiliMultiple, String fromAction, String from, boolean refreshMode) {
        JSONObject jsonObject = null;
        try {
            // Parses the default request body for the current book id; a negative jiliMultiple, or
            // an empty fromAction or from, leaves that field out.
            jsonObject = new JSONObject(NovelAdUtils.buildAdRequestJson(NovelUtils.getCurrentBookId() + ""));
            if (jiliMultiple >= 0) {
                jsonObject.optJSONObject("novel").put("chapter_price", jiliMultiple);
            }
            if (!TextUtils.isEmpty(fromAction)) {
                jsonObject.optJSONObject("novel").put("fromaction", fromAction);
            }
            if (!TextUtils.isEmpty(from)) {
                jsonObject.put("from", from);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing failed, jsonObject is null and the unedited body is rebuilt; if a later put
        // threw, the partly edited object is still sent.
        BaseTask task2 = new NovelVideoInfoRequest(jsonObject == null ? NovelAdUtils.buildAdRequestJson(NovelUtils.getCurrentBookId() + "") : jsonObject.toString(), refreshMode);
        task2.callback = new VideoInfoCallback(this, callback, refreshMode);
        task2.executeAsync();
    }


    public void requestReward(int reward, long reqTime, String bookId, String chapterId, ResultCallback<RewardInfo> callback) {

        BaseTask task2 = new NovelRewardRequest(reward, reqTime, bookId, chapterId);
        task2.callback = new RewardCallback(this, callback);
        task2.executeAsync();
    }

    public final void reportFailure(ResultCallback<AdContainer> callback) {
        if (callback != null) {
            callback.onFailure("");
        }
        // The stat event is sent even when callback is null.
        novel.ui.NovelUtils.sendStatEvent("819",
                "click",
                "qiandao",
                "encouragead",
                "novel",
                "fail",
                null);

    }

}
