/*
 * Acts as the novel module's event handler: every lifecycle and web-view callback is empty, both
 * factory methods return null, and the real work is routing URLs and commands. handleUrl tries, in
 * order, a swan link, the host app's own scheme through MainSchemeDispatcher, and then
 * IntentResolver. sendCommand and handleScheme go straight to IntentResolver. getInjectedScript
 * supplies a share script for pages; isEnabled always reports true and buildInfo returns an empty
 * object.
 */
package novel.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import app.cookie.CookieStore;
import app.intent.IntentResolver;
import app.context.AppContext;
import app.novel.tasks.NovelEventMarker;
import app.scheme.ChainRequest;
import app.scheme.DebugFlags;
import app.scheme.MainSchemeDispatcher;
import browser.event.WebEvent;
import messaging.BaseText;
import novel.util.NovelActivityUtils;
import sdk.device.NovelSdkManager;
import host.AppHost;

import org.json.JSONObject;

public class NovelSchemeHandler implements NovelEventMarker {
    /**
     * Equals NovelSdkManager.isDebug; the false operand changes nothing.
     */
    public static final boolean DEBUG = (false | NovelSdkManager.isDebug);

    @Override
    public void onInit() {
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onInsertRecord(Context ctx, ContentValues values, String first, String second, String third, String fourth, String fifth, long id) {
    }

    @Override
    public void onNewIntent(Intent intent, String ignorePluginPrefix) {
    }

    @Override
    public void onWebViewCreated(LightBrowserWebView webView) {
    }

    @Override
    public void onWebViewPageLoad(LightBrowserWebView webView, BaseText text, int state) {
    }

    @Override
    public void onWebViewEvent(LightBrowserWebView webView, BaseText text, WebEvent event) {
    }

    @Override
    public SQLiteOpenHelper createDbHelper(Context ctx) {
        // Callers receive null and must cope with having no helper.
        return null;
    }

    @Override
    public CookieStore createStatistics(boolean hasStat, boolean usePool) {
        return null;
    }

    @Override
    public void onCallback(String name, JSONObject data) {
    }

    @Override
    public void sendCommand(Context ctx, JSONObject json) {
        // Passes the command JSON on unchanged, with both extra arguments null and the flag false.
        IntentResolver.dispatch(ctx, json, null, null, false);
    }

    @Override
    public JSONObject buildInfo() {
        return new JSONObject();
    }

    @Override
    public void onDestroyActivity(Activity activity) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public String getInjectedScript() {
        // Builds share options from window.BoxShareData. When that lacks an options object, it
        // builds them from the page instead: the URL, the title, the first non-empty meta
        // description and the first image wider and taller than 299 pixels. It then calls
        // Bdbox_android_utils.callShare, or, when that object is absent, sends the same call
        // through window.prompt as JSON prefixed with 'BdboxApp:'. With no document URL it stops
        // before sharing.
        String script = "var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } } else { for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]); if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); BoxApi.shareClick();";
        return script;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean handleScheme(Context context, String uri) {
        return IntentResolver.resolve(context, uri, null);
    }

    @Override
    public boolean handleUrl(Context context, String url, boolean inside) {
        String from = inside ? "inside" : "outside";
        // Empty or null input is only logged, and only in debug builds, and ends in false.
        if (TextUtils.isEmpty(url)) {
            if (DEBUG) {
                Log.e("NovelContext", "Scheme / Command is empty");
            }
        } else {
            String trimmed = url.trim();
			// A swan link anywhere in the trimmed URL wins over all other routes; AppHost receives
			// the untrimmed URL.
			if (trimmed.contains(DebugFlags.hostPackageName+"://swan/")) {
				AppHost.openSwanScheme(context,url);
				return true;
			}
            if (url.trim().startsWith(DebugFlags.hostPackageName)) {
                Uri uri = Uri.parse(url);
                // Falls back from the caller's context to AppContext, then to
                // DebugFlags.appContext, for the dispatcher only; openUriFrom still receives the
                // context as passed.
                Context ctx = context == null ? AppContext.getContext() : context;
                if (ctx == null) {
                    ctx = DebugFlags.appContext;
                }
                MainSchemeDispatcher d = new MainSchemeDispatcher();
                ChainRequest request = new ChainRequest(uri, from);
                request.setFinished(true);
                // The URI is opened only when the dispatcher accepts the request. If it refuses,
                // the URL still gets the IntentResolver check below.
                if (d.dispatch(ctx, request, null)) {
                    return NovelActivityUtils.openUriFrom(context, uri, from);
                }
            }
            // Example: a URL that does not start with the host package name reaches here directly
            // and returns the resolver's result, or false when it cannot be resolved.
            if (IntentResolver.canResolve(context, url)) {
                return IntentResolver.resolve(context, url, null);
            }
        }
        return false;
    }
}
