/*
 * Exposes the novel web page's JavaScript calls as a NativeBridge and forwards each call to a
 * delegate NativeBridge. Every method except pullToRefresh goes through getDelegate, which returns
 * the delegate when set. Otherwise it registers a ShelfMenuHandler with LoadPlugin for loading on
 * use and returns null. While no delegate is set, calls are dropped: void methods do nothing and
 * value methods return false, an empty string or null. Nothing in this class assigns delegate, so
 * forwarding starts only once it is set from outside.
 */
package app.novel.tasks;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;

import plugin.LoadPlugin;
import jsinterface.JsInterfaceBase;
import web.bridge.NativeBridge;

/**
 * 把网页的 JS 调用转交给按需加载的插件实现
 */
public class NovelWebBridge extends JsInterfaceBase implements NativeBridge {

    /**
     * Public and read on every call; while it is null, each forwarding method falls back to its
     * default.
     */
    public NativeBridge delegate;

    /**
     * The context and web view go straight to JsInterfaceBase; no delegate is resolved here.
     */
    public NovelWebBridge(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String value) {
        // getDelegate is called twice per method, once to test and once to forward. When the
        // delegate is set, both calls return the same field; when it is not, only the test runs,
        // so each dropped call causes one registration.
        if (getDelegate() != null)
            getDelegate().setNativeTabSwipe(value);
    }

    @Override
    @JavascriptInterface
    public void showNewUserBonus(String value) {
        if (getDelegate() != null)
            getDelegate().showNewUserBonus(value);
    }

    @Override
    @JavascriptInterface
    public void callNativeShare(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().callNativeShare(jsonStr);
    }

    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String jsonStr) {
        // Returns false when no delegate is set, the same value as a refused update from the
        // delegate.
        if (getDelegate() != null)
            return getDelegate().updatePurchaseStatus(jsonStr);
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openReader(String jasonStr) {
        if (getDelegate() != null)
            return getDelegate().openReader(jasonStr);
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        if (getDelegate() != null)
            return getDelegate().isNightMode();
        return false;
    }

    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String jsonStr) {
        // Falls back to an empty string, unlike the other string methods here, which return null
        // without a delegate.
        if (getDelegate() != null)
            return getDelegate().getLastReadBookStatus(jsonStr);
        return "";
    }

    @Override
    @JavascriptInterface
    public boolean follow(String jsonStr) {
        if (getDelegate() != null)
            return getDelegate().follow(jsonStr);
        return false;
    }

    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        if (getDelegate() != null)
            getDelegate().showShelfPositionGuide();
    }

    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String jsonStr) {
        // Null without a delegate, as with getFollowStatusList, getRecentAccessRecords and
        // readInfo.
        if (getDelegate() != null)
            return getDelegate().readPurchaseStatus(jsonStr);
        return null;
    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().readPurchasedNovel(jsonStr);
    }

    @Override
    @JavascriptInterface
    public void purchaseNovel(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().purchaseNovel(jsonStr);
    }

    @Override
    @JavascriptInterface
    public boolean openSubPage(String jsonStr) {
        // Boolean methods such as this one report false until a delegate is available.
        if (getDelegate() != null)
            return getDelegate().openSubPage(jsonStr);
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        if (getDelegate() != null)
            return getDelegate().shelfContainsOLNovel();
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String jsonStr) {
        if (getDelegate() != null)
            return getDelegate().invokeTiebaPlugin(jsonStr);
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openCatalog(String jasonStr) {
        if (getDelegate() != null)
            return getDelegate().openCatalog(jasonStr);
        return false;
    }

    @Override
    @JavascriptInterface
    public void refreshBottomButton(String jasonStr) {
        if (getDelegate() != null)
            getDelegate().refreshBottomButton(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void showBottomButton(String jasonStr) {
        if (getDelegate() != null)
            getDelegate().showBottomButton(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String jasonStr) {
        // Forwards the string unchanged; closing the current page and invoking anything else is
        // left to the delegate.
        if (getDelegate() != null)
            getDelegate().closeCurrentAndInvoke(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void onTabSwitch(String jasonStr) {
        if (getDelegate() != null)
            getDelegate().onTabSwitch(jasonStr);
    }

    @Override
    @JavascriptInterface
    public String getFollowStatusList(String jsonStr) {
        if (getDelegate() != null)
            return getDelegate().getFollowStatusList(jsonStr);
        return null;
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String jasonStr) {
        if (getDelegate() != null)
            getDelegate().closeBuyChapterPage(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().openBeanRechargePage(jsonStr);
    }

    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().closeBeanRechargePage(jsonStr);
    }

    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().deleteAccessRecord(jsonStr);
    }

    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String jsonStr) {
        if (getDelegate() != null)
            return getDelegate().getRecentAccessRecords(jsonStr);
        return null;
    }

    @Override
    @JavascriptInterface
    public void closeWindow() {
        // closeWindow takes no argument; without a delegate the request is ignored.
        if (getDelegate() != null)
            getDelegate().closeWindow();
    }

    @Override
    @JavascriptInterface
    public void pageVisibility(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().pageVisibility(jsonStr);
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String jsonStr) {
        if (getDelegate() != null)
            getDelegate().updateEnterDetailPageTime(jsonStr);
    }

    @Override
    @JavascriptInterface
    public void pullToRefresh(String jasonStr) {
        // 这里只用已加载的实现，不触发插件加载
        if (delegate != null)
            delegate.pullToRefresh(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String jasonStr) {
        // Unlike pullToRefresh above, this goes through getDelegate and can trigger registration.
        if (getDelegate() != null)
            getDelegate().pullToRefreshFinished(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void novelSubIAP(String jasonStr) {
        if (getDelegate() != null)
            getDelegate().novelSubIAP(jasonStr);
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String jasonStr) {
        if (getDelegate() != null)
            getDelegate().novelPageLoadComplete(jasonStr);
    }

    @Override
    @JavascriptInterface
    public String readInfo(String params) {
        // readInfo and the methods below use braces but behave like the others: they forward when
        // a delegate exists, and otherwise do nothing or return null.
        if (getDelegate() != null) {
            return getDelegate().readInfo(params);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String jasonStr) {
        if (getDelegate() != null) {
            getDelegate().onUserReceiveNewCoupon(jasonStr);
        }
    }


    @Override
    @JavascriptInterface
    public void toastWithTypes(String jasonStr) {
        if (getDelegate() != null) {
            getDelegate().toastWithTypes(jasonStr);
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String jasonStr) {
        // A new bridge method follows this same pattern and must also be declared on NativeBridge,
        // as the @Override requires.
        if (getDelegate() != null) {
            getDelegate().ubcTimeReport(jasonStr);
        }
    }

    public final NativeBridge getDelegate() {
        // Once set, the delegate is returned with no logging or registration.
        if (delegate != null) return delegate;
        // 插件实现还没有，登记加载任务，本次调用返回 null
        if (delegate == null) {
            // Logs on every call that finds no delegate.
            Log.i("xyl--", "插件是否加载" + true);
            // 注册插件
            LoadPlugin.instance.registerPluginWhenUse(new ShelfMenuHandler(this));
        }
        // The calling method sees null and skips forwarding.
        return null;
    }
}
