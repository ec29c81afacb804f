/*
 * Base presenter for an activity that hosts a NovelLightBrowserView and passes the web view's page
 * callbacks on to an optional ExternalWebListener; each forwarding call is skipped when that
 * listener is null. initialize is the entry point. It inflates the layout, reads the start URL and
 * window options from the launching Intent, builds or reuses the browser container, wires the
 * clients, the JS bridge and the "datachannel" scheme dispatcher, and then calls the subclass's
 * loadInitialUrl. Later lifecycle and key calls (onKeyDown, onNewIntent, onPause, onDestroy) act
 * on the lightBrowserView and url fields that initialize fills. A back press goes to the
 * subclass's handleBackPress first, and the activity is finished through goBack only when that
 * returns false.
 */
package app.novel.browser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.example.novelaarmerge.R;

import java.util.regex.Pattern;

import host.AppHost;
import event.ActivityEventListener;
import event.BackNavigationListener;
import novel.reader.callbacks.AppServices;
import novel.reader.callbacks.ListenerRegistry;
import url.lightapp.LightAppUrlParser;
import manager.JsBridgeManager;
import app.config.ResponseBuilder;
import app.activity3.SlidingActivity;
import novel.reader.base.perf.startup.trace.StartupTracker;
import novel.reader.base.url.UrlParamManager;
import pattern.UrlPatterns;
import app.activity.BasePresenter;
import presenter.ContainerConfig;
import presenter.ExternalWebListener;
import app.jsbridge.ActivityHost;
import app.scheme.SchemeDispatcher;
import scheme.SchemeUtils;
import text.StringUtils;
import app.runtime.NightModeUtils;
import novel.util.NovelActivityUtils;

public abstract class BaseContainerPresenter extends BasePresenter implements ActivityEventListener, BackNavigationListener, ExternalWebListener {
    /**
     * Read from AppServices.debugEnabled once, in the static block when the class loads; it only
     * gates log output.
     */
    public static final boolean DEBUG;
    public FrameLayout rootView;
    /**
     * Optional. When null, initialize builds its own browser view, the web view gets the
     * "LightBrowserActivity" tag, and parameters are appended only if the Intent asks for it.
     */
    public ContainerConfig containerConfig;
    public NovelLightBrowserView lightBrowserView;
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public ExternalWebListener externalListener;
    public String orientationLock;
    /**
     * Added to rootView's ViewTreeObserver in initialize only when isImmersive() is true, and kept
     * here so the subclass can remove it on release.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Start URL taken from getUrlFromIntent. onNewIntent replaces it only when the new Intent
     * yields a non-empty URL, and loadInitialUrl loads whatever value it holds.
     */
    public String url;

    /**
     * Returns true when the back press was consumed; onKeyDown then stops, and otherwise it
     * finishes the activity via goBack.
     */
    public abstract boolean handleBackPress();

    public abstract void loadInitialUrl();

    @Override
    public boolean isSwipeEnabled() {
        // With no listener, swiping stays enabled; initialize passes this same choice to the web
        // view.
        return this.externalListener != null ? this.externalListener.isSwipeEnabled() : true;
    }

    @Override
    public void onPageLoadStart() {
        if (this.externalListener != null) {
            this.externalListener.onPageLoadStart();
        }
    }

    @Override
    public void onLoadResource(BdSailorWebView bdSailorWebView, String url) {
        if (this.externalListener != null) {
            this.externalListener.onLoadResource(bdSailorWebView, url);
        }
    }

    @Override
    public void c() {
        if (this.externalListener != null) {
            this.externalListener.c();
        }
    }

