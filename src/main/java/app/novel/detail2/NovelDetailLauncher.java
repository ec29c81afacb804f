/*
 * Opens the novel detail screen for a recommended book and logs book-recommend statistics, both
 * through one lazily created shared instance. openDetail builds a POST request for the detail
 * activity that carries the book's gid. reportBookRecommend sends an event tagged with the
 * launcher's gid, the given id and the current chapter's cpid. The static openDetailFrom and
 * reportClick only forward to these instance methods on the launcher they are given.
 */
package app.novel.detail2;

import android.content.Intent;
import android.text.TextUtils;

import app.book.ChapterInfo;
import app.novel.browser2.NovelAppHelper;
import app.pay.PayStatistics;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.util.NovelActivityUtils;
import recommend.RecommendCache;
import reader.repository.RepositoryHolder;
import text.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.comments.RecommendBook;

public class NovelDetailLauncher {
    public static NovelDetailLauncher instance = null;
    /**
     * Sent as "gid" in every recommend event and read as is, so a null here goes into the map as
     * null.
     */
    public String gid;
    public String unusedCount;

    public RecommendCache statCache = new RecommendCache();

    /**
     * Creates the instance on the first call under a class lock. The null check is repeated inside
     * the lock so two racing callers do not both construct one, and later calls return the same
     * object.
     */
    public static NovelDetailLauncher getInstance() {
        if (instance == null) {
            synchronized (NovelDetailLauncher.class) {
                if (instance == null) {
                    instance = new NovelDetailLauncher();
                }
            }
        }
        return instance;
    }

    public final void reportBookRecommend(String event, String id, boolean fromHijack) {
        String from;
        String source;
        reader.model.ChapterExtra info = RepositoryHolder.repository.getCurrentChapterExtra();
        // Stays empty when the repository has no current chapter extra, so the event still carries
        // a cpid key.
        String cpid = "";
        if (info != null) {
            cpid = info.cpid;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put("cid", id);
        ext.put("gid", this.gid);
        ext.put("cpid", cpid);

        // An empty source from PayStatistics is replaced by "novel_hijack" or "novel_encode",
        // depending on fromHijack.
        String appFrom = PayStatistics.getFrom();
        if (TextUtils.isEmpty(appFrom)) {
            if (fromHijack) {
                source = "novel_hijack";
            } else {
                source = "novel_encode";
            }
            appFrom = source;
        }
        String str = PayStatistics.sSourceTag;
        if (TextUtils.isEmpty(appFrom)) {
            if (fromHijack) {
                source = "novel_hijack";
            } else {
                source = "novel_encode";
            }
            from = source;
        } else {
            from = str;
        }
        String pageId = "bookdetail";
        // Show events are logged with an empty page id; every other event, such as "click", is
        // logged under "bookdetail".
        if ("show".equals(event)) {
            pageId = "";
        }
        novel.stats.NovelUtils.logEvent("1053", event, "book_recommend", pageId, appFrom, from, ext);
    }

    public static void reportClick(NovelDetailLauncher launcher, String event, String id, boolean fromHijack) {
        launcher.reportBookRecommend(event, id, fromHijack);
    }

    public static void openDetailFrom(NovelDetailLauncher launcher, RecommendBook book) {
        launcher.openDetail(book);
    }

    /**
     * Does nothing for a null book; otherwise it starts the detail activity, which POSTs the
     * book's gid to the detail url.
     */
    public final void openDetail(RecommendBook book) {
        if (book != null) {
            Intent intent = new Intent(NovelAppHelper.getContext(), DiscoveryNovelDetailActivity.class);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", book.gid);
                jsonObject.put("fromaction", NovelHomeActivity.fromAction);
                jsonObject.put("frombox", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is form-encoded as a single field, giving a string of the form
            // data={"gid":...,"fromaction":...,"frombox":true}.
            String postData = StringUtils.newBuilder("data=").append(jsonObject.toString()).toString();
            String title = book.bookName;
            intent.putExtra("key_request_url", NovelActivityUtils.getDetailUrl());
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", postData);
            intent.putExtra("key_novel_title", title);
            intent.putExtra("key_need_params", true);
            JSONObject needParams = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("3");
            try {
                needParams.put("toolids", jsonArray);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // The toolbar setting is passed as the JSON text {"toolids":["3"]}.
            intent.putExtra("toolbaricons", needParams.toString());
            // NEW_TASK lets startActivity succeed even when the helper's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelAppHelper.getContext().startActivity(intent);
        }
    }
}
