/*
 * Concrete container presenter that puts a ToolBarPresenter in front of the base browser setup and
 * answers menu and page-state queries, asking an optional PresenterCallbacks delegate first.
 * initialize configures the toolbar from Intent extras before the base initialize builds the
 * browser. setRootView passes the layout through the toolbar, so the base class finds its root
 * inside the toolbar's view. releaseResources undoes what initialize registered: the layout
 * listener, the browser view and the "light_browser" listeners.
 */
package app.novel.browser;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import host.AppHost;
import novel.reader.callbacks.AppServices;
import novel.reader.callbacks.ListenerRegistry;
import novel.reader.callbacks.LogListener;
import manager.NovelMenuManager;
import novel.widget.ToolItem;
import container.PageState;
import presenter.ContainerConfig;
import presenter.ExternalWebListener;
import presenter.PresenterCallbacks;
import app.jsbridge.ActivityHost;
import presenter.PresenterRunnable;
import text.StringUtils;
import toolbar.ToolBarPresenter;
import novel.toolbar.FirstLayoutListener;
import novel.toolbar.ToolbarUtils;

public class NovelContainerPresenter extends BaseContainerPresenter implements PresenterCallbacks, PageState {
    /**
     * Created in both constructors with this as both arguments; the base initialize also calls its
     * initActionBar.
     */
    public ToolBarPresenter toolbarController;
    /**
     * Optional; when it is null, or gives a null or empty answer, methods fall back to
     * NovelMenuManager defaults or fixed values.
     */
    public PresenterCallbacks clientDelegate;

    static {
        boolean debug = AppServices.debugEnabled;
    }

    @Override
    public void loadInitialUrl() {
        // Skipped when the config asks to skip loading or no web view is ready; url is the value
        // the base class read from the Intent.
        if (this.containerConfig == null || !this.containerConfig.shouldSkipLoad()) {
            if (isWebViewReady()) {
                this.lightBrowserView.loadUrl(url);
            }
        }
    }

    public NovelContainerPresenter(ActivityHost presenterHost, ContainerConfig containerConfig, ExternalWebListener externalWebListener, PresenterCallbacks clientDelegate) {
        super(presenterHost, containerConfig, externalWebListener);
        this.clientDelegate = clientDelegate;
        this.toolbarController = new ToolBarPresenter(this, this);
    }

    /**
     * marker is not used; otherwise this matches the four-argument constructor.
     */
    public NovelContainerPresenter(ActivityHost presenterHost, ContainerConfig containerConfig, ExternalWebListener externalWebListener, PresenterCallbacks clientDelegate, Object marker) {
        super(presenterHost, containerConfig, externalWebListener);
        this.clientDelegate = clientDelegate;
        this.toolbarController = new ToolBarPresenter(this, this);
    }

    @Override
    public void initialize() {
        ToolBarPresenter controller = this.toolbarController;
        // "switches" and "showtitlebar" are stored on the controller before the toolbar is built,
        // so the toolbar setup below can read them.
        Intent intent = controller.getIntent();
        if (intent != null) {
            controller.toolId = intent.getStringExtra("switches");
            controller.visibleFlag = intent.getStringExtra("showtitlebar");
        }

        AppHost.bindController(controller);
        ToolbarUtils.initToolbar(controller);
        ToolbarUtils.setLayoutListener(controller, new FirstLayoutListener(controller));
        // The first-layout listener is attached only when both the toolbar and its observer exist.
        if (ToolbarUtils.getToolbar(controller) != null && ToolbarUtils.getToolbar(controller).getViewTreeObserver() != null) {
            ToolbarUtils.getToolbar(controller).getViewTreeObserver().addOnGlobalLayoutListener(ToolbarUtils.getLayoutListener(controller));
        } else if (ToolbarUtils.getToolbar(controller) != null) {
            ToolbarUtils.getToolbar(controller).getViewTreeObserver();
        }
        ToolbarUtils.applyToolbarIcons(controller, controller.getIntent());
        ToolbarUtils.applyToolbarVisibility(controller, controller.getIntent());
        if (!(controller.getActivity() == null || TextUtils.isEmpty(controller.getActivity().getTitle()))) {
            AppHost.getActionBar(controller).setTitle(controller.getActivity().getTitle().toString());
        }
        if (ToolbarUtils.getToolbar(controller) != null) {
            ToolbarUtils.getToolbar(controller).requestLayout();
        }
        NovelMenuManager.getInstance().applyIntent(ToolbarUtils.getToolbar(controller), controller.getIntent());
        // Base setup runs last; its setRootView call lands in this class's override, which depends
        // on the controller prepared above.
        super.initialize();
    }