    public boolean hasBackUrl() {
        // True only when the Intent has extras and "other_app_back_url" is non-empty.
        // handleBackUrl removes that extra after use, so this becomes false after the first back
        // press that consumes it.
        if (this.host.getIntent().getExtras() == null || TextUtils.isEmpty(this.host.getIntent().getExtras().getString("other_app_back_url"))) {
            return false;
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView bdSailorWebView, String url) {
        // When the listener returns a response, it is also sent onTitleChanged with the requested
        // url before that response is returned. Otherwise null is returned and no substitute
        // response is supplied.
        if (this.externalListener != null) {
            WebResourceResponse shouldInterceptRequest = this.externalListener.shouldInterceptRequest(bdSailorWebView, url);
            if (shouldInterceptRequest != null) {
                if (this.externalListener != null) {
                    this.externalListener.onTitleChanged(url);
                }
                return shouldInterceptRequest;
            }
        }
        return null;
    }

    public BaseContainerPresenter(ActivityHost pageHost, ContainerConfig containerConfig, ExternalWebListener callbacks) {
        super(pageHost);
        this.containerConfig = containerConfig;
        this.externalListener = callbacks;
    }

    public void setLightBrowserView(NovelLightBrowserView lightBrowserView) {
        this.lightBrowserView = lightBrowserView;
    }

    /**
     * Does nothing for an empty script or when isWebViewReady is false. A script without the
     * scheme prefix gets it added, e.g. "init()" becomes "javascript:init()".
     */
    public void loadJavascript(String script) {
        if (!TextUtils.isEmpty(script) && isWebViewReady()) {
            if (!script.startsWith("javascript:")) {
                script = StringUtils.concat("javascript:", script);
            }
            if (DEBUG) {
                StringUtils.logWithTag("webView load is :", script, "BaseContainerPresenter");
            }
            // evaluateJavascript exists from API 19; older versions run the script by loading it
            // as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D().evaluateJavascript(script, null);
            } else {
                this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D().loadUrl(script, null);
            }
        }
    }

