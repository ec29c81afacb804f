/*
 * Hosts a web page inside an activity. onCreate builds a light browser view, adds error and
 * loading views, web and chrome clients, a JavaScript interface and a bridge, then loads a URL
 * described by the launching intent. loadFromIntent is the one loading path, used by both onCreate
 * and onNewIntent: it shows a network error when offline, and otherwise adds parameters, clears
 * history and resets state before a GET or POST. Page titles from the chrome client go to the
 * action bar through setActivityTitle. Key events reach the web view before the activity, onStart
 * and onStop are passed on to the bridge, and onDestroy tears down the browser view and wrapper.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import holder.ActionBarHolder;

import com.baidu.searchbox.reader.view.LoadingView;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import novel.stats.NovelUtils;

import app.novel.tasks.PersonalBackClickListener;
import app.novel.tasks.NovelEventMarker;
import app.novel.tasks.PersonalIntentClickListener;
import app.novel.tasks.PersonalBookInfoProvider;
import app.novel.tasks.SecondLongClickBlocker;

import novel.util.NovelActivityUtils;

import app.novel.act.BroadcastSender;
import app.novel.browser2.NovelAppHelper;
import app.novel.detail.NovelJavaScriptInterface;

import host.BrowserHost;
import bridgeimpl.NovelBridgeImpl;
import app.novel.core.framework.BaseNovelActivity;
import webpage.PageDataSource;
import app.browser.webview.WebViewSettings;
import browser.sailor.WebViewHolder;
import com.baidu.browser.sailor.BdSailorWebView;

public class DiscoveryNovelPersonalActivity extends BaseNovelActivity implements BrowserHost {

    /**
     * Returns false for every URL, so the web view loads it itself. Page start and finish go
     * straight to the base class.
     */
    class BrowserWebViewClient extends app.browser.webview.BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoadingWrapped(WebViewHolder holder, String url) {
            return false;
        }

        @Override
        public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(BdSailorWebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        public BrowserWebViewClient() {
        }
    }

    /**
     * Its only added behaviour is to copy each received page title into the action bar.
     */
    class TitleChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
            DiscoveryNovelPersonalActivity.setActivityTitle(DiscoveryNovelPersonalActivity.this, title);
        }

        public TitleChromeClient() {
        }
    }

    public final void loadFromIntent(Intent intent) {
        // When offline, only the error view is shown. The intent is not read, and the current page
        // and history stay as they were.
        if (!NovelActivityUtils.isNetworkConnected()) {
            browserView.showNetworkError();
        } else {
            String url = intent.getStringExtra("key_request_url");
            String requestMethod = intent.getStringExtra("key_request_method");
            String postData = intent.getStringExtra("key_request_postdata");
            // Defaults to true, so common parameters are added unless the sender passes false.
            // Home parameters are added in every case.
            boolean needParams = intent.getBooleanExtra("key_need_params", true);
            if (needParams) {
                url = app.reader.data.AdDelegateHolder.addCommonParams(url);
            }

            url = NovelHomeActivity.appendHomeParams(url);
            // History is cleared and browser state reset before each load, so a page loaded from a
            // new intent does not stack onto the previous one.
            webViewWrapper.getWebViewHolder().webView.clearHistory();
            browserView.resetState();
            // TextUtils.equals is null-safe and case-sensitive, so only the exact value "post"
            // posts. A missing method, "POST" or "get" all fall through to loadUrl. The post body
            // is turned into bytes by NovelUtils.getBytesWithCharset with the "BASE64" argument.
            if (TextUtils.equals("post", requestMethod)) {
                browserView.postUrl(url, NovelUtils.getBytesWithCharset(postData, "BASE64"));
            } else {
                browserView.loadUrl(url);
            }
        }
    }

    public static NovelLightBrowserWebViewWarpper getWebViewWrapper(DiscoveryNovelPersonalActivity activity) {
        return activity.webViewWrapper;
    }

    public static void loadFromIntent(DiscoveryNovelPersonalActivity activity, Intent intent) {
        activity.loadFromIntent(intent);
    }

    public NovelLightBrowserView browserView;
    public PageDataSource pageHandler;
    public ActionBarHolder titleBarHolder;
    public NovelLightBrowserWebViewWarpper webViewWrapper;

    /**
     * Called from TitleChromeClient. It reads titleBarHolder directly, and leaves the title
     * unchanged when the holder has no action bar.
     */
    public static void setActivityTitle(DiscoveryNovelPersonalActivity origin, String title) {
        BdActionBar actionBar = origin.titleBarHolder.actionBar;
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Exits before any view or field is set up. onDestroy repeats the isInitialized check, so
        // it never touches the browser fields that were never assigned.
        if (!isInitialized()) {
            finish();
            return;
        }
        WebViewSettings.reset(this);
        setPendingTransitions(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        setEnableSliding(true);
        setContentView(R.layout.discovery_novel_second_layout);
        titleBarHolder = getActionBarHolder();
        if (titleBarHolder != null) {
        	PersonalBackClickListener backClickListener = new PersonalBackClickListener(this);
            BdActionBar actionBar = titleBarHolder.actionBar;
            if (actionBar != null) {
                actionBar.setLeftZoneOnClickListener(backClickListener);
            }
        }
        // The title starts empty and is filled in when the page reports its title through
        // TitleChromeClient.
        BdActionBar actionBar = titleBarHolder != null ? titleBarHolder.actionBar : null;
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // All later setup depends on this view and on the wrapper taken from it, so the layout
        // must contain novel_second_webview.
        browserView = (NovelLightBrowserView) findViewById(R.id.novel_second_webview);
        webViewWrapper = browserView.getLightBrowserWebViewWarpper();
        pageHandler = new PersonalBookInfoProvider(this);
        
        NovelLightBrowserView browserView = this.browserView;
		NovelNetworkErrorView errorView = new NovelNetworkErrorView(this);
		// The error view gets theme mode 2 while night mode is active and 0 otherwise. Its button
		// listener is built with this activity.
		errorView.setThemeMode(app.runtime.NightModeUtils.isActive() ? 2
				: 0);
		PersonalIntentClickListener listener = new PersonalIntentClickListener(this);
		errorView.setTextButtonClickListener(listener);
		browserView.setErrorView(errorView);
		
        browserView.setLoadingView(createLoadingView());
        browserView.setExternalWebViewClient(new BrowserWebViewClient());
        browserView.setExternalWebChromeClient(new TitleChromeClient());
        WebViewHolder holder = webViewWrapper.getWebViewHolder();
        // The interface is made visible to page scripts as "Bdbox_android_novel", but only if the
        // holder's web view exists.
        NovelJavaScriptInterface javascriptInterface = new NovelJavaScriptInterface(this, webViewWrapper.getWebViewHolder());
        WebView webView = holder.webView;
		if (webView != null) {
			webView.addJavascriptInterface(javascriptInterface,
					"Bdbox_android_novel");
		}
        // The bridge is attached with pageHandler before the first load at the end of onCreate, so
        // it is in place when the page starts running.
        NovelAppHelper.createBridge().attach(webViewWrapper, pageHandler, this);
        WebViewHolder webViewHolder = webViewWrapper.getWebViewHolder();
		SecondLongClickBlocker clickListener = new SecondLongClickBlocker(this);
		WebView webView2 = webViewHolder.webView;
		if (webView2 != null) {
			webView2.setOnLongClickListener(clickListener);
		}
        // Registers this activity as the wrapper's BrowserHost; its closePage simply finishes the
        // activity.
        browserView.getLightBrowserWebViewWarpper().setBrowserHost(this);
        // The first page load starts before the action bar style and status bar are updated.
        loadFromIntent(getIntent());
        setActionBarStyle(R.drawable.novel_titile_bar_bg,
                NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE);
        updateStatusBar();
        updateActionBar();
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyevent) {
        // Key-up events go first to the raw web view. The activity handles them only when the web
        // view is missing or does not consume them. Key-down goes through the wrapper instead.
        if (webViewWrapper != null) {
            WebView webView = webViewWrapper.getWebViewHolder().webView;
            if (webView != null && webView.onKeyUp(i, keyevent)) {
                return true;
            }
        }
        return super.onKeyUp(i, keyevent);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (isInitialized()) {
			if (browserView != null) {
				browserView.destroy();
			}
			if (webViewWrapper != null) {
				// The web view holder is passed to BroadcastSender.releaseWebView before the
				// wrapper is destroyed.
				BroadcastSender.releaseWebView(webViewWrapper.getWebViewHolder());
				webViewWrapper.destroy();
			}
		}
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        if (webViewWrapper != null && webViewWrapper.onKeyDown(i, keyevent)) {
            return true;
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
    }

    public final View createLoadingView() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMsg(R.string.novel_loading);
        return loadingView;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A bridge may not exist yet. When it does, the cast assumes it is a NovelBridgeImpl.
        NovelEventMarker marker = NovelAppHelper.createBridge().bridge;
        if (marker != null) {
        	((NovelBridgeImpl) marker).onActivityStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NovelEventMarker marker = NovelAppHelper.createBridge().bridge;
        if (marker != null) {
        	((NovelBridgeImpl) marker).onActivityStop(this);
        }
    }
}
