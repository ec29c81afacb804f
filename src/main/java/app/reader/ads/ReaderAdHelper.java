/*
 * Keeps a one-slot cache of feed ads for the reader, loaded through FeedAdWrapper. pollAd() takes
 * the cached ad, if there is one, marks it shown and immediately calls preload() to refill the
 * slot. preload() starts at most one request at a time and only while an activity is attached.
 * release() destroys cached ads and detaches the activity, after which late load results are
 * destroyed instead of kept.
 */
package app.reader.ads;

import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.FeedAdWrapper;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.freenovel.utils.PageUtils;
import com.smart.system.advertisement.AdBaseView;

import java.util.ArrayList;
import java.util.List;

public class ReaderAdHelper {
    private ReadBookActivity activity;
    /**
     * Loaded but unshown ads; the helper owns them until pollAd() hands one out, and clearAds()
     * destroys whatever is left.
     */
    private final List<AdBaseView> adViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards against overlapping loads; it is set when a request starts and reset only in
     * onLoadSuccess.
     */
    private boolean isRequesting = false;

    public ReaderAdHelper(ReadBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls onDestroy on every cached view before emptying the list; ads already handed out by
     * pollAd() are no longer in the list and are not touched.
     */
    private void clearAds() {
        for (int i = 0; i < adViews.size(); i++) {
            adViews.get(i).onDestroy();
        }
        adViews.clear();
    }

    public void release() {
        clearAds();
        activity = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns null when the cache is empty, as on first use, but still triggers preload() so a
     * later call can succeed.
     */
    public AdBaseView pollAd() {
        AdBaseView adBaseView = null;
        if (!adViews.isEmpty()) {
            adBaseView = adViews.remove(0);
            adBaseView.setShowedOnScreen(true);
        }
        preload();
        return adBaseView;
    }

    /**
     * 预加载
     */
    public void preload() {
        DebugLogUtil.logDebugFormat("ReaderAdInChapterHelper", "preload mIsRequestAd[%s]", isRequesting);
        // Skips while a load is in flight or after release(), so two polls in a row return the
        // cached ad and then null while the refill is still loading.
        if (isRequesting || activity == null) {
            return;
        }

        // Cache size is held to one; only the first loaded ad is kept.
        if (adViews.size() < 1) {
            isRequesting = true;
            DebugLogUtil.logDebug("ReaderAdInChapterHelper", "preload <start>");

            int adWidth = PageUtils.getAdWidth(activity);
            FeedAdWrapper.loadFeedAd(activity, "readerChapterMiddleFeed", adWidth, 0, "E935", new FeedAdWrapper.FeedAdListener() {
                @Override
                public void onLoadSuccess(List<AdBaseView> adViewList) {
                    isRequesting = false;
                    // Counts as destroyed when release() has nulled the activity or ListUtils
                    // reports it invalid; the new ad is still added, then destroyed with the rest
                    // of the cache by clearAds().
                    boolean activityIsDestroyed = activity == null || ListUtils.isActivityInvalid(activity);
                    AdBaseView adBaseView = ListUtils.getItem(adViewList, 0);
                    if (adBaseView != null) {
                        adViews.add(adBaseView);
                    }
                    DebugLogUtil.logDebugFormat("ReaderAdInChapterHelper", "preload <end> adBaseView[%s] 缓存条数[%d], activityIsDestroyed[%s]", adBaseView, adViews.size(), activityIsDestroyed);
                    if (activityIsDestroyed) {
                        clearAds();
                    }
                }
            });
        }
    }
}
