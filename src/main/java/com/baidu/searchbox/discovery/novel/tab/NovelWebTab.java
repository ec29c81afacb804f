/*
 * Base for tabs that show a web page in a NovelLightBrowserView. onCreateView builds the view,
 * stores getUrl in url and sets up the web view, an error view with retry, a JavaScript interface
 * named "Bdbox_android_novel" and a web callback bridge. On selection the tab is promoted in the
 * shared TabManager, detached views are put back, the bridge is prepared and the page is told it
 * is visible. Unselection and pause release the bridge, pause the web view and hide the state
 * view. onDestroy releases the views and resets TabManager.
 */
package com.baidu.searchbox.discovery.novel.tab;

import account.NovelUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import tabsupport.LoadUrlRunnable;
import tabsupport.LongClickListener;
import tabsupport.RetryClickListener;
import tabsupport.TabManager;
import tabsupport.WebCallbackImpl;

import app.browser.webview.BaseWebViewClient;
import app.browser.webview.WebViewSettings;

import app.novel.act.BroadcastSender;

import app.novel.browser2.NovelAppHelper;

import app.novel.detail.NovelJavaScriptInterface;

import app.novel.tasks.Logger;



import app.runtime.NightModeUtils;

import browser.sailor.SettingsHolder;
import browser.sailor.WebViewHolder;

import webcallback.WebCallback;

import novel.util.NovelActivityUtils;

import webview2.WebViewUtils;

import java.util.List;

import org.json.JSONObject;

public abstract class NovelWebTab extends NovelTab {

    /**
     * Stored once in onCreateView and reused by reloadPage; null when getUrl returns null.
     */
    public String url;
    public WebCallback webCallback;
    public NovelLightBrowserWebViewWarpper browserWrapper;
    public NovelLightBrowserView browserView;
    /**
     * JavaScript interface shared with the page; it supplies the page URL and the names of the
     * tab-switch and pull-refresh callbacks.
     */
    public NovelJavaScriptInterface jsBridge;
    /**
     * Context the views were built with; set in onCreateView and cleared in onDestroy.
     */
    public Context hostContext;
    /**
     * Key passed to the bridge as the current page; set once, by whichever of onCreateView or
     * ensureBridge runs first.
     */
    public String tabKey;
    public View stateView;

    public NovelWebTab(Context context) {
        super(context);
    }

    public abstract String getTitle();

    public abstract String getUrl();

    /**
     * Does nothing when the wrapper, its holder or its web view is missing or the url is empty.
     * Otherwise a LoadUrlRunnable for this tab runs on the web view after 300 ms.
     */
    public void loadUrlDelayed(final String url, final String broadcastString) {
        if (browserWrapper != null && browserWrapper.getWebViewHolder() != null && !TextUtils.isEmpty(url)) {
            final WebViewHolder holder = browserWrapper.getWebViewHolder();
            LoadUrlRunnable loadUrlRunnable = new LoadUrlRunnable(this, url, broadcastString);
            if(holder.webView != null)
                holder.webView.postDelayed(loadUrlRunnable, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.debug("NovelWebTab", new StringBuilder().append("WebPage onDestroy, hashCode= ").append(hashCode()).toString());
        // The browser view is released and its parent emptied before the reference is dropped.
        if (browserView != null) {
            browserView.release();
            ViewParent parent = browserView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            browserView = null;
        }

        if (browserWrapper != null) {
            BroadcastSender.pause(browserWrapper.getWebViewHolder());
            browserWrapper.destroy();
        }

        // Resets the shared TabManager: its tab list is emptied, the active tab cleared and the
        // static instance nulled. This affects every tab registered there, not only this one.
        TabManager tabManager = TabManager.getInstance();
        tabManager.tabs.clear();
        tabManager.activeTab = null;
        TabManager.instance = null;
        hostContext = null;
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        Logger.debug("NovelWebTab", new StringBuilder().append("WebPage onTabSelected, hashCode= ").append(hashCode()).toString());
        // The tab at index 2 is never promoted; other tabs are promoted only if TabManager already
        // lists them.
        if (getIndex() != 2) {
            List<NovelTab> tabs = TabManager.getInstance().tabs;
            if (tabs != null && tabs.contains(this)) {
                TabManager.getInstance().promote(this);
            }
        }

        // From API 21, the web view and the state view are added back to browserView when they
        // have no parent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (browserWrapper != null && browserWrapper.getWebViewHolder().webView.getParent() == null && browserView != null) {
                browserView.addView(browserWrapper.getWebViewHolder().webView);
                if (NovelAppHelper.enabled) {
                    Log.i("java_bing", getClass().getSimpleName() + " onTabSelected");
                }
            }

            if(stateView != null && stateView.getParent() == null && browserView != null){
                browserView.addView(stateView);
            }
        }
        // Runs before notifyVisibility, which reads the tab-switch callback name from the bridge.
        ensureBridge();
        notifyVisibility(true);
    }

