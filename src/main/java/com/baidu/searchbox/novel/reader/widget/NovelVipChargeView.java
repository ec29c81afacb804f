/*
 * Hosts a VIP charge web page inside a card. The constructor inflates the layout and builds an
 * embedded light browser with its own error view, loading view, web view client and JavaScript
 * bridge. Callers then set a close listener and call loadUrl. As a
 * NovelFloatGuideActivity.LifecycleListener, it posts a script runnable built from a stored
 * callback name when the activity is created, and may show a toast and post a VipChargeEvent when
 * it is destroyed. Helper classes receive this instance and read its fields through the static
 * accessors.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.reader.view.LoadingView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import app.novel.detail.NovelJavaScriptInterface;
import novel.ui.NovelUtils;

import quabevel.VipChargeClickDelegate;
import quabevel.VipChargeClickListener;
import quabevel.VipChargePreDrawListener;
import quabevel.VipChargeScriptRunnable;

import app.browser.webview.BaseWebViewClient;
import app.runtime.NightModeUtils;
import browser.sailor.WebViewHolder;

import app.novel.ui.toast.ToastBuilder;

import stubs.VipChargeEvent;

public class NovelVipChargeView extends RelativeCardView implements NovelFloatGuideActivity.LifecycleListener {

    public ImageView closeButton;
    public NovelLightBrowserWebViewWarpper browserWrapper;
    public NovelLightBrowserView browserView;

    public String url;
    /**
     * Defaults to false. Only setNeedShowCloseToast changes it, and onActivityDestroy reads it.
     */
    public boolean needShowCloseToast;

    public NovelVipChargeView(Context context) {
        this(context, null);
    }

    public NovelVipChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates the layout into itself and
     * builds the browser before the constructor returns.
     */
    public NovelVipChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_vip_charge_layout, this, true);
        setupBrowser();
    }

    public final void setupBrowser() {
        closeButton = (ImageView) findViewById(R.id.vip_charge_close);
        closeButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_vip_charge_close));
        ViewGroup browserContainer = (ViewGroup) findViewById(R.id.vip_charge_content);
        browserView = new NovelLightBrowserView(getContext(), 2);
        browserWrapper = browserView.getLightBrowserWebViewWarpper();
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(getContext());
        // The error view's theme is chosen from NightModeUtils.isActive() once, at construction;
        // this view never updates it after a later mode switch.
        errorView.setThemeMode(NightModeUtils.isActive() ? 2 : 0);
        errorView.setTextButtonClickListener(new VipChargeClickListener(this));
        browserView.setErrorView(errorView);
        browserView.setLoadingView(createLoadingView());
        browserView.setExternalWebViewClient(new VipChargeWebViewClient());
        WebViewHolder webViewHolder = browserWrapper.getWebViewHolder();
        NovelJavaScriptInterface novelJavaScriptInterface = new NovelJavaScriptInterface(getContext(),
                browserWrapper.getWebViewHolder());
        // The bridge is registered under the name Bdbox_android_novel only when the holder has a
        // web view; otherwise pages get no bridge.
        if (webViewHolder.webView != null) {
            webViewHolder.webView
                    .addJavascriptInterface(novelJavaScriptInterface, "Bdbox_android_novel");
        }
        browserContainer.addView(browserView);
        // The listener gets both this view and the browser container, and it is called before draw
        // passes of this view's tree.
        getViewTreeObserver().addOnPreDrawListener(new VipChargePreDrawListener(this, browserContainer));
    }

    /**
     * Static accessors that read fields of the given instance without null checks, so view must
     * not be null.
     */
    public static ImageView getCloseButton(NovelVipChargeView view) {
        return view.closeButton;
    }

    public static NovelLightBrowserView getBrowserView(NovelVipChargeView view) {
        return view.browserView;
    }

    public static String getUrl(NovelVipChargeView view) {
        return view.url;
    }

    public static NovelLightBrowserWebViewWarpper getBrowserWrapper(NovelVipChargeView view) {
        return view.browserWrapper;
    }

    public final View createLoadingView() {
        LoadingView loadingView = new LoadingView(getContext());
        loadingView.setMsg(R.string.novel_loading);
        return loadingView;
    }

    /**
     * A null listener or a missing close button leaves any earlier handler in place. Otherwise the
     * listener is wrapped in a VipChargeClickDelegate together with this view, replacing the
     * previous handler.
     */
    public void setOnCloseListener(OnClickListener listener) {
        if (null != closeButton && null != listener) {
            closeButton.setOnClickListener(new VipChargeClickDelegate(this, listener));
        }
    }

    /**
     * The url is stored even when there is no browser view, so getUrl still returns it.
     */
    public void loadUrl(String url) {
        this.url = url;
        if (null != browserView) {
            browserView.loadUrl(url);
        }
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // If the key is missing, the callback name is the empty string, and it is still passed to
        // the runnable.
        String vipChargeCallbackFunc =  PreferenceManager.getDefaultSharedPreferences(activity).getString("key_vip_callback_name", "");
        if (null != browserWrapper) {
            WebViewHolder holder = browserWrapper.getWebViewHolder();
            VipChargeScriptRunnable webViewShellScriptRunnable = new VipChargeScriptRunnable(this, vipChargeCallbackFunc);
            // The runnable runs 300 ms later on the web view's queue, and is skipped entirely when
            // the holder has no web view.
            if(holder.webView!=null)
            holder.webView.postDelayed(webViewShellScriptRunnable, 300L);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // The toast is shown and VipChargeEvent is posted only if setNeedShowCloseToast(true) was
        // called before the activity is destroyed.
        if (needShowCloseToast) {
            ToastBuilder.makeText(NovelAppHelper.getContext(), R.string.novel_download_list_toast_uncheck).show(false);
            runtime.NovelRuntime.postEvent(new VipChargeEvent());
        }
    }

    public void setNeedShowCloseToast(boolean needShowCloseToast) {
        this.needShowCloseToast = needShowCloseToast;
    }

    /**
     * Keeps all navigation inside this web view: every URL the page tries to open is loaded into
     * the same web view and reported as handled.
     */
    static class VipChargeWebViewClient extends BaseWebViewClient {

        public VipChargeWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoadingWrapped(WebViewHolder holder, String url) {
            if(holder.webView!=null)
            holder.webView.loadUrl(url);
            // Returns true even when the holder has no web view, so in that case the navigation is
            // dropped.
            return true;
        }

        @Override
        public void onReceivedIconWrapped(WebViewHolder holder, String url,
                                  Bitmap favicon) {
            super.onReceivedIconWrapped(holder, url, favicon);

        }

        @Override
        public void onPageFinishedWrapped(WebViewHolder holder, String url) {
            super.onPageFinishedWrapped(holder, url);
        }
    }
}
