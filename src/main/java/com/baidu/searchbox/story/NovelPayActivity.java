/*
 * Opens the book-bean purchase page in a light browser activity and adds a novel JavaScript bridge
 * to its WebView. startPayPage builds the page URL from the novel base URL and a caller scene, and
 * startRechargePage calls it with one fixed scene. onCreate finishes invalid pages and otherwise
 * makes sure the SDK is set up, while onDestroy removes the bridge and clears pending free-ad
 * state.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

import app.novel.ads.FreeAdManager;

import app.novel.detail.NovelJavaScriptInterface;

import novel.util.NovelActivityUtils;

import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import app.reader.data.AdDelegateHolder;

import browser.sailor.WebViewHolder;

public class NovelPayActivity extends NovelLightBrowserActivity {

    public static void startPayPage(Context context, String payScene) {
        // With scene recharge_8_yuan_book_bean the URL starts as base +
        // "/beanproduct?caller=recharge_8_yuan_book_bean", then goes through plugin conversion and
        // gets the home parameters appended.
        String url = String.format("%s/beanproduct?caller=", NovelActivityUtils.getBoxNovelUrl()) + payScene;
        url = NovelHomeActivity.appendHomeParams(AdDelegateHolder.convertPluginString(url));

        Intent intent = new Intent(context, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initJsInterface() {
        if (getLightBrowserView() != null) {
            addJavascriptInterface(new NovelJavaScriptInterface(this, getLightBrowserView().getLightBrowserWebView().getWebViewHolder()), "Bdbox_android_novel");
        }
    }

    @Override
    public void onDestroy() {
        // The bridge is removed under the same name initJsInterface added it with, and before the
        // base class tears the page down.
        if (isPageValid() && getLightBrowserView() != null) {
            WebViewHolder holder = getLightBrowserView().getLightBrowserWebView().getWebViewHolder();
            if (holder != null) {
                WebView webView = holder.webView;
                if (webView != null) {
                    webView.removeJavascriptInterface("Bdbox_android_novel");
                }
            }
        }
        super.onDestroy();
        if (isPageValid()) {
            FreeAdManager.instance.clearPending();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isPageValid()) {
            finish();
            return;
        }
        NovelSDKApplication.getInstance().initIfNeed(this);
    }

    @Override
    public String getActivityTag() {
        return "NovelPayActivity";
    }

    public static void startRechargePage(Context context) {
        if (context == null) {
            return;
        }
        startPayPage(context, "recharge_8_yuan_book_bean");
    }
}
