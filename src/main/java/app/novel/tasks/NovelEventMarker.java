/*
 * Declares the callbacks the novel runtime makes into the host app. The interface holds no state,
 * so all behavior, including what the boolean answers mean, lies with the implementation.
 */
package app.novel.tasks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import org.json.JSONObject;

import app.cookie.CookieStore;
import browser.event.WebEvent;
import messaging.BaseText;

/**
 * The host's hooks into the novel SDK (lifecycle, web view, database, statistics, commands and
 * url handling), as the runtime holds them (see NovelAppHelper.createBridge).
 */
public interface NovelEventMarker {
    void onInit();

    void onAttach(Activity activity);

    void onInsertRecord(Context ctx, ContentValues values, String first, String second, String third, String fourth,
                        String fifth, long id);

    void onNewIntent(Intent intent, String ignorePluginPrefix);

    void onWebViewCreated(LightBrowserWebView webView);

    void onWebViewPageLoad(LightBrowserWebView webView, BaseText text, int state);

    void onWebViewEvent(LightBrowserWebView webView, BaseText text, WebEvent event);

    /**
     * createDbHelper and createStatistics are factories: each hands the caller an object the host
     * builds, a SQLiteOpenHelper for the given context and a CookieStore from the two flags.
     */
    SQLiteOpenHelper createDbHelper(Context ctx);

    CookieStore createStatistics(boolean hasStat, boolean usePool);

    void onCallback(String name, JSONObject data);

    void sendCommand(Context ctx, JSONObject json);

    JSONObject buildInfo();

    void onDestroyActivity(Activity activity);

    void onRelease();

    String getInjectedScript();

    boolean isEnabled();

    boolean handleScheme(Context context, String uri);

    /**
     * Takes the same context and string as handleScheme, plus an inside flag.
     */
    boolean handleUrl(Context context, String url, boolean inside);
}