    /**
     * Creates the bridge lazily, with a null holder if there is no wrapper yet. It fills tabKey
     * from getTitle if still unset and tells the bridge the current page on every call.
     */
    public void ensureBridge() {
        if (jsBridge == null) {
            jsBridge = new NovelJavaScriptInterface(getContext(), browserWrapper != null ? browserWrapper.getWebViewHolder() : null);
        }
        if (tabKey == null) {
            tabKey = getTitle();
        }
        jsBridge.updateCurrentPage(tabKey);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (NovelTab.debug) {
            Log.d("NovelTab", getClass().getSimpleName() + " onNightModeChanged ");
        }
        if (browserWrapper != null && browserWrapper.getWebViewHolder() != null) {
            // Uses the night-mode colour when night mode is on, otherwise opaque white.
            browserWrapper.getWebViewHolder().setBackgroundColor(isNightMode ? 0xFF191919 : 0xFFFFFFFF);

        }
    }

    /**
     * Clears the web view first. When offline it shows error state 3 and stops; otherwise it
     * resets the state and loads the url stored in onCreateView, leaving the page blank if that
     * url is empty.
     */
    public void reloadPage() {
        if (browserWrapper != null) {
            browserWrapper.getWebViewHolder().clearView();
        }
        if (browserView != null) {
            getContext();
            if (!NovelActivityUtils.isNetworkConnected()) {
                browserView.showErrorState(3);
                return;
            }
            browserView.resetState();
            if (!TextUtils.isEmpty(url)) {
                browserView.loadUrl(url);
            }
        }
    }

