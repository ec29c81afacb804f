package readerkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSearchResultActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelInterfaceProxySubject;

import java.util.Map;

import org.json.JSONObject;

import app.novel.tasks.Logger;

/** Opens the novel's screens for the "novel" scheme, from the scheme's "param" JSON. */
public final class Utility {
    private Utility() {
    }

    /**
     * The sub page that the param names by its "pagetype" (0 second page, 1 detail, 2 search
     * result, 3 special), with its url, method, args and title; null when the param names none.
     */
    public static Intent buildNovelIntent(Context context, Map<String, String> params) {
        String param = params == null ? null : params.get("param");
        // A null context, null map, or missing or empty param gives no intent.
        if (context == null || TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            // Malformed JSON throws into the catch below, which logs it and returns null.
            JSONObject json = new JSONObject(param);
            String url = json.optString("url");
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // Compared as a string; a numeric pagetype 1 in the JSON also matches, since optString
            // turns it into "1".
            String pageType = json.optString("pagetype");
            Class<?> page;
            if ("0".equals(pageType)) {
                page = DiscoveryNovelSecondActivity.class;
            } else if ("1".equals(pageType)) {
                page = DiscoveryNovelDetailActivity.class;
            } else if ("2".equals(pageType)) {
                page = DiscoveryNovelSearchResultActivity.class;
            } else if ("3".equals(pageType)) {
                page = DiscoveryNovelSpecialActivity.class;
            } else {
                return null;
            }
            Intent intent = new Intent(context, page);
            intent.putExtra("key_request_url", url);
            // Keys absent from the JSON come through as empty strings, not null.
            intent.putExtra("key_request_method", json.optString("method"));
            intent.putExtra("key_request_postdata", json.optString("args"));
            intent.putExtra("key_novel_title", json.optString("title"));
            // Only the exact string "1" sets the flag; "true", 1.0 or a missing key leave it
            // false.
            intent.putExtra("key_need_params", "1".equals(json.optString("needParams")));
            intent.putExtra("slidable", json.optString("slidable"));
            intent.putExtra("page", json.optString("slog"));
            // A context that is not an activity has no task to start into, so the new activity
            // needs one of its own.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Opens the book that the param names in the reader. fromSwan: the page was a mini program's
     * or an encyclopedia's; the reader opens the same way.
     */
    public static boolean openReader(Context context, Map<String, String> params, boolean fromSwan) {
        String param = params == null ? null : params.get("param");
        // The same empty checks as buildNovelIntent; fromSwan does not change the call.
        if (context == null || TextUtils.isEmpty(param)) {
            return false;
        }
        // The whole param JSON goes to the proxy, whose answer is returned as is.
        return new NovelInterfaceProxySubject(context).openNovelFromJson(param);
    }
}
