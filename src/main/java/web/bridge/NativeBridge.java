/*
 * Declares the calls a web page can make into native code: every method carries
 * @JavascriptInterface, so once an implementation is registered with an Android WebView through
 * addJavascriptInterface, page script can invoke it by name on the injected object. Most methods
 * take one String argument from the page and return nothing, a boolean or a String, which the
 * script receives synchronously as the call's result.
 */
package web.bridge;

/**
 * WebView runs these calls on a background thread rather than the main thread, so implementations
 * that touch views must post that work to the UI thread.
 */
public interface NativeBridge {
    // 关闭当前页面
    @android.webkit.JavascriptInterface
    public void closeWindow();

    // 关闭充值页面
    @android.webkit.JavascriptInterface
    public void closeBeanRechargePage(final String data);

    // 打开充值页面
    @android.webkit.JavascriptInterface
    public void openBeanRechargePage(final String data);

    // 打开目录页面
    @android.webkit.JavascriptInterface
    public boolean openCatalog(final String data);

    // 关闭次级页面，执行function 函数
    @android.webkit.JavascriptInterface
    public void closeCurrentAndInvoke(final String data);

    // 关闭购买章节页面
    @android.webkit.JavascriptInterface
    public void closeBuyChapterPage(final String data);

    // 获取上次阅读的书的状态
    @android.webkit.JavascriptInterface
    public String getLastReadBookStatus(final String data);

    // 购书接口
    @android.webkit.JavascriptInterface
    public void purchaseNovel(final String data);

    // 跳转到阅读界面
    @android.webkit.JavascriptInterface
    public boolean openReader(final String data);

    /**
     * On API level 17 and above a method without this annotation is not reachable from script, so
     * keep it on any method added here.
     */
    @android.webkit.JavascriptInterface
    public void callNativeShare(final String data);

    @android.webkit.JavascriptInterface
    public String getFollowStatusList(final String data);

    @android.webkit.JavascriptInterface
    public void readPurchasedNovel(final String data);

    @android.webkit.JavascriptInterface
    public String readPurchaseStatus(final String data);

    @android.webkit.JavascriptInterface
    public String readInfo(final String data);

    @android.webkit.JavascriptInterface
    public boolean openSubPage(final String data);

    @android.webkit.JavascriptInterface
    public void novelPageLoadComplete(final String data);

    @android.webkit.JavascriptInterface
    public void showNewUserBonus(final String data);

    @android.webkit.JavascriptInterface
    public void setNativeTabSwipe(final String data);

    @android.webkit.JavascriptInterface
    public void onTabSwitch(final String data);

    @android.webkit.JavascriptInterface
    public void toastWithTypes(final String data);

    @android.webkit.JavascriptInterface
    public void ubcTimeReport(final String data);

    @android.webkit.JavascriptInterface
    public void refreshBottomButton(final String data);

    @android.webkit.JavascriptInterface
    public void showBottomButton(final String data);

    @android.webkit.JavascriptInterface
    public void updateEnterDetailPageTime(final String data);

    @android.webkit.JavascriptInterface
    public void pageVisibility(final String data);

    @android.webkit.JavascriptInterface
    public void novelSubIAP(final String data);

    @android.webkit.JavascriptInterface
    public void pullToRefresh(final String data);

    @android.webkit.JavascriptInterface
    public void onUserReceiveNewCoupon(final String data);

    @android.webkit.JavascriptInterface
    public boolean updatePurchaseStatus(final String data);

    /**
     * Takes no argument, as do closeWindow, shelfContainsOLNovel and isNightMode; script calls it
     * with empty parentheses.
     */
    @android.webkit.JavascriptInterface
    public void showShelfPositionGuide();

    // 判读书架中是否有OL书籍
    @android.webkit.JavascriptInterface
    public boolean shelfContainsOLNovel();

    @android.webkit.JavascriptInterface
    public boolean invokeTiebaPlugin(final String data);

    @android.webkit.JavascriptInterface
    public boolean follow(final String data);

    @android.webkit.JavascriptInterface
    public void deleteAccessRecord(final String data);

    /**
     * String results reach script as a JavaScript string, and a null return arrives as null.
     */
    @android.webkit.JavascriptInterface
    public String getRecentAccessRecords(final String data);

    @android.webkit.JavascriptInterface
    public  boolean isNightMode();
    /**
     * Interface methods are public and abstract by language rules, so the explicit public modifier
     * changes nothing.
     */
    @android.webkit.JavascriptInterface
    public void pullToRefreshFinished(final String data);
}