    /**
     * Keeps every navigation inside the same web view by loading it there and returning true. Load
     * errors are ignored, and each finished page is reported to TabManager.
     */
    private class TabWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoadingWrapped(WebViewHolder webViewHolder, String url) {
            WebView webView = webViewHolder.webView;
            if(webView != null)
                webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedErrorWrapped(WebViewHolder webViewHolder, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinishedWrapped(WebViewHolder webViewHolder, String url) {
            super.onPageFinishedWrapped(webViewHolder, url);
            TabManager.getInstance().onTabLoaded(NovelWebTab.this);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the web-view settings for the current context, which is stored in hostContext in
        // the same step.
        WebViewSettings.reset(hostContext = getContext());
        url = getUrl();
        browserView = new NovelLightBrowserView(hostContext, 2);
        browserWrapper = browserView.getLightBrowserWebViewWarpper();
        stateView = browserView.getStateViewContainer();

        SettingsHolder settingsHolder;

        // Turns off the scrollbar and all zoom support and controls, checking each settings layer
        // for null.
        WebViewHolder iWebViewHolder = browserWrapper.getWebViewHolder();
        if (iWebViewHolder != null && iWebViewHolder.webView != null){
            iWebViewHolder.webView.setVerticalScrollBarEnabled(false);//不需要滚动条
        }

        if (iWebViewHolder != null) {
            settingsHolder = iWebViewHolder.getSettingsHolder();
            if (settingsHolder != null && settingsHolder.settings != null && settingsHolder.settings.settings != null) {
                settingsHolder.settings.settings.setSupportZoom(false);
            }
            if (settingsHolder != null && settingsHolder.settings != null && settingsHolder.settings.settings != null) {
                settingsHolder.settings.settings.setDisplayZoomControls(false);
            }
            if (settingsHolder != null && settingsHolder.settings != null && settingsHolder.settings.settings != null) {
                settingsHolder.settings.settings.setBuiltInZoomControls(false);
            }
        }
        WebViewUtils.isFeatureDisabled();
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(getContext());
        // The mode follows the current night-mode state, and the retry button goes to a
        // RetryClickListener for this tab.
        errorView.setMode(!NightModeUtils.isActive() ? 0 : 2);
        errorView.setTextButtonClickListener(new RetryClickListener(this));
        browserView.setErrorView(errorView);
        int colorValue = NovelUtils.isExternalNightMode() ? 0xFF191919 : 0xFFFFFFFF;
        browserWrapper.getWebViewHolder().setBackgroundColor(colorValue);
        browserView.setBackgroundResource(R.color.GC9);
        browserView.setExternalWebViewClient(new TabWebViewClient());

        // A bridge that ensureBridge created earlier without a holder is bound to the new web view
        // here instead of being replaced.
        if (jsBridge == null) {
            jsBridge = new NovelJavaScriptInterface(getContext(), browserWrapper.getWebViewHolder());
        } else if (jsBridge.getHost() == null) {
            jsBridge.bindHost(browserWrapper.getWebViewHolder());
        }
        browserWrapper.getWebViewHolder().addJavascriptInterface(jsBridge, "Bdbox_android_novel");
        webCallback = new WebCallbackImpl(this);
        NovelAppHelper.createBridge().register(browserWrapper, webCallback, null);

        WebViewHolder iWebViewHolder5 = browserWrapper.getWebViewHolder();
        // Sets a long-click listener for this tab, cancels any pending long press and disables
        // long clicks, each only when the web view exists.
        LongClickListener longClickListener = new LongClickListener(this);
        if(iWebViewHolder5.webView != null)
            iWebViewHolder5.webView.setOnLongClickListener(longClickListener);
        if(iWebViewHolder5.webView != null)
            iWebViewHolder5.webView.cancelLongPress();
        if(iWebViewHolder5.webView != null)
            iWebViewHolder5.webView.setLongClickable(false);
        SettingsHolder settingsHolder2 = browserWrapper.getWebViewHolder().getSettingsHolder();

        // Allows file access and uses the default cache mode.
        if (settingsHolder2.settings != null) {
            settingsHolder2.settings.setFileAccessAllowed(true);
        }
        if (settingsHolder2.settings != null) {
            settingsHolder2.settings.settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // Set only if ensureBridge has not already filled it from getTitle.
        if (tabKey == null) {
            tabKey = NovelUtils.buildPageParams("selected", "", getTitle());
        }

        return browserView;
    }

    @Override
    public void onReload() {
        reloadPage();
    }

    /**
     * Does not call super; it runs the same pause steps as onTabUnSelected but leaves the selected
     * flag alone and does not notify the page.
     */
    @Override
    public void onPause() {
        Logger.debug("NovelWebTab", new StringBuilder().append("WebPage onPause, hashCode= ").append(hashCode()).toString());
        pauseBridge();

        if (browserWrapper != null) {
            BroadcastSender.pause(browserWrapper.getWebViewHolder());
        }
        BroadcastSender.hide(stateView);
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        Logger.debug("NovelWebTab", new StringBuilder().append("WebPage onTabUnSelected, hashCode= ").append(hashCode()).toString());
        pauseBridge();

        if (browserWrapper != null) {
            BroadcastSender.pause(browserWrapper.getWebViewHolder());
        }
        BroadcastSender.hide(stateView);
        // The page receives visible false, matching the visible true sent on selection.
        notifyVisibility(false);
    }

    public void pauseBridge() {
        if (jsBridge != null) {
            jsBridge.release();
        }
    }

    /**
     * Without a bridge nothing happens. If the bridge has a page URL, it is loaded 300 ms later
     * with "show". Otherwise a visibility listener is set that calls loadPage again when the
     * bridge reports a change.
     */
    public void loadPage() {
        if (jsBridge == null) {
            return;
        }
        String currentUrl = jsBridge.getPageUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            loadUrlDelayed(currentUrl, "show");
        } else {
            // The page url arrives later; the page is loaded once the bridge reports it.
            jsBridge.setVisibilityListener(new NovelJavaScriptInterface.VisibilityListener() {
                @Override
                public void onVisibilityChanged() {
                    loadPage();
                }
            });
        }

    }

    /**
     * Runs only if the page registered a tab-switch callback. For a callback named cb and visible
     * true, it loads javascript:cb({"visible":true}). Errors while building or loading are printed
     * and ignored.
     */
    public final void notifyVisibility(boolean visible) {
        if (jsBridge != null && !TextUtils.isEmpty(jsBridge.getTabSwitchCallback()) && browserWrapper != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("visible", visible);
                browserWrapper.loadUrl(new StringBuilder().append("javascript:")
                        .append(jsBridge.getTabSwitchCallback())
                        .append("(").append(jsonObject.toString()).append(")").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
