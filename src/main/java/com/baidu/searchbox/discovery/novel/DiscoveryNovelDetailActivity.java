package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.SecondLongClickBlocker;

/**
 * The book detail page (page type "1"): the second-level browser page, loaded from the same intent
 * extras. While it is open it listens for the follow-update broadcast that the reader sends on
 * exit, and then loads the page again, so the page shows the book's new shelf and read state.
 */
public class DiscoveryNovelDetailActivity extends DiscoveryNovelSecondActivity {
    /**
     * Read once, when the class is loaded.
     */
    public static final boolean DEBUG = NovelAppHelper.enabled;
    /**
     * The receiver is registered for this action only.
     */
    public static final String ACTION_NOVEL_FOLLOW_UPDATE = "com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE";

    /** Owner of the page's script calls; DetailScriptTask runs them against {@link #activity}. */
    public class JsInterface {
        public final DiscoveryNovelDetailActivity activity = DiscoveryNovelDetailActivity.this;
    }

    /** Told when the page's book was added to the shelf. */
    public interface DetailShelfCallback {
        void onAddedToShelf();
    }

    public NovelCardReceiver cardReceiver;
    /** The bottom buttons that the page last described (refreshBottomButton updates them). */
    public button.BottomButtonInfo bottomButtonInfo;
    /** The page's book, as the page's script last handed it over. */
    public app.novel2.NovelBookInfo2 bookInfo;
    /** Whether the book is free for a limited time. */
    public boolean timeFree;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate may already have finished the screen. Then no receiver is registered, and
        // onDestroy's null check skips unregistering.
        if (isFinishing()) {
            return;
        }
        // Any link may be missing, and the long-click blocker is set only once the web view
        // exists.
        if (webViewWrapper != null && webViewWrapper.getWebViewHolder() != null) {
            WebView webView = webViewWrapper.getWebViewHolder().webView;
            if (webView != null) {
                webView.setOnLongClickListener(new SecondLongClickBlocker(this));
            }
        }
        cardReceiver = new NovelCardReceiver(this);
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, so only this app's own
        // broadcasts arrive.
        ContextCompat.registerReceiver(this, cardReceiver, new IntentFilter(ACTION_NOVEL_FOLLOW_UPDATE),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        if (cardReceiver != null) {
            // Unregistering before super.onDestroy and clearing the field means a second call does
            // nothing.
            unregisterReceiver(cardReceiver);
            cardReceiver = null;
        }
        super.onDestroy();
    }

    /** The reader's follow-update broadcast for this page's book: the page is loaded again. */
    public void handleCardIntent(Intent intent) {
        // The intent's extras are not read, so every delivered broadcast reloads the page.
        refreshDetail();
    }

    /** Loads the detail page again from the intent that opened it. */
    public void refreshDetail() {
        // Before the browser and its wrapper exist, there is nothing to reload.
        if (browserView != null && webViewWrapper != null) {
            // The original intent is reused, so the same book loads again.
            loadFromIntent(getIntent());
        }
    }

    public static NovelLightBrowserView getBrowser(DiscoveryNovelDetailActivity activity) {
        return activity.browserView;
    }

    public button.BottomButtonInfo getBottomButtonInfo() {
        return bottomButtonInfo;
    }

    public void showDetailResult(button.BottomButtonInfo info) {
        this.bottomButtonInfo = info;
    }

    public void showBookInfo(app.novel2.NovelBookInfo2 info, boolean timeFree) {
        this.bookInfo = info;
        this.timeFree = timeFree;
    }

    /**
     * The detail's native parts: the tab bar (with its close bar) over the pages of its tabs, the
     * list whose row follows the tab, and the panel that is hidden while the close bar animates.
     */
    public com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost tabHost;
    public final java.util.List<android.view.View> pageViews = new java.util.ArrayList<android.view.View>();
    public android.widget.AbsListView selectionView;
    public android.view.View panel;

    /**
     * The close bar and the tab layout are the same tab host.
     */
    public static com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost getCloseBar(DiscoveryNovelDetailActivity activity) {
        return activity.tabHost;
    }

    public static com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost getTabLayout(DiscoveryNovelDetailActivity activity) {
        return activity.tabHost;
    }

    public static java.util.List<android.view.View> getPageViews(DiscoveryNovelDetailActivity activity) {
        return activity.pageViews;
    }

    public static android.widget.AbsListView getSelectionView(DiscoveryNovelDetailActivity activity) {
        return activity.selectionView;
    }

    public static void setPanelVisible(DiscoveryNovelDetailActivity activity, boolean visible) {
        if (activity.panel != null) {
            // GONE rather than INVISIBLE, so the hidden panel takes no space.
            activity.panel.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** The close bar has gone: the panel hidden for its animation shows again. */
    public void onDetailAnimationEnd() {
        setPanelVisible(this, true);
    }
}
