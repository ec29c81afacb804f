/*
 * Static helpers for novel downloads. downloadBook guards catalog preloads with the shared
 * downloading flag, which ChapterPreloadTask clears when the preload answers. startDownload checks
 * a page call's parameters, click rate, network and whether another book is downloading before
 * opening the download list behind a login step. buildAllDownloadJson wraps an is_alldownload flag
 * in a response object.
 */
package helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.novel.act.BroadcastSender;
import app.novel.download2.DownloadDataManager;
import app.webpage.CallInfoWrapper;

import novel.stats.NovelUtils;

import org.json.JSONException;
import org.json.JSONObject;

import reader.repository.BookStatusFetcher;

import app.config.ResponseBuilder;

import app.novel.ui.toast.ToastBuilder;

public abstract class NovelDownloadHelper {
    /**
     * Set when a preload starts and cleared by its callback. While it is set, further downloadBook
     * calls do nothing.
     */
    public static boolean downloading;

    /**
     * true gives is_alldownload 1 and false gives 0; the object is passed to ResponseBuilder.wrap
     * with code 0.
     */
    public static JSONObject buildAllDownloadJson(boolean allDownload) {
        JSONObject json = new JSONObject();
        try {
            json.put("is_alldownload", allDownload ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ResponseBuilder.wrap(json, 0);
    }

    public static void downloadBook(String id, String preloadBookId) {
        long parsedId;
        // A non-numeric id becomes -1 and nothing is loaded.
        try {
            parsedId = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
            parsedId = -1;
        }
        // The flag is set before the preload call, so a second call made while the preload runs is
        // skipped.
        if (parsedId >= 0 && !downloading) {
            downloading = true;
            BookStatusFetcher.preloadPiratedCatalog(parsedId, new ChapterPreloadTask(preloadBookId, parsedId));
        }
    }

    public static void startDownload(Context context, CallInfoWrapper callInfo) {
        JSONObject params = NovelUtils.parseParamJson(callInfo);
        if (params == null) {
            return;
        }
        params.optString("downtype");
        String from = params.optString("from");
        String gid = params.optString("gid");
        params.optString("cid");
        // A call that BroadcastSender.isFastClick(500L) reports as too quick is dropped without a
        // message.
        if (BroadcastSender.isFastClick(500L)) {
            return;
        }
        if (!NovelUtils.isNetworkConnected(context)) {
            ToastBuilder.makeText(context, R.string.novel_net_error).show(false);
            return;
        }
        // only one book can be downloaded at a time
        if (!TextUtils.isEmpty(DownloadDataManager.currentId) && !TextUtils.isEmpty(gid)
                && !DownloadDataManager.currentId.equalsIgnoreCase(gid)) {
            // Reached only when both ids are non-empty and differ ignoring case; the same gid, or
            // either id empty, goes through.
            ToastBuilder.makeText(context, R.string.novel_downloading_toast_string).show(false);
            return;
        }
        // the login step, then the book's download list (opened from the page the link names)
        NovelDownloadListActivity.showLoginRequired(context, gid, from);
    }

    /**
     * Returns the value it stored, so it can be used inline.
     */
    public static boolean setDownloading(boolean value) {
        downloading = value;
        return value;
    }
}
