package vendor.vendor.novel.shared.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.activity3.SlidingActivity;
import app.novel.browser.NovelContainerPresenter;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.ui.BdActionBar;

import java.util.ArrayList;
import java.util.List;

import holder.ActionBarHolder;
import host.PageListener;
import toolbar.ToolbarItem;
import webview.WebViewCallback;

/**
 * The SDK's light browser screen: a title bar over a light browser view that opens the url given
 * under "bdsb_light_start_url" or as the intent's data. Back goes back in the page first.
 */
public class BaseBrowserActivity extends SlidingActivity {
    /**
     * Callers put the page's url under this key; when present it wins over the intent's data.
     */
    public static final String EXTRA_START_URL = "bdsb_light_start_url";

    /** The page's root layout, its presenter when one is bound, and its toolbar items. */
    public static class BrowserContainer {
        public NovelContainerPresenter presenter;
        public LinearLayout rootView;
        public List<ToolbarItem> toolbarItems;
    }

    public static class BrowserViewHolder {
        public NovelLightBrowserView lightBrowserView;
    }

    public final BrowserContainer browserContainer = new BrowserContainer();
    public final BrowserViewHolder browserViewHolder = new BrowserViewHolder();
    public ActionBarHolder actionBarHolder;
    public PageListener pageListener;
    public String startUrl;
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sliding is read in onPostCreate, so it is set before.
        setSlidable(isSlideEnabled());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        startUrl = intent != null ? intent.getStringExtra(EXTRA_START_URL) : null;
        // Only a missing extra falls back to the data. An empty extra is kept and later fails
        // isPageValid, so nothing loads.
        if (startUrl == null && intent != null) {
            // The host's browser action names its page as the intent's data.
            startUrl = intent.getDataString();
        }
        // rootView must be set before initActionBar, because createActionBarHolder adds the title
        // bar to it.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        browserContainer.rootView = root;
        setContentView(root);
        initActionBar();
        // The toolbar items are gathered before the web view, so they are kept even when the view
        // can't be made.
        browserContainer.toolbarItems = getToolbarItems();
        NovelLightBrowserView view;
        try {
            view = new NovelLightBrowserView(this);
        } catch (RuntimeException e) {
            // The web view can't be made while the system's web view package is missing.
            Log.e(getActivityTag(), "light browser view not created", e);
            // On this path lightBrowserView stays null and initialized stays false. Every helper
            // below checks for null, and the page shows only its title bar.
            return;
        }
        view.setExternalWebViewClient(new PageCallback(this));
        // A height of 0 with weight 1 lets the browser fill whatever height the title bar leaves.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        browserViewHolder.lightBrowserView = view;
        // Set before initJsInterface, so overrides see a ready view. Interfaces are added before
        // loadUrl, so the first page already has them.
        initialized = true;
        initJsInterface();
        if (isPageValid()) {
            view.loadUrl(startUrl);
        }
    }

    /** Whether the light browser view was made. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Whether the page was started with a url to open. */
    public boolean isPageValid() {
        return !TextUtils.isEmpty(startUrl);
    }

    public BrowserContainer getBrowserContainer() {
        return browserContainer;
    }

    public BrowserViewHolder getBrowserViewHolder() {
        return browserViewHolder;
    }

    public NovelLightBrowserView getLightBrowserView() {
        return browserViewHolder.lightBrowserView;
    }

    public void addJavascriptInterface(Object obj, String name) {
        NovelLightBrowserView view = getLightBrowserView();
        if (view != null) {
            // With no browser view, the interface is dropped without notice.
            view.getLightBrowserWebView().getWebViewHolder().addJavascriptInterface(obj, name);
        }
    }

    /** Called once the browser view is made, before the page loads. */
    public void initJsInterface() {
    }

    public List<ToolbarItem> getToolbarItems() {
        return new ArrayList<ToolbarItem>();
    }

    /** Puts the title bar on top of the page; its left zone closes the page. */
    public void initActionBar() {
        actionBarHolder = createActionBarHolder();
        actionBarHolder.actionBar.setLeftZoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public ActionBarHolder createActionBarHolder() {
        BdActionBar actionBar = new BdActionBar(this);
        if (getTitle() != null) {
            actionBar.setTitle(getTitle().toString());
        }
        // Inserted at index 0, so the bar stays above the browser view added later.
        browserContainer.rootView.addView(actionBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ActionBarHolder(actionBar);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public String getPageTag() {
        return getClass().getSimpleName();
    }

    public String getActivityTag() {
        return getPageTag();
    }

    /**
     * Read once, at the start of onCreate; a later change of the result has no effect.
     */
    public boolean isSlideEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NovelLightBrowserView view = getLightBrowserView();
        // The web view gets the key first, so back goes back in the page. Only keys it doesn't
        // take reach the activity, where back closes it.
        if (view != null && view.getLightBrowserWebView().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLightBrowserView view = getLightBrowserView();
        if (view != null) {
            // The view leaves its parent before it is destroyed, so the layout never holds a
            // destroyed view.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
    }

    /** Hands the page's finish on to the page listener. */
    public static class PageCallback extends WebViewCallback {
        public final BaseBrowserActivity activity;

        public PageCallback(BaseBrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onUrlChanged(BdSailorWebView webView, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView webView, String url) {
            // False keeps every link loading inside this view.
            return false;
        }

        @Override
        public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(BdSailorWebView webView, String url) {
            // The listener may be set or changed after creation, so it is read at each finish.
            if (activity.pageListener != null) {
                activity.pageListener.onPageFinished(url);
            }
        }
    }
}
