package manager;

import android.app.Activity;
import android.content.Intent;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import app.novel.browser.NovelContainerPresenter;
import app.novel.browser.PresenterHolder;
import app.novel.detail.NovelJavaScriptInterface;
import browser.sailor.WebViewHolder;

/**
 * The JavaScript bridge of the SDK's web containers: gives a container's web view the novel
 * interface ("Bdbox_android_novel") and keeps, for each page's interface object, the container
 * presenter that shows it. Keys and values are held weakly (a page's presenter reaches its
 * interface object), so closed pages drop out.
 */
public final class JsBridgeManager {
    public static final String INTERFACE_NAME = "Bdbox_android_novel";

    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    /**
     * The value is a weak reference, so the presenter does not keep its own key alive; get() may
     * give null once the presenter is gone.
     */
    private final Map<Object, WeakReference<NovelContainerPresenter>> presenters = new WeakHashMap<>();
    private WeakReference<NovelLightBrowserView> browserView = new WeakReference<>(null);

    private JsBridgeManager() {
    }

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null interface or presenter is ignored; registering the same interface again replaces its
     * presenter.
     */
    public synchronized void registerJsInterface(Object jsInterface, NovelContainerPresenter presenter) {
        if (jsInterface != null && presenter != null) {
            presenters.put(jsInterface, new WeakReference<>(presenter));
        }
    }

    /**
     * Same as registerJsInterface with the holder's presenter; a holder without one is ignored.
     */
    public synchronized void registerPresenterHolder(Object jsInterface, PresenterHolder holder) {
        if (jsInterface != null && holder != null && holder.presenter != null) {
            presenters.put(jsInterface, new WeakReference<>(holder.presenter));
        }
    }

    /** The light browser view of the container set up last. */
    public synchronized void bindLightBrowserView(NovelLightBrowserView view) {
        // Only the last bound view is kept, weakly; binding null clears it.
        browserView = new WeakReference<>(view);
    }

    /** Adds the novel interface to the container's web view; nothing without an activity or a web view. */
    public void setupWebView(Activity activity, BdSailorWebView webView, Intent intent) {
        if (activity == null || webView == null) {
            return;
        }
        // A new interface object for each call, not put in presenters here; the intent is not
        // read.
        webView.addJavascriptInterface(new NovelJavaScriptInterface(activity, new WebViewHolder(webView)), INTERFACE_NAME);
    }
}