    public boolean isWebViewReady() {
        // True only when the view, the web view inside its wrapper and that web view's D() are all
        // non-null; callers check this before any chained access down to D().
        return (this.lightBrowserView == null || this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView() == null || this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D() == null) ? false : true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * initialize calls this with the inflated layout, and the subclass override first passes the
     * view through the toolbar. rootView must end up holding a FrameLayout with id rootview,
     * because initialize adds the browser container to it.
     */
    public void setRootView(View view) {
        if (this.host == null || !this.host.isFinishing()) {
            this.host.getActivity().setContentView(view);
        }
        this.rootView = (FrameLayout) view.findViewById(R.id.rootview);
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView sailorWebView, String url) {
        return this.externalListener != null ? this.externalListener.shouldOverrideUrl(sailorWebView, url) : false;
    }

    @Override
    public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
        if (this.externalListener != null) {
            this.externalListener.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public abstract void onPageFinished(BdSailorWebView bdSailorWebView, String url);

    @Override
    public void onReceivedError(BdSailorWebView sailorWebView, int errorCode, String description, String failingUrl) {
        if (this.externalListener != null) {
            this.externalListener.onReceivedError(sailorWebView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onProgressChanged(BdSailorWebView sailorWebView, int progress) {
        if (this.externalListener != null) {
            this.externalListener.onProgressChanged(sailorWebView, progress);
        }
    }

    @Override
    public void onPageCommitVisible(BdSailorWebView sailorWebView, String url) {
        if (this.externalListener != null) {
            this.externalListener.onPageCommitVisible(sailorWebView, url);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        if (this.externalListener != null) {
            this.externalListener.onTitleChanged(title);
        }
    }

    @Override
    public void d() {
        if (this.externalListener != null) {
            this.externalListener.d();
        }
    }

    @Override
    public void onHistoryChanged(BdSailorWebView sailorWebView, String url, boolean isReload) {
        if (this.externalListener != null) {
            this.externalListener.onHistoryChanged(sailorWebView, url, isReload);
        }
    }

    @Override
    public void h() {
        if (this.externalListener != null) {
            this.externalListener.h();
        }
    }

    /**
     * Finishes the activity directly, without calling handleBackPress or the web view's own back
     * handling.
     */
    @Override
    public void onBackKey() {
        goBack();
    }

    /**
     * Returns true whenever the extra is present, even when ResponseBuilder.isValidUrl rejects it
     * and nothing opens; returns false when there is no such extra.
     */
    public final boolean handleBackUrl() {
        if (this.host.getIntent().getExtras() == null || !hasBackUrl()) {
            return false;
        }
        Activity activity = this.host.getActivity();
        String string = this.host.getIntent().getExtras().getString("other_app_back_url");
        if (ResponseBuilder.isValidUrl(string)) {
            NovelActivityUtils.openUri(activity, Uri.parse(string));
        }
        // With the extra removed, the next back press falls through to normal handling instead of
        // reopening the other app's URL.
        this.host.getIntent().removeExtra("other_app_back_url");
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, a false handleBackPress leads to goBack, yet the method still returns
        // false. Other keys reach the browser view only when the web view is ready.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBackPress()) {
                return true;
            }
            goBack();
        } else if (isWebViewReady() && this.lightBrowserView.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        if (isWebViewReady()) {
            this.lightBrowserView.onLowMemory();
        }
    }

    @Override
    public void goBack() {
        this.host.finishActivity();
    }

    public void onPause() {
        this.lightBrowserView.onPause();
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isWebViewReady()) {
            this.lightBrowserView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onNewIntent(Intent intent) {
        // The new Intent is reported to the intent monitor and made current, so later getIntent
        // calls see it. History is cleared even when the new Intent has no usable URL; in that
        // case the current page stays loaded.
        AppServices.getIntentMonitor().handleIntent(this.host.getActivity(), intent);
        this.host.getActivity().setIntent(intent);
        this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D().clearHistory();
        String newUrl = getUrlFromIntent(intent);
        if (!TextUtils.isEmpty(newUrl)) {
            this.url = newUrl;
            loadInitialUrl();
        }
    }

    public void initialize() {
        // setRootView must assign rootView here, because the browser container is added to it
        // further down.
        setRootView(getWindow().getLayoutInflater().inflate(R.layout.light_browser_activity, null));
        this.url = getUrlFromIntent(this.host.getIntent());
        Intent intent = this.host.getIntent();
        // "1" requests orientation 1 (portrait), "2" requests 0 (landscape) and "0" requests -1
        // (unspecified); any other value leaves the orientation alone. Each request is made only
        // when it differs from the current one.
        String forbidautorotate = intent.getStringExtra("forbidautorotate");
        if (!TextUtils.isEmpty(forbidautorotate)) {
            // On API 26 a translucent activity cannot fix its orientation, so a SlidingActivity
            // window is made opaque first.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && (this.host.getActivity() instanceof SlidingActivity)) {
                ((SlidingActivity) this.host.getActivity()).undoTranslucentWindow();
            }
            switch (forbidautorotate) {
                case "1":
                    if (getScreenOrientation() != 1) {
                        setScreenOrientation(1);
                        break;
                    }
                    break;
                case "2":
                    if (getScreenOrientation() != 0) {
                        setScreenOrientation(0);
                        break;
                    }
                    break;
                case "0":
                    if (getScreenOrientation() != -1) {
                        setScreenOrientation(-1);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        applyFullscreen(intent);
        // The listener is attached only when isImmersive is true and rootView exists.
        if (isImmersive() && this.rootView != null) {
            this.layoutListener = new KeyboardLayoutListener(this);
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
        StartupTracker.getInstance(AppServices.getAppContext()).start();
        // The browser container is always set up for the concrete novel presenter.
        NovelContainerPresenter presenter = (NovelContainerPresenter) this;
        // presenter is this same object; the cast above throws ClassCastException unless this is a
        // NovelContainerPresenter.
        ContainerConfig config = presenter.containerConfig;
        LinearLayout container;
        // A container layout from the config is used as given, and lightBrowserView is not created
        // here; it keeps whatever setLightBrowserView set, and if that is null isWebViewReady is
        // false and the wiring below is skipped. Otherwise a new NovelLightBrowserView fills a
        // vertical LinearLayout with weight 1.
        if (config != null && config.getContainerLayout() != null) {
            container = presenter.containerConfig.getContainerLayout();
        } else {
            presenter.lightBrowserView = new NovelLightBrowserView(presenter.host.getActivity(), 2);
            container = new LinearLayout(presenter.host.getActivity());
            container.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams browserParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            browserParams.weight = 1.0F;
            container.addView(presenter.lightBrowserView, browserParams);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.rootView.addView(container, params);
        // All client, tag and bridge wiring below needs a ready web view; without one, only the
        // action bar setup, onPageReady and the load attempt still run.
        if (isWebViewReady()) {
            NovelLightBrowserView browserView = this.lightBrowserView;
            browserView.setExternalWebViewClient(new WebViewClientCallbacks(this, null));
            browserView.setExternalWebChromeClient(new WebChromeCallbacks(this, null));
            browserView.setWebpageStatesChangedListener(this);
            // The state view stays visible unless "hide_state_view" is exactly "true".
            browserView.setStateViewVisible(!"true".equals(this.host.getIntent().getStringExtra("hide_state_view")));
            browserView.setSource(this.host.getIntent().getStringExtra("source"));
            LightBrowserWebView lightBrowserWebView = browserView.getLightBrowserWebViewWarpper().getLightBrowserWebView();
            ContainerConfig tagConfig = presenter.containerConfig;
            // The tag falls back to "LightBrowserActivity" when there is no config or its browser
            // tag is empty.
            lightBrowserWebView.f(tagConfig != null && !TextUtils.isEmpty(tagConfig.getBrowserTag()) ? presenter.containerConfig.getBrowserTag() : "LightBrowserActivity");
            LightBrowserWebView swipeWebView = browserView.getLightBrowserWebViewWarpper().getLightBrowserWebView();
            ExternalWebListener listener = this.externalListener;
            swipeWebView.g(listener != null ? listener.isSwipeEnabled() : true);
            browserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().f(true);
            browserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D().getSettings().setAllowFileAccess(false);
            browserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().a(this);
            browserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().a(new WebViewStateListener(this));
            NovelLightBrowserView boundView = this.lightBrowserView;
            // C() may be null, and then registerJsInterface is skipped; bindLightBrowserView still
            // runs whenever the web view is ready.
            Object jsInterface = presenter.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().C();
            if (jsInterface != null) {
                JsBridgeManager.getInstance().registerJsInterface(jsInterface, presenter);
            }
            JsBridgeManager.getInstance().bindLightBrowserView(boundView);
            // Registered under the "datachannel" key; it combines a DataChannelHandler with a
            // "lightBrowser" handler from SchemeUtils.
            SchemeDispatcher dispatcher = new DataChannelDispatcher(new DataChannelHandler(presenter), SchemeUtils.createHandler("lightBrowser", presenter));
            if (presenter.isWebViewReady()) {
                presenter.lightBrowserView.getDispatcher().registerDispatcher("datachannel", dispatcher);
            } else if (DEBUG) {
                Log.e("BaseContainerPresenter", "setDynamicSchemeDispatcher mLightBrowserView is null.");
            }
            JsBridgeManager.getInstance().setupWebView(presenter.host.getActivity(), presenter.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D(), presenter.host.getIntent());
            if (presenter.isWebViewReady()) {
                Object bridgeObject = presenter.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().C();
                if (bridgeObject != null) {
                    JsBridgeManager.getInstance().registerPresenterHolder(bridgeObject, new PresenterHolder(presenter));
                }
            }
        }
        // The external listener's onPageReady is called directly rather than through
        // this.onPageReady, so the subclass override of onPageReady is not used here.
        presenter.toolbarController.initActionBar();
        ExternalWebListener readyListener = presenter.externalListener;
        if (readyListener != null) {
            readyListener.onPageReady();
        }
        // The page is loaded only after the bridge and dispatcher above are registered. The
        // "light_browser" listener type registered next is cleared again by the subclass on
        // release.
        loadInitialUrl();
        AppServices.getIntentMonitor().init();
        ListenerRegistry.register("light_browser");
        Intent currentIntent = this.host.getIntent();
        AppServices.getIntentMonitor().handleIntent(this.host.getActivity(), currentIntent);
    }

    public final boolean isImmersive() {
        // True only for a SlidingActivity whose isNightModeEnabled returns true; any other host
        // counts as not immersive.
        if (this.host.getActivity() instanceof SlidingActivity) {
            return ((SlidingActivity) this.host.getActivity()).isNightModeEnabled();
        }
        return false;
    }

    public final int getScreenOrientation() {
        return this.host.getActivity().getRequestedOrientation();
    }

    public final void applyFullscreen(Intent intent) {
        // Runs only when "layoutfullscreen" is "1" and the API level is at least 23, where
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and getColor(int, Theme) are available.
        if (TextUtils.equals(intent.getStringExtra("layoutfullscreen"), "1") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.host.getActivity() instanceof SlidingActivity) {
                ((SlidingActivity) this.host.getActivity()).setNightMode2(false);
            }

            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

            boolean nightMode = NightModeUtils.isActive();
            // In night mode the light-status-bar flag is cleared so the status icons are drawn
            // light; otherwise it is set so they are drawn dark.
            if (nightMode) {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // LAYOUT_FULLSCREEN lets content draw under the status bar. The bar is then made
            // transparent, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor
            // to take effect.
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.host.getActivity().getResources().getColor(R.color.novel_transparent, null));
        }
    }

    public void onDestroy() {
        this.lightBrowserView.onDestroy();
        // Hides the keyboard using the decor view's window token as the activity goes away.
        AppHost.hideInputMethod(AppServices.getAppContext(), getWindow().getDecorView().getWindowToken());
        if (!TextUtils.isEmpty(this.orientationLock)) {
            "-1".equals(this.orientationLock);
        }
    }

    public final String getUrlFromIntent(Intent intent) {
        String result = "";
        String stringExtra = intent.getStringExtra("url");
        if (TextUtils.isEmpty(stringExtra)) {
            stringExtra = intent.getStringExtra("bdsb_light_start_url");
        }
        if (!TextUtils.isEmpty(stringExtra)) {
            String path;
            // A "?" at index 0 is not treated as the start of a query, so the whole string is
            // checked.
            if (TextUtils.isEmpty(stringExtra) || stringExtra.indexOf("?") <= 0) {
                path = stringExtra;
            } else {
                path = stringExtra.substring(0, stringExtra.indexOf("?"));
            }
            // A light-app match skips the http pattern. A pattern exception is swallowed and
            // counts as no match.
            boolean isLightAppScheme = false;
            try {
                isLightAppScheme = UrlPatterns.LIGHT_APP_PATTERN.matcher(path).matches();
            } catch (Exception e) {
            }
            boolean isValidUrl = false;
            if (!isLightAppScheme) {
                try {
                    isValidUrl = Pattern.compile("(https?|ftp)://[-A-Za-z0-9+&@#/%?=~_|!:,.;{]+[-A-Za-z0-9+&@#/%=~_|}]").matcher(path).matches();
                } catch (Exception e2) {
                }
            } else {
                isValidUrl = true;
            }
            if (!isValidUrl) {
                return "";
            }
            String walletAppId = intent.getStringExtra("bdsb_wallet_appid");
            if (TextUtils.isEmpty(walletAppId) || !TextUtils.isDigitsOnly(walletAppId)) {
                TextUtils.isEmpty(LightAppUrlParser.parseLightAppId(stringExtra));
            }
            boolean append;
            // Order of precedence: the string extra "append" equal to "1", then the boolean
            // "bdsb_append_param", then the config's shouldAppendParams, else no appending. For
            // example, "append"="0" turns appending off even when the config asks for it.
            if (intent.hasExtra("append")) {
                append = TextUtils.equals(intent.getStringExtra("append"), "1");
            } else if (intent.hasExtra("bdsb_append_param")) {
                append = intent.getBooleanExtra("bdsb_append_param", false);
            } else {
                if (this.containerConfig != null) {
                    append = this.containerConfig.shouldAppendParams();
                } else {
                    append = false;
                }
            }
            if (append) {
                stringExtra = UrlParamManager.getInstance().addParams(stringExtra);
            }
            String boxParam = intent.getStringExtra("baiduboxapp");
            // Only a missing extra is skipped; an empty "baiduboxapp" value is still appended,
            // after any common parameters.
            if (boxParam != null) {
                stringExtra = AppHost.appendParam(stringExtra, "baiduboxapp", boxParam);
            }
            result = stringExtra;
        }
        return result;
    }

    public final void setScreenOrientation(int orientation) {
        this.host.getActivity().setRequestedOrientation(orientation);
    }

    /** A message from the page's container, written to the debug log. */
    public void log(String msg) {
        if (DEBUG) {
            Log.d("BaseContainerPresenter", msg);
        }
    }

    static {
        DEBUG = AppServices.debugEnabled;
    }

}