    public void releaseResources() {
        this.toolbarController.release();
        // The listener exists only if isImmersive was true during initialize.
        if (!(this.rootView == null || this.rootView.getViewTreeObserver() == null || this.layoutListener == null)) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        if (this.externalListener != null) {
            this.externalListener.onPageLoadStart();
        }
        if (this.lightBrowserView != null) {
            // The view is detached from its parent before release. From API 19 it is released at
            // once, and an exception is logged only in debug; older versions hand it to
            // WebViewReleaser after 1500 ms.
            if (this.lightBrowserView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.lightBrowserView.getParent()).removeView(this.lightBrowserView);
            }
            NovelLightBrowserView lightBrowserView = this.lightBrowserView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    lightBrowserView.release();
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e("BaseContainerPresenter", "releaseWebView - exception");
                        e.printStackTrace();
                    }
                }
            } else {
                new Handler().postDelayed(new WebViewReleaser(this, lightBrowserView), 1500L);
            }
            // From here on isWebViewReady is false, so methods that check it do nothing.
            this.lightBrowserView = null;
        }
        HashMap<String, ArrayList<LogListener>> hashMap = ListenerRegistry.listeners;
        // Empties the "light_browser" list registered by the base initialize, keeping the map
        // entry itself.
        if (!(hashMap == null || hashMap.get("light_browser") == null)) {
            if (AppServices.debugEnabled) {
                StringUtils.logWithTag("unRegisterAll, type  = ", "light_browser", "H5PageLifeCycle");
            }
            ListenerRegistry.listeners.get("light_browser").clear();
        }
        AppHost.getMainHandler().post(new ReleaseWebViewTask(this));
    }

    public static ToolBarPresenter getController(NovelContainerPresenter novelContainerPresenter) {
        return novelContainerPresenter.toolbarController;
    }

    public void setFullscreen(final boolean visible) {
        this.toolbarController.onVisible(visible);
        // The toolbar is always told. Status bar flags change only when not immersive: visible
        // clears the light-status-bar flag, and hidden sets it.
        if (!isImmersive()) {
            int systemUiVisibility = this.host.getActivity().getWindow().getDecorView().getSystemUiVisibility();
            if (visible) {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            this.host.getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    public BdActionBar getActionBar() {
        return this.toolbarController.getActionBar();
    }

    public void runAction(PresenterRunnable pageAction) {
        pageAction.execute();
    }

    @Override
    public void onPageFinished(BdSailorWebView webView, String str) {
        Object tag = webView.getTag(R.id.webcontent_error_code);
        if (tag != null) {
            ((Integer) tag).intValue();
        }
        // ReleaseWebViewTask is posted to the main handler before the listener hears of the
        // finished page.
        AppHost.getMainHandler().post(new ReleaseWebViewTask(this));
        if (this.externalListener != null) {
            this.externalListener.onPageFinished(webView, str);
        }
    }

    public boolean handleTouchEvent(MotionEvent motionEvent) {
        if (isWebViewReady()) {
            // Returns false when no web view is ready; otherwise it returns the web view's answer
            // from a(motionEvent).
            return this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().a(motionEvent);
        }
        return false;
    }

    @Override
    public void onPageReady() {
        this.toolbarController.initActionBar();
        if (this.externalListener != null) {
            this.externalListener.onPageReady();
        }
    }

    @Override
    public HashMap<String, String> getItemParams(ToolItem menuItem) {
        // The delegate is asked twice; an empty map replaces a null answer, so callers never get
        // null.
        if (this.clientDelegate == null || this.clientDelegate.getItemParams(menuItem) == null) {
            return new HashMap<>();
        }
        return this.clientDelegate.getItemParams(menuItem);
    }

    @Override
    public boolean onItemHandled(View view, ToolItem menuItem) {
        // The delegate sees the item first; NovelMenuManager's context menu handles it only when
        // the delegate is absent or returns false.
        if ((this.clientDelegate != null && this.clientDelegate.onItemHandled(view, menuItem)) || NovelMenuManager.getInstance().onContextMenu(this, view, menuItem)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean handleBackPress() {
        AppHost.hideInputMethod(AppServices.getAppContext(), getWindow().getDecorView().getWindowToken());
        boolean isWebViewReady = isWebViewReady();
        // Consumed when the web view's F() returns true, or else when handleBackUrl finds an
        // other-app back URL; handleBackUrl is not reached when F() is true.
        boolean handled = isWebViewReady ? this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().F() || handleBackUrl() : handleBackUrl();
        boolean canGoBack = false;
        if (isWebViewReady()) {
            BdSailorWebView webView = this.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D();
            // The toolbar is refreshed only when the web view has history to go back to and a() is
            // false.
            if (webView != null && !webView.a() && webView.canGoBack()) {
                canGoBack = true;
            }
        }
        if (canGoBack) {
            this.toolbarController.refresh();
        }
        return handled;
    }

    @Override
    public List<ToolItem> getItems() {
        if (this.clientDelegate == null || this.clientDelegate.getItems() == null) {
            return NovelMenuManager.getInstance().getDefaultMenuItems(this);
        }
        return this.clientDelegate.getItems();
    }

    @Override
    public boolean isKeepOpen() {
        // Always returns true; when the delegate does not return true, handleBackPress runs first.
        if (this.clientDelegate != null && this.clientDelegate.isKeepOpen()) {
            return true;
        }
        handleBackPress();
        return true;
    }

    @Override
    public boolean isSticky() {
        // Always returns true; when the delegate does not return true, handleBackPress runs first.
        if (this.clientDelegate != null && this.clientDelegate.isSticky()) {
            return true;
        }
        handleBackPress();
        return true;
    }

    @Override
    public String getStatKey() {
        // "light_h5" is used when the delegate is absent or returns an empty key.
        if (this.clientDelegate == null || TextUtils.isEmpty(this.clientDelegate.getStatKey())) {
            return "light_h5";
        }
        return this.clientDelegate.getStatKey();
    }

    @Override
    public void onMenuClick() {
        if (this.clientDelegate != null) {
            this.clientDelegate.onMenuClick();
        }
    }

    /** The toolbar's ready call (container.PageState); the host's delegate has no such callback. */
    @Override
    public void onActionBarReady() {
    }

    @Override
    public boolean onMenuClosed() {
        // Returns true in every case, after notifying the delegate if there is one.
        if (this.clientDelegate != null) {
            this.clientDelegate.onMenuClosed();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events go only to the toolbar; the browser view never sees them here.
        if (this.toolbarController.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void setRootView(View view) {
        // The toolbar's findView result is what the base class sets as the content view and
        // searches for rootview.
        super.setRootView(this.toolbarController.findView(view));
    }
}
