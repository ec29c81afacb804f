package report;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.stats.UbcEventReporter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports what happens to an ad card: the show, click and duration events go to the stats
 * reporter (one event per call, with the slot's scene code, the card element's value and the ad's
 * extra info), and the ad's monitor urls are requested once each, in the background.
 */
public final class AdReportHelper {
    /** The stats event that carries the ad card events. */
    public static final String EVENT_ID = "novel_ad_event";

    private static OkHttpClient client;

    private AdReportHelper() {
    }

    /** The slot was entered (the page that can show the ad opened). */
    public static void report(AdScene scene) {
        // No source id here, so the entrance event carries only its type and page.
        reportEntrance(scene, null);
    }

    /** An ad that came but could not be shown in its layout (e.g. a download ad that may not be
     * downloaded), reported with the layout it asked for. */
    public static void report(String extInfo, String actionType) {
        // No scene or element, so only type and ext are sent; actionType "video" gives type
        // "discard:video".
        event("discard:" + actionType, null, null, extInfo, -1);
    }

    public static void reportEntrance(AdScene scene, String sourceId) {
        // The source id rides in the ext field, where the other events carry extInfo.
        event("entrance", scene, null, sourceId, -1);
    }

    public static void reportShow(AdScene scene, CardElement element, String extInfo) {
        event("show", scene, element, extInfo, -1);
    }

    public static void reportClick(AdScene scene, CardElement element, String extInfo) {
        event("click", scene, element, extInfo, -1);
    }

    /** How long (ms) the card was looked at before the element was clicked. */
    public static void reportDuration(AdScene scene, CardElement element, String extInfo, long durationMillis) {
        event("duration", scene, element, extInfo, durationMillis);
    }

    /** How long (ms) the ad's video played. */
    public static void reportPlayDuration(AdScene scene, CardElement element, String extInfo, long durationMillis) {
        event("play_duration", scene, element, extInfo, durationMillis);
    }

    /** Requests each non-empty monitor url once; the answers are not read. */
    public static void reportUrls(List<String> urls) {
        // A null list sends nothing.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Request request;
            try {
                // OkHttp rejects urls that are not http or https; such a url is skipped and the
                // rest still go.
                request = new Request.Builder().url(url).get().build();
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Failures are ignored, so a url that fails is not requested again.
            httpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closed unread so the response's connection is released.
                    response.close();
                }
            });
        }
    }

    /**
     * Synchronized so concurrent first calls share one client and its connection pool.
     */
    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void event(String type, AdScene scene, CardElement element, String extInfo, long durationMillis) {
        // Keys are added only when present: a null scene, a null element or an empty extInfo
        // leaves its key out.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            if (scene != null) {
                json.put("page", scene.code);
            }
            if (element != null) {
                json.put("area", element.value);
            }
            if (!TextUtils.isEmpty(extInfo)) {
                json.put("ext", extInfo);
            }
            // -1 marks an event without a duration; 0 is still sent, e.g. "duration": 0 for an
            // instant click.
            if (durationMillis >= 0) {
                json.put("duration", durationMillis);
            }
        } catch (JSONException e) {
            // A JSON failure drops the event unsent.
            return;
        }
        UbcEventReporter reporter = novel.stats.NovelUtils.getManager();
        // Without a reporter the event is dropped, not queued.
        if (reporter != null) {
            reporter.onEvent2(EVENT_ID, json);
        }
    }
}
