/*
 * Bridges JavaScript calls from novel web pages to native Android behavior. Each
 * @JavascriptInterface method parses a JSON string sent by the page, then reads or updates the
 * local book store and shelf, launches activities such as the pay, home, float-guide or detail
 * screens, shows toasts, or stores a JavaScript callback name for later use. The static
 * initializer registers a factory so that Utils.bridgeFactory builds an instance of this class for
 * each WebViewHolder. Each instance delegates page and reader opening to its own
 * NovelInterfaceProxySubject. ubcTimeReport, updateCurrentPage and release share reporting state
 * through currentPage and adHandle, and UI work is handed to the main thread through runOnUiThread
 * or postToMainThreadSafe.
 */
package app.novel.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.pay.PayManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInterfaceProxySubject;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.util.Base64Encoder;
import com.example.novelaarmerge.R;

import app.novel.floatguide.NewUserPopupHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import account.NovelUtils;
import app.novel.reader.AdStats;

import app.novel.tasks.Logger;
import tasks.NovelBootstrap;
import app.novel.tasks.NovelEventLogger;
import app.novel.tasks.NovelBookShelfItemInfo;

import app.novel.ads.FreeAdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.util.ScreenUtils;
import novel.util.NovelActivityUtils;
import app.novel.home.BookShelfManager;
import app.novel.home.DownloadTimeComparator;
import app.novel.store.BookDataStore;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.wallet.PurchaseHelper;
import app.novel.wallet.PrepayHandler;
import app.novel.wallet.PrepayErrorForwarder;
import app.task.core.TaskChain;
import app.novel.readflow.ReadFlowManager;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.NovelTabManager;
import app.novel.shelf.ShelfGroupManager;
import app.novel.act.RewardTaskCache;
import novel.stats.NovelDetailLogger;
import common.Utils;
import viewutil.ViewContextUtils;
import button.BottomButtonInfo;
import button.ButtonInfo;
import app.stats.FlowWrapper;
import app.jsbridge.BaseJavaScriptInterface;
import app.reader.data.AdDelegateHolder;
import web.bridge.NativeBridge;
import bridge.BridgeFactory;
import browser.sailor.WebViewHolder;
import bookbase.BookBase;
import text.StringUtils;

import app.activity3.SlidingActivity;
import novel.novel.sdk.shelf.base.ShelfManager;
import vendor.vendor.lib.guide.model.share.ShareInfo;
import app.novel2.NovelBookInfo2;
import app.reader.ReaderManager;
import app.novel.ui.toast.ToastBuilder;

public class NovelJavaScriptInterface extends BaseJavaScriptInterface implements NativeBridge {
    public static volatile String cachedToken;
    public static volatile String cachedGid;
    public static volatile boolean initialized;
    public static volatile long initTime;

    /**
     * Open reporting flow for the current page. release() sends currentPage to it, ends it and
     * sets it back to null, so a non-null value means a flow is still running.
     */
    public FlowWrapper adHandle;
    /**
     * Last non-empty page key given to updateCurrentPage; the literal "null" is never stored here,
     * so an earlier valid page survives a bad update.
     */
    public String currentPage;
    /**
     * Name of the JavaScript function stored by onTabSwitch and called there with
     * {"visible":true}; other classes can read it through getTabSwitchCallback.
     */
    public String tabSwitchCallback;
    /**
     * URL last given to pageVisibility; exposed through getPageUrl.
     */
    public String pageUrl;
    /**
     * Callback name stored by pullToRefresh when its JSON has a "callback" key; it stays at its
     * previous value when the key is absent.
     */
    public String pullRefreshCallback;

    /**
     * One-shot listener: pageVisibility calls it once and then clears it, so a caller must set it
     * again to hear the next visibility change.
     */
    public VisibilityListener visibilityListener;
    /**
     * Created per instance in the constructor; openSubPage, readInfo and openReader pass their raw
     * JSON straight to it.
     */
    public NovelInterfaceProxySubject proxySubject;

    static {
        // Registers the factory through which Utils obtains a bridge for a WebViewHolder. Loading
        // this class is enough to install it, and each create call returns a new instance bound to
        // the given context and holder.
        Utils.bridgeFactory = new BridgeFactory() {
            public NativeBridge create(Context context, WebViewHolder wb) {
                return new NovelJavaScriptInterface(context, wb);
            }
        };
        new NovelBootstrap();
        // Static flags are reset whenever the class is loaded, after the factory and bootstrap
        // object have been set up.
        initialized = false;
        initTime = 0L;
    }

    public NovelJavaScriptInterface(Context context, WebViewHolder wb) {
        super(context, wb);
        // Each bridge owns its own proxy built from the same context passed to the base class.
        proxySubject = new NovelInterfaceProxySubject(context);
    }

    /**
     * Static entry point so code holding only a bridge reference can trigger the home-screen
     * launch in openNovelHome.
     */
    public static void launchNovelHome(NovelJavaScriptInterface jsInterface) {
        jsInterface.openNovelHome();
    }

    /**
     * Passes a JSON string to the base class's loadScript for this instance's web view.
     */
    public static void dispatchToJs(NovelJavaScriptInterface jsInterface, String json) {
        jsInterface.loadScript(json);
    }

    /**
     * Static forwarder to showFloatGuide; true asks for the full-screen guide, and false limits
     * the guide to the detail activity.
     */
    public static void showGuide(NovelJavaScriptInterface jsInterface, boolean showGuide) {
        jsInterface.showFloatGuide(showGuide);
    }

    /**
     * Attaches this bridge to another WebViewHolder after construction through the base setter.
     */
    public void bindHost(WebViewHolder wb) {
        setWebView(wb);
    }

    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        // Answer comes from the external night-mode setting, not from this bridge's own state.
        return NovelUtils.isExternalNightMode();
    }

    @Override
    @JavascriptInterface
    public void purchaseNovel(String param) {
        getExtraData();
        // An empty or null payload opens nothing.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        String source = "";
        String webdata = "";
        // If "source" is missing, getString throws before "webdata" is read, so both stay empty
        // strings and the pay page is still opened with empty values.
        try {
            JSONObject json = new JSONObject(param);
            source = json.getString("source");
            webdata = json.optString("webdata", "");
        } catch (JSONException e) {
        }
        // The caller is always "web". With base URL B the result is
        // "B/beanproduct?caller=web&data=<params>".
        String url = String.format("%s/beanproduct?caller=", NovelActivityUtils.getBoxNovelUrl()) + "web";
        String data = NovelUtils.buildWebParams("", "", source, "", webdata, "");
        url = url + "&data=" + data; // data is URL-encoded already
        // The built URL is converted by AdDelegateHolder before it is handed to the pay activity.
        String newUrl = AdDelegateHolder.convertPluginString(url);
        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", newUrl);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        // NEW_TASK lets the activity start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void novelSubIAP(String param) {
        // Any failure in parsing or ordering, including a bad price, is caught and logged, and no
        // order is created.
        try {
            JSONObject json = new JSONObject(param);
            String source = json.optString("from");
            // goods_id defaults to 0 when absent or not numeric.
            int goodId = json.optInt("goods_id");
            String exinfo = json.optString("ext");
            String cb = json.optString("callback");
            String prdId = json.optString("product_id");
            String desc = json.optString("desc");
            String amt = json.optString("price");
            // Float.valueOf throws NumberFormatException for a missing price (optString gives ""),
            // or for text such as "abc", which ends the call in the catch block below.
            Float money = Float.valueOf(amt);
            String appCode = json.optString("app_code");
            // The login callback carries the page's callback name; both callbacks are handed to
            // the prepay handler and error forwarder so the result of order creation reaches them.
            VipLoginCallback loginCallback = new VipLoginCallback(this, cb);
            VipLogoutCallback logoutCallback = new VipLogoutCallback(this);
            Logger.logInfo("NovelWalletManagerWrapper","prePay: productId:$productId,desc:$desc,money:$money,appCode:$appCode");
            PurchaseHelper.createOrder(prdId,desc,money,appCode,source,goodId,exinfo,new PrepayHandler(logoutCallback,appCode,loginCallback), new PrepayErrorForwarder(logoutCallback));
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String param) {
        // Order matters: release() first sends the old currentPage to the running flow and ends
        // it, and only then does updateCurrentPage switch to the new page, so the previous page's
        // report is not lost.
        getExtraData();
        release();
        updateCurrentPage(param);
        // The raw param is also cached as the reward-task URL extension after the page switch.
        RewardTaskCache.getCacheInstance().cacheUrlExt(param);
    }

    @Override
    @JavascriptInterface
    public boolean openSubPage(String param) {
        getExtraData();
        // Returns whatever the proxy reports for opening the page described by param.
        return proxySubject.openNovelPage(param);
    }

    public void notifyPageEvent(String realString) {
        // Handled on the main thread through ApplyNameTask instead of on the JavaScript bridge
        // thread.
        novel.stats.NovelUtils.postToMainThreadSafe(new ApplyNameTask(this, realString));
    }

    @Override
    @JavascriptInterface
    public void showNewUserBonus(String realString) {
        // Forwards the payload as a preload event tagged with the "detail" source.
        NovelUtils.onPreloadEvent(realString, "detail");
    }

    public void updateCurrentPage(String currentUrl) {
        // The reward cache always gets the raw key, even when currentPage is left unchanged below.
        RewardTaskCache.getCacheInstance().setPageKey(currentUrl);
        // Example: currentPage "a" and input "null" or "" keep "a"; input "b" changes it to "b".
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.equals("null", currentUrl)
                && !TextUtils.equals(currentPage, currentUrl)) {
            currentPage = currentUrl;
        }
        // Nothing is reported until some valid page has been seen.
        if (currentPage == null) {
            return;
        }
        // A new flow with id "95" replaces adHandle only when one is already set. When called from
        // ubcTimeReport, release() has just cleared adHandle, so this branch does not run on that
        // path.
        if (adHandle != null) {
            adHandle = novel.stats.NovelUtils.getManager().beginFlow2("95");
            NovelEventLogger.flush();
        }
    }

    /**
     * Synchronized so that two callers cannot both send and end the same flow; after the first
     * call adHandle is null and later calls only release the reward cache.
     */
    public synchronized void release() {
        if (adHandle != null) {
            adHandle.sendValue(currentPage);
            adHandle.endFlow();
            adHandle = null;
        }
        RewardTaskCache.getCacheInstance().release();
    }

    @Override
    @JavascriptInterface
    public void pullToRefresh(String param) {
        // A payload without "callback" leaves the stored callback name unchanged; JSON errors are
        // only printed.
        getExtraData();
        try {
            JSONObject json = new JSONObject(param);
            if (json.has("callback")) {
                pullRefreshCallback = json.optString("callback");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String param) {
        getExtraData();
        try {
            // With no "gid" key nothing happens. A known gid only gets its access time refreshed,
            // while an unknown one creates a new stored record.
            JSONObject json = new JSONObject(param);
            if (json.has("gid")) {
                // parseLongOrDefault turns the text gid into a number before the store lookup.
                long gid = NovelUtils.parseLongOrDefault(json.getString("gid"));
                OnlineBookInfo book = BookDataStore.getInstance().queryByGid(gid, false);
                if (book == null) {
                    String thirdurl = json.optString("type");
                    // "name" is required: if it is missing getString throws, and the new record is
                    // not added.
                    String name = json.getString("name");
                    String author = json.optString("author");
                    String coverurl = json.optString("image");
                    String impFree = json.optString("free");
                    // Only exactly "0" marks the book as not free; "", "1" or any other text gives
                    // "1".
                    String free = TextUtils.equals(impFree, "0") ? "0" : "1";
                    book = new OnlineBookInfo();
                    book.gid = gid;
                    book.bookName = name;
                    book.author = author;
                    book.coverUrl = coverurl;
                    book.free = free;
                    book.accessTime = System.currentTimeMillis();
                    // Content type 2 is used for "third" sources and 1 for everything else, the
                    // same mapping used in follow.
                    book.contentType = thirdurl != null && thirdurl.equals("third") ? 2 : 1;
                    BookDataStore.getInstance().addBook(book);
                } else {
                    BookDataStore.getInstance().updateAccessTime(System.currentTimeMillis(), gid);
                }
            }
        } catch (Exception e) {
            // All failures, including JSON and store errors, are swallowed after a debug log.
            Log.d("NovelCoreJavaScripInterface", StringUtils.newBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    public void clearPageState() {
        // Drops the bridge's context through the base setter; later calls that use getContext()
        // see what the base class returns after this.
        setContext(null);
    }

    public WebViewHolder getHost() {
        // Exposes the WebViewHolder the bridge is bound to.
        return this.getWebViewWrapper();
    }

    @SuppressLint("PrivateResource")
    public final void openNovelHome() {
        Intent intent = new Intent(getContext(), NovelHomeActivity.class);
        // CLEAR_TOP brings an existing home activity in the task to the front and removes the
        // activities above it, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Asks the home activity to show the novel home fragment, with "0_0" as its from-params.
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        getContext().startActivity(intent);
        // Slide animations are registered after the start call so SlidingActivity applies them to
        // this transition.
        SlidingActivity.setPendingTransitions(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    public final void showFloatGuide(boolean showGuide) {
        // The new-user popup takes priority: when it should show, the shelf guide is skipped
        // entirely.
        if (NewUserPopupHelper.shouldShowNewUserPopup()) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        Activity currentActivity = host.AppHost.getCurrentActivity();
        // Without the full-screen request, the guide only appears over the novel detail activity.
        if (!showGuide && !(currentActivity instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        // The guide is shown at most once: the flag written below makes every later call return
        // here.
        if (sp.getBoolean("shelf_position_guide", false)) {
            return;
        }
        Intent intent = new Intent(getContext(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "shelf_position_guide");
        intent.putExtra("is_fullscreen", showGuide);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        // The flag is saved only after the guide activity has been started.
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("shelf_position_guide", true);
        edit.apply();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPullRefreshCallback() {
        return pullRefreshCallback;
    }

    public String getTabSwitchCallback() {
        return tabSwitchCallback;
    }


    @Override
    @JavascriptInterface
    public String readInfo(String realString) {
        // Returns the proxy's book status string for the given JSON unchanged.
        getExtraData();
        return proxySubject.getBookStatus(realString);
    }

    @Override
    @JavascriptInterface
    public boolean openReader(String realString) {
        getExtraData();
        // The result is decided by the proxy before the JSON is inspected, so parse errors below
        // never change the return value.
        boolean ret = proxySubject.openNovelFromJson(realString);
        try {
            JSONObject json = new JSONObject(realString);
            // The callback value is read but not used.
            json.optString("callback");

            String from = json.optString("from");
            // Unless the call came from the detail page itself, a RefreshTask is posted two
            // seconds later; an exception thrown while doing so is only printed.
            if (!"novel_detail".equals(from))
                new Handler().postDelayed(new RefreshTask(this), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    @JavascriptInterface
    public boolean openCatalog(final String param) {
        getExtraData();
        // Requires a non-empty payload and a detail activity context, since the catalog is shown
        // by that activity.
        if (TextUtils.isEmpty(param)) {
            return false;
        }

        if (!(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return false;
        }
        try {
            final JSONObject json = new JSONObject(param);
            // gid, cpsrc, name, author, image and newchapter are required; a missing one throws
            // JSONException and the method returns false.
            String exgid = json.getString("gid");
            long gid = NovelUtils.parseLongOrDefault(exgid);
            // Example: gid "abc" or "0" parses to a value ≤ 0 and is rejected.
            if (gid <= 0L) {
                return false;
            }

            int timeFree = json.optInt("time_free", 0);

            String src = json.getString("cpsrc");
            String name = json.getString("name");
            String author = json.getString("author");
            String coverurl = json.getString("image");
            String lastChapter = json.getString("newchapter");
            String impFree = json.optString("free");
            String free = TextUtils.equals(impFree, "0") ? "0" : "1";

            long lastReadTime = 0;
            // Defaults for a book not in the store: status 2, no read URL and a last-read time of
            // 0; a stored record supplies its own values.
            int status = 2;
            String actionUrl = null;
            String slog = json.optString("slog");
            BookBase book = BookDataStore.getInstance().queryByGid(gid, false);
            if (book != null) {
                status = book.status;
                actionUrl = book.readUrl;
                lastReadTime = book.readTime;
            }
            final NovelBookInfo2 info = new NovelBookInfo2(exgid, name, status, free, actionUrl, null, src, null, null, author, coverurl, lastChapter, lastReadTime);
            info.slog = slog;

            final DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) getContext();
            // Only time_free == 1 sets the flag; absent or any other value means false.
            final boolean hasTimeFree = 1 == timeFree;
            // The catalog is shown on the UI thread because bridge methods are invoked on a
            // WebView background thread.
            activity.runOnUiThread(new ShowDetailWithFlag(this, activity, info, hasTimeFree));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void closeWindow() {
        // Only an Activity context can be finished; any other context is left alone.
        final Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String param) {
        getExtraData();
        if (TextUtils.isEmpty(param)) {
            return;
        }
        String caller = "";
        try {
            JSONObject json = new JSONObject(param);
            // "from" and "result" are read and discarded; only "caller" decides the follow-up
            // action.
            json.optString("from");
            json.optString("result");
            caller = json.optString("caller");
        } catch (JSONException e) {
        }

        // Writes the key_buy_more_callback flag on every call with a non-empty payload, even when
        // parsing failed; it goes with the callback name stored by openBeanRechargePage.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("key_buy_more_callback", true);
        edit.apply();

        // The recharge page is closed before any follow-up, so a retried purchase starts after the
        // finish request.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }

        if (!TextUtils.isEmpty(caller)) {
            // "native" is matched ignoring case, while "recharge_8_yuan_book_bean" must match
            // exactly; any other caller only closes the page.
            if (caller.equalsIgnoreCase("native")) {
                PayManager.getInstance().retryPurchase(getContext());
            } else if (caller.equals("recharge_8_yuan_book_bean")) {
                FreeAdManager.instance.clearPending();
            }
        }
    }

    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String url) {
        getExtraData();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String newUrl = "";
        String cb = "";
        try {
            // If the payload is not valid JSON, both url and callback stay empty and the pay
            // activity is still started with an empty URL.
            JSONObject json = new JSONObject(url);
            newUrl = json.optString("url");
            cb = json.optString("callback");
        } catch (JSONException e) {
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor edit = sp.edit();
        // The page's callback name is saved, or overwritten, in default preferences for use after
        // recharge.
        edit.putString("key_buy_more_callback_name", cb);
        edit.apply();

        // Same launch setup as purchaseNovel, but with the URL taken from the page as given,
        // without conversion.
        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", newUrl);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid","YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }


    @Override
    @JavascriptInterface
    public void callNativeShare(String shareinfo) {
        getExtraData();
        // Needs a non-empty payload and a context that CidUtils reports as ready.
        if (TextUtils.isEmpty(shareinfo) || !util.CidUtils.isContextReady(getContext())) {
            return;
        }

        try {
            JSONObject shareJson = new JSONObject(shareinfo);
            ShareInfo shareInfo = ShareInfo.fromJson(shareJson);

            // The share sheet needs an Activity, so it is resolved from the web view's own context
            // and not from getContext().
            Context context = null;
            WebViewHolder wb = getWebViewWrapper();
            if (wb != null) {
                context = ViewContextUtils.getActivityContext(wb.webView);
            }
            // A missing web view or a non-Activity context silently skips the share; malformed
            // JSON is ignored as well.
            if (context instanceof Activity) {
                AdStats.showShare((Activity) context, shareInfo);
            }
        } catch (JSONException e) {

        }
    }

    @Override
    @JavascriptInterface
    public boolean follow(String param) {
        getExtraData();
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        String exgid = null;
        long gid = 0;
        String name = null;
        String img = null;
        String lastChapterName = null;
        String source = null;
        String followIndicator = null;
        String from = "";
        String downloadInfo = null;
        String callback = null;
        String slog = "";
        JSONObject json;
        String logType = null;
        boolean needToast = true;
        try {
            json = new JSONObject(param);
            // gid, name, newchapter, cpsrc and follow are required; a missing one makes the method
            // return false, after any earlier side effects such as the region update below.
            exgid = json.getString("gid");
            gid = NovelUtils.parseLongOrDefault(exgid);
            if (gid <= 0L) {
                return false;
            }
            String type = json.optString("type");
            name = json.getString("name");
            json.optString("author");
            img = json.optString("image");
            lastChapterName = json.getString("newchapter");
            source = json.getString("cpsrc");
            followIndicator = json.getString("follow");
            downloadInfo = json.optString("downloadinfo");
            callback = json.optString("callback");
            slog = json.optString("slog");
            logType = json.optString("logType");
            // Toasts are on by default; only needToast values other than 1 turn them off.
            needToast = (1 == json.optInt("needToast", 1));
            String region = null;
            // slog is parsed separately so that a bad slog only leaves "from" empty and does not
            // abort the follow.
            try {
                JSONObject sjson = new JSONObject(slog);
                from = sjson.optString("fromaction");
                region = sjson.optString("region");
                // A non-empty region is stored in the static NovelUtils.sKey, where it stays after
                // this call returns.
                if (!TextUtils.isEmpty(region)) {
                    novel.ui.NovelUtils.sKey = region;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String impFree = json.optString("free");
            final String free = TextUtils.equals(impFree, "0") ? "0" : "1";
            int contentType = 1;
            if (type != null && type.equals("third")) {
                contentType = 2;
            }
            JSONObject data = new JSONObject();
            data.put("follow", followIndicator);
            // "1" adds the book to the shelf; any other value, such as "0", removes it.
            if (TextUtils.equals(followIndicator, "1")) {
                OnlineBookInfo book = new OnlineBookInfo();
                book.gid = gid;
                book.bookName = name;
                book.newChapter = lastChapterName;
                book.novelSrc = source;
                book.coverUrl = img;
                book.downloadInfo = downloadInfo;
                // New shelf entries start with sortOrder -1 and status 2.
                book.sortOrder = -1;
                book.free = free;
                book.contentType = contentType;
                book.status = 2;

                ShelfManager.getInstance(getContext()).addBook(book, true);
                NovelEventLogger.reportAddNovel("add_novel", logType, from, exgid);
                data.put("errno", "0");
                // The page callback receives {"follow":<value>,"errno":"0"}.
                invokeCallback(data, callback);
                if (needToast) {
                    // For "transcode" a report is sent instead of the success toast.
                    if ("transcode".equals(logType)) {
                        NovelDetailLogger.report(false, "novel_encode", "detail", from, exgid, null);
                    } else {
                        ToastBuilder.create(NovelAppHelper.getContext(), "加入书架成功").show(false);
                    }
                }
            } else {
                // Removal clears the download record, group membership, the stored book row and
                // the book's files on disk, in that order, before the callback.
                BookDataStore.getInstance().deleteDownload(gid, true, false);
                ShelfGroupManager.getInstance().removeGid(null, exgid);
                BookDataStore.getInstance().deleteBooks(true, gid);
                NovelUtils.deleteBookDirectoryFile(String.valueOf(gid));
                data.put("errno", "0");
                invokeCallback(data, callback);
                // The removal toast ignores needToast.
                ToastBuilder.create(getContext(), R.string.novel_del_from_shelf).show(false);
                NovelEventLogger.reportAddNovel("remove_novel", logType, from, exgid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    @JavascriptInterface
    public String getFollowStatusList(String param) {
        getExtraData();
        JSONObject result = new JSONObject();
        JSONArray follows = new JSONArray();
        try {
            // The input is nested: the outer JSON has a "param" string, that string holds JSON
            // with a "gids" string, and that string holds a JSON array, e.g.
            // {"param":"{\"gids\":\"[\\\"12\\\",\\\"34\\\"]\"}"}.
            String paramJson = new JSONObject(param).optString("param");
            String gids = new JSONObject(paramJson).optString("gids");
            // errno stays "1" unless every gid has been checked; any failure before then returns
            // {"errno":"1"} without a follows array.
            result.put("errno", "1");
            if (!TextUtils.isEmpty(gids)) {
                JSONArray gidArray = new JSONArray(gids);
                for (int i = 0; i < gidArray.length(); i++) {
                    // follows stays index-aligned with gids: e.g. ["12","34"] with 12 stored at
                    // status 1 and 34 unknown gives ["1","0"].
                    String followStatus = "0";
                    String exgid = gidArray.getString(i);
                    BookBase book = BookDataStore.getInstance().queryByGid(NovelUtils.parseLongOrDefault(exgid), false);
                    if (book != null) {
                        int status = book.status;
                        // Stored status 0 or 1 counts as followed; any other status, or no record,
                        // counts as not followed.
                        if (status == 1 || status == 0) {
                            followStatus = "1";
                        }
                    }
                    follows.put(followStatus);
                }
                result.put("errno", "0");
                result.put("follows", follows);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String content) {
        // Only the first special web tab among the manager's fragments receives the content; with
        // none found, the content is dropped.
        NovelTabManager manager = NovelTabManager.getInstance();
        List<androidx.fragment.app.Fragment> pages = manager.fragments;
        NovelCommonWebTab webTab = null;
        if (pages != null && pages.size() > 0) {
            for (androidx.fragment.app.Fragment page : manager.fragments) {
                // Fragments that are not BaseTabFragment, or whose tab is not a NovelCommonWebTab,
                // are skipped.
                if (!(page instanceof BaseTabFragment)) {
                    continue;
                }
                NovelTab tab = ((BaseTabFragment) page).tab;
                if (!(tab instanceof NovelCommonWebTab)) {
                    continue;
                }
                NovelCommonWebTab curr = (NovelCommonWebTab) tab;
                if (curr.isSpecialTab()) {
                    webTab = curr;
                    break;
                }
            }
        }
        if (webTab != null) {
            webTab.postLoad(content);
        }
    }

    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        // A page-triggered request never asks for full screen, so it is limited to the detail
        // activity and still shown only once.
        showFloatGuide(false);
    }

    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        ArrayList<OnlineBookInfo> shelfList = BookDataStore.getInstance().queryShelfBooks();
        // An empty shelf returns false immediately.
        if (shelfList.size() == 0)
            return false;
        List<OnlineBookInfo> list = new ArrayList<OnlineBookInfo>();
        for (OnlineBookInfo book : shelfList) {
            // Only content type 1 counts, so a shelf holding only "third" books returns false.
            if (book.contentType == 1) {
                list.add(book);
            }
        }
        return list.size() != 0;
    }

    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String realString) {
        // The bridge returns "" instead of null when no shelf book qualifies.
        JSONObject result = lastReadBook(getContext());
        return result == null ? "" : result.toString();
    }

    /** The shelf's most recently read book (gid, cover, name, progress, update flag); null when there is none. */
    public static JSONObject lastReadBook(Context context) {
        BookShelfManager mgr = BookShelfManager.getInstance();
        List<NovelBookShelfItemInfo> list = mgr.loadItems(context);
        List<NovelBookShelfItemInfo> real = new ArrayList<NovelBookShelfItemInfo>();
        // A null or empty list from the shelf manager leaves nothing to sort, and null is
        // returned.
        if (list != null && list.size() > 0) {
            for (NovelBookShelfItemInfo i : list) {
                long gid = i.gid;
                // Skips read types 4 and 5, gids outside [0xFFFFFFFF, 10000000000], and books the
                // shelf manager marks as recommended.
                if (i.readType == 4
                        || i.readType == 5
                        || (gid < 0xFFFFFFFFL || gid > 10000000000L)
                        || BookShelfManager.getInstance().isRecommended(gid)) {
                    continue;
                }
                // A negative score (the value reported as progress) also excludes the item.
                if (i.score < 0.0f)
                    continue;
                real.add(i);
            }

        }

        // The first element after sorting with DownloadTimeComparator is the one reported.
        Collections.sort(real, new DownloadTimeComparator(mgr));

        NovelBookShelfItemInfo book = null;
        if (real.size() > 0) {
            book = real.get(0);
        }

        if (book == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("gid", book.gid);
            result.put("coverImgUrl", book.url);
            result.put("bookName", book.itemTitle);
            // score is returned as "progress" and needFloat as "hasUpdate".
            result.put("progress", book.score);
            result.put("hasUpdate", book.needFloat);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * start plugin by command
     *
     * @return false if error occured
     */
    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String json) {
        getExtraData();
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            JSONObject jobj = new JSONObject(json);
            // method defaults to 0; only methods 1 and 2 go through the check below.
            int type = jobj.optInt("method", 0);
            if (type == 1 || type == 2) {
                // For these methods, a false result from isUpdateRequired shows the version tip
                // toast and the plugin is not invoked.
                if (!novel.ui.NovelUtils.isUpdateRequired(getContext())) {
                    ToastBuilder.create(this.getContext().getApplicationContext(), R.string.novel_tieba_plugin_version_tip).setDuration(3).show(false);
                    return false;
                }
            }
            String command = jobj.optString("command");
            if (TextUtils.isEmpty(command)) {
                return false;
            }
            // The return value is whatever the bridge reports for running the non-empty command.
            return NovelAppHelper.createBridge().invokeCommand(getContext(), command);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String realString) {
        getExtraData();
        String lastGid = "";
        // 20 is used only for an empty request; valid JSON without "pageSize" gives optInt's 0,
        // and a 0 page size returns an empty array.
        int pageSize = 20;
        if (!TextUtils.isEmpty(realString)) {
            try {
                JSONObject jsonObject = new JSONObject(realString);
                lastGid = jsonObject.optString("lastGid");
                pageSize = jsonObject.optInt("pageSize");
            } catch (Exception e) {
                Logger.logError("NovelCoreJavaScripInterface", e.getMessage());
                e.printStackTrace();
            }
        }

        JSONArray jsonArray = new JSONArray();
        ArrayList<OnlineBookInfo> shelfList = BookDataStore.getInstance().queryShelfBooks();
        ArrayList<OnlineBookInfo> recordList = BookDataStore.getInstance().queryDownloadedBooks();
        // Shelf books come first, then downloaded ones, before sorting; the comparator keeps equal
        // access times in that order because Collections.sort is stable.
        List<OnlineBookInfo> tempList = new ArrayList<OnlineBookInfo>(shelfList);
        tempList.addAll(recordList);
        Collections.sort(tempList, accessTimeComparator);

        List<OnlineBookInfo> list = new ArrayList<OnlineBookInfo>();
        int index = 0;
        // Paging continues after the entry whose gid equals lastGid; if that gid is not found,
        // index stays 0 and paging starts from the newest.
        if (!TextUtils.isEmpty(lastGid)) {
            for (int i = 0; i < tempList.size(); i++) {
                if (!(tempList.get(i) instanceof OnlineBookInfo)) {
                    continue;
                }
                if (TextUtils.equals(lastGid, tempList.get(i).gid + "")) {
                    index = i + 1;
                    break;
                }
            }
        }
        // At most pageSize items are collected: the loop condition allows one more pass at size ==
        // pageSize, and the break below stops it there. Example: pageSize 2 with three recent
        // books returns the first two.
        for (int i = index; list.size() <= pageSize && i < tempList.size(); i++) {
            // records older than 30 days are skipped
            if (System.currentTimeMillis() - tempList.get(i).accessTime > 2592000000L) {
                continue;
            }
            if (list.size() == pageSize) {
                break;
            }
            list.add(tempList.get(i));
        }

        for (OnlineBookInfo temp : list) {
            // Type 3 entries are dropped after paging, so a page can hold fewer than pageSize
            // entries.
            if (temp.contentType == 3) {
                continue;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", temp.gid);
                jsonObject.put("bookaccesstime", temp.accessTime);
                jsonObject.put("name", temp.bookName);
                // contentType 1 is reported as "content" and every other remaining type as
                // "third".
                jsonObject.put("contentType",
                        temp.contentType == 1
                                ? "content" : "third");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        return jsonArray.toString();
    }

    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String param) {
        getExtraData();
        // Every failure path returns "0": empty input, bad gid, unknown book, no last-read
        // chapter, empty status or JSON errors.
        if (TextUtils.isEmpty(param)) {
            return "0";
        }
        try {
            JSONObject json = new JSONObject(param);
            String exgid = json.getString("gid");
            long gid = NovelUtils.parseLongOrDefault(exgid);
            if (gid <= 0L) {
                return "0";
            }

            OnlineBookInfo book = BookDataStore.getInstance().queryByGid(gid, false);
            if (book == null) {
                return "0";
            }
            if (TextUtils.isEmpty(book.lastReadChapter)) {
                return "0";
            }

            // The status is looked up for the book's last-read chapter, not for the book as a
            // whole.
            String state = NovelUtils.getAccountStatus(getContext(), book.lastReadChapter);
            if (TextUtils.isEmpty(state)) {
                return "0";
            }
            return state;
        } catch (JSONException e) {
        }
        return "0";
    }

    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String param) {
        getExtraData();
        // Returns false on every path; the calls below run only when the context is ready, and
        // their results are discarded.
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        if (util.CidUtils.isContextReady(getContext())) {
            getContext();
            novel.ui.NovelUtils.isFeatureDisabled();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void pageVisibility(String url) {
        getExtraData();
        // The URL is stored before the listener runs, so a listener reading getPageUrl sees the
        // new value.
        pageUrl = url;
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged();
            // Cleared after firing, which makes the listener one-shot.
            visibilityListener = null;
        }
    }

    /**
     * Replaces any listener set earlier; it fires on the next pageVisibility call.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;

    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String param) {
        getExtraData();
        if (TextUtils.isEmpty(param)) {
            return;
        }
        String result = null;
        try {
            JSONObject json = new JSONObject(param);
            // "result" is required: without it getString throws, nothing is set and the activity
            // is not finished.
            result = json.getString("result");
            // "1" selects page 0 and "2" selects page 1; any other result leaves the reader page
            // unchanged but still finishes the activity.
            if (TextUtils.equals(result, "1")) {
                ReaderManager.getInstance(getContext()).setCurrentPage(0);
            } else if (TextUtils.equals(result, "2")) {
                ReaderManager.getInstance(getContext()).setCurrentPage(1);
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String param) {
        try {
            JSONObject data = new JSONObject(param);
            // Both "received_read_time" and "uid" are required; missing or non-numeric values
            // throw and the update is skipped.
            int rt = data.getInt("received_read_time");
            // The uid is Base64-encoded and compared with the manager's stored user key, so a
            // coupon for another user changes nothing.
            byte[] bytes = Base64Encoder.encode(data.getString("uid").getBytes());
            String key = new String(bytes);
            ReadFlowManager rm = ReadFlowManager.getInstance();
            if (!TextUtils.equals(key, rm.userKey)) {
                return;
            }
            Map<Integer, Integer> errList = rm.errorCounts;
            if (errList != null) {
                // Marks this read time as received in the per-time map, when that map exists.
                errList.put(rt, 1);
            }
            // flowCounter only grows: with 30 stored, rt 45 sets 45 and rt 20 leaves 30.
            if (rt > rm.flowCounter) {
                rm.flowCounter = rt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String param) {
        try {
            JSONObject json = new JSONObject(param);
            String source = json.optString("source");
            String extra = json.optString("slog");
            // Reports the page duration with the current time as its end time, plus the page's
            // source and slog.
            app.novel.tasks.ReaderPerformanceUbc.reportPageDuration(System.currentTimeMillis(), source, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String param) {
        getExtraData();
        // The current activity is finished first, even when there is no action to run.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param);
            // The whole payload is passed as a JSON action to the bridge, using the context of the
            // activity being finished.
            NovelAppHelper.createBridge().invokeAction(getContext(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String param) {
        getExtraData();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }

        // The reader page range is reset to (1, -1) on every call, before the gid is even read.
        ReaderManager.getInstance(getContext()).setPageRange(1, -1);

        long gid = 0;
        try {
            JSONObject json = new JSONObject(param);
            if (json.has("gid")) {
                String exgid = json.getString("gid");
                gid = NovelUtils.parseLongOrDefault(exgid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the gid is missing or not positive, a placeholder book holding that gid is used; for
        // a positive gid, the stored record replaces it and may be null when the book is not
        // stored.
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = gid;
        boolean purchased = false;
        if (gid > 0) {
            book = BookDataStore.getInstance().queryByGid(gid, false);
            // Only stored status 1 counts as purchased and shows the success toast.
            if (book != null && book.status == 1) {
                purchased = true;
            }
        }

        if (purchased) {
            ToastBuilder.create(NovelAppHelper.getContext(), getContext().getResources().getString(R.string.novel_pay_preview_buy_successed)).showHighlight();
        } else {
            // Otherwise two tasks run in order in a chain named "add_book_to_shelf":
            // BuyChapterAction with the book, then AddToShelfTask.
            new TaskChain("add_book_to_shelf")
                    .schedule(true, new BuyChapterAction(this, book))
                    .schedule(true, new AddToShelfTask(this))
                    .start();

        }
    }

    @Override
    @JavascriptInterface
    public void refreshBottomButton(String param) {
        // Only the detail activity has bottom buttons; any other context returns.
        if (getContext() == null || !(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        // The activity's existing button info is changed in place, so keys absent from the payload
        // keep their current values.
        BottomButtonInfo buttonInfo = (((DiscoveryNovelDetailActivity) getContext()).getBottomButtonInfo());
        if (buttonInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                if (jsonObject.has("isGenuine")) {
                    buttonInfo.isGenuine = jsonObject.optBoolean("isGenuine");
                }
                if (jsonObject.has("saveContent")) {
                    buttonInfo.saveContent = jsonObject.optString("saveContent");
                }
                if (jsonObject.has("btnInfo")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("btnInfo");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            if (null == item || TextUtils.isEmpty(item.optString("btn_type"))) {
                                continue;
                            }
                            // Each item with a non-empty btn_type is applied to the shared info by
                            // parseAdCardByType.
                            novel.ui.NovelUtils.parseAdCardByType(item.optString("btn_type"), buttonInfo, item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The refresh is posted even when parsing failed, using whatever fields were already
        // changed.
        novel.stats.NovelUtils.postToMainThreadSafe(new ShowDetailResultCopy(this, buttonInfo));
    }

    @Override
    @JavascriptInterface
    public void showBottomButton(String param) {
        if (getContext() == null || !(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        BottomButtonInfo bottomButtionInfo = null;
        // A null payload posts a null info; any exception while parsing also posts null, not a
        // partly built one.
        if (param != null) {
            try {
                JSONObject json = new JSONObject(param);
                bottomButtionInfo = new BottomButtonInfo();
                bottomButtionInfo.isGenuine = json.optBoolean("isGenuine");
                bottomButtionInfo.saveContent = json.optString("saveContent");
                JSONArray array = json.optJSONArray("btnInfo");
                if (array != null && array.length() > 0) {
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject item = array.optJSONObject(index);
                        if (null == item || TextUtils.isEmpty(item.optString("btn_type"))) {
                            continue;
                        }
                        int type = -1;
                        String btnType = item.optString("btn_type");
                        // Maps btn_type "1", "2" and "3" to internal types 0, 1 and 2; any other
                        // value stays -1 and the item is ignored. A later item of the same type
                        // replaces an earlier one.
                        switch (btnType) {
                            case "1":
                                type = 0;
                                break;
                            case "2":
                                type = 1;
                                break;
                            case "3":
                                type = 2;
                                break;
                            default:
                                break;
                        }
                        switch (type) {
                            case 0:
                                ButtonInfo ttsButtonInfo = new ButtonInfo();
                                ttsButtonInfo.content = item.optString("btn_content");
                                ttsButtonInfo.showTip = "1".equals(item.optString("tip_content"));
                                JSONObject extInfo = item.optJSONObject("extInfo");
                                if (null != extInfo) {
                                    ttsButtonInfo.bookName = extInfo.optString("bookName");
                                    ttsButtonInfo.author = extInfo.optString("author");
                                    ttsButtonInfo.coverImage = extInfo.optString("coverImage");
                                    // isInShelf must be exactly 1 to mark the book as on the
                                    // shelf.
                                    ttsButtonInfo.inShelf = extInfo.optInt("isInShelf") == 1;
                                    ttsButtonInfo.lastChapterName = extInfo.optString("lastChapterName");
                                    ttsButtonInfo.gid = extInfo.optString("gid");
                                    // cardData and removeToast are read without being stored.
                                    extInfo.optString("cardData");
                                    extInfo.optBoolean("removeToast");
                                }
                                bottomButtionInfo.ttsButton = ttsButtonInfo;
                                break;
                            case 1:
                                // The rule button is created only when it has non-empty content;
                                // otherwise any earlier rule button is kept.
                                if (!TextUtils.isEmpty(item.optString("btn_content"))) {
                                    ButtonInfo tisFROMButtonInfo = new ButtonInfo();
                                    tisFROMButtonInfo.clickType = item.optString("clicktype");
                                    tisFROMButtonInfo.content = item.optString("btn_content");
                                    tisFROMButtonInfo.ruleDoc = item.optString("rule_doc");
                                    bottomButtionInfo.ruleButton = tisFROMButtonInfo;
                                }
                                break;
                            case 2:
                                ButtonInfo buttonInfo = new ButtonInfo();
                                buttonInfo.content = item.optString("btn_content");
                                buttonInfo.showTip = "1".equals(item.optString("tip_content"));
                                buttonInfo.scheme = item.optString("scheme");
                                JSONObject extJson = item.optJSONObject("extInfo");
                                if (null != extJson) {
                                    buttonInfo.bookName = extJson.optString("bookName");
                                    buttonInfo.author = extJson.optString("author");
                                    buttonInfo.coverImage = extJson.optString("coverImage");
                                    buttonInfo.lastChapterName = extJson.optString("lastChapterName");
                                    buttonInfo.gid = extJson.optString("gid");
                                    extJson.optString("cardData");
                                    extJson.optBoolean("removeToast");

                                    buttonInfo.cid = extJson.optString("cid");
                                    buttonInfo.lastChapter = extJson.optInt("isLastChapter") == 1;
                                    buttonInfo.chapter = extJson.optString("chapter");
                                    buttonInfo.free = extJson.optInt("free");
                                    buttonInfo.from = extJson.optString("from");
                                    buttonInfo.query = extJson.optString("query");
                                    buttonInfo.slog = extJson.optString("slog");
                                    buttonInfo.updateTime = extJson.optString("updateTime");
                                    try {
                                        // fromaction from the read button's slog is copied onto
                                        // the whole bottom info; a bad slog only skips that field.
                                        if (!TextUtils.isEmpty(buttonInfo.slog)) {
                                            JSONObject object = new JSONObject(buttonInfo.slog);
                                            bottomButtionInfo.fromAction = object.optString("fromaction");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                bottomButtionInfo.readButton = buttonInfo;
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                bottomButtionInfo = null;
            }
        }

        // Posted to the main thread because building the bottom bar touches the activity's views.
        novel.stats.NovelUtils.postToMainThreadSafe(new ShowDetailResult(this, bottomButtionInfo));
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String param) {
        try {
            JSONObject json = new JSONObject(param);
            boolean needScroll = json.optBoolean("needscroll");
            // The home activity toggles its own tab swipe; in any other context the tab manager is
            // told instead.
            if (getContext() != null && getContext() instanceof NovelHomeActivity) {
                ((NovelHomeActivity) getContext()).setTabSwipeEnabled(needScroll);
            } else {
                NovelTabManager manager = NovelTabManager.getInstance();
                manager.onVisibilityChanged(needScroll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void toastWithTypes(String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param);
            // A missing type means "normal"; types other than "normal" and "highlight" show no
            // toast.
            String type = "normal";
            if (json.has("type")) {
                type = json.getString("type");
            }
            String message = "";
            if (json.has("message")) {
                message = json.getString("message");
            }
            if (type.equals("normal")) {
                ToastBuilder.create(getContext(), message).show(false);
            } else if (type.equals("highlight")) {
                ToastBuilder.create(getContext(), message).showHighlight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void onTabSwitch(String param) {
        try {
            JSONObject json = new JSONObject(param);
            // The callback is stored on every call, before the visibility checks below.
            tabSwitchCallback = json.optString("callback");
            // The callback fires only when the web view exists, is attached to a parent and is
            // VISIBLE.
            if (getWebViewWrapper() != null && getWebViewWrapper().webView.getParent() != null && getWebViewWrapper().webView.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                getWebViewWrapper().webView.getLocationInWindow(location);
                int x = location[0];
                NovelAppHelper.getContext();
                int sw = ScreenUtils.getScreenWidth();
                // Skips web views scrolled fully off screen horizontally: with sw 1080, x = 1080
                // or x = -1080 returns, while x = 500 still notifies.
                if (x <= -sw || x >= sw)
                    return;
                JSONObject o = new JSONObject();
                o.put("visible", true);
                getWebViewWrapper().loadUrl("javascript:" + tabSwitchCallback + "(" + o.toString() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ------------------------ 加入删除记录 ------------------------*/
    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String param) {
        getExtraData();
        try {
            // Expects a JSON array of {"gid":...} objects; a bad entry stops the loop, and earlier
            // entries stay changed.
            JSONArray records = new JSONArray(param);
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                String gid = record.getString("gid");
                // "all" resets every shelf and downloaded book and ends processing, so entries
                // after it are ignored.
                if (TextUtils.equals(gid, "all")) {
                    ArrayList<OnlineBookInfo> shelfList = BookDataStore.getInstance().queryShelfBooks();
                    ArrayList<OnlineBookInfo> recordList = BookDataStore.getInstance().queryDownloadedBooks();
                    // Joining into a set avoids updating a book twice when the same object is in
                    // both lists.
                    Set<BookBase> tempList = new HashSet<BookBase>(shelfList);
                    tempList.addAll(recordList);
                    Iterator iterator = tempList.iterator();
                    while (iterator.hasNext()) {
                        BookBase book = (OnlineBookInfo) iterator.next();
                        // Access time 0 lies more than 30 days in the past, so
                        // getRecentAccessRecords skips these books from then on.
                        BookDataStore.getInstance().updateAccessTime(0, book.gid);
                    }
                    break;
                }
                BookDataStore.getInstance().updateAccessTime(0, NovelUtils.parseLongOrDefault(gid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by callers that must know when the page reports its visibility; see
     * pageVisibility for its one-shot use.
     */
    public interface VisibilityListener {
        void onVisibilityChanged();
    }

    // newest access first
    public Comparator<OnlineBookInfo> accessTimeComparator = new Comparator<OnlineBookInfo>() {
        @Override
        public int compare(OnlineBookInfo aInfo, OnlineBookInfo nInfo) {
            // Equal access times return 0, which leaves those books in their input order when
            // sorted.
            if (aInfo.accessTime == nInfo.accessTime) {
                return 0;
            } else if (aInfo.accessTime > nInfo.accessTime) {
                return -1;
            } else {
                return 1;
            }
        }
    };
}
