/*
 * Fetches a fresh chapter-tail ad view from the bridge and asks the host delegate to fill it;
 * ReaderAdManager.loadAd posts it to the UI thread. The old view's images are cleared first, and
 * the request carries book info plus feed and reward flags. The manager's snapshot is re-rendered
 * at the end whether or not a request was made.
 */
package ad.chaptertail;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.example.novelaarmerge.R;

import java.util.Map;

import app.reader.ReadProgress;
import bridge.AdBridge;
import app.novel.ads.NovelAdUtils;
import reader.text.view.PageItem;
import app.reader.menu.ReaderUtility;
import text.StringUtils;
import app.reader.data.AdDelegateHolder;

public class ShowInterstitialAdTask implements Runnable {
    public final AdBridge bridge;
    public final PageItem page;
    public final boolean feedAllowed;
    public final ReaderAdManager manager;

    public void run() {
        // Without a bridge or a page nothing happens, not even the snapshot.
        if (this.bridge != null && this.page != null) {
            // The old view is recycled before it is replaced, so in shift paging mode its bitmaps
            // and queued snapshot are released.
            this.manager.recycleViews(this.manager.adView);
            String str = "";
            boolean feedBlocked = !this.feedAllowed;
            // adView is replaced even if the bridge returns null; str is still "" at this point.
            this.manager.adView = this.bridge.getAdView("get_ad_view", null, str);
            NovelAPIDelegate delegate = AdDelegateHolder.delegate;
            ReadProgress progress = ReaderUtility.getReaderSettings();
            if (!(delegate == null || progress == null)) {
                NovelInfo novelInfo = new NovelInfo();
                novelInfo.setNovelName(progress.displayName);
                novelInfo.setChapterName(progress.chapterName);
                novelInfo.setNovelId(progress.id);
                novelInfo.setReaderDuration(ReaderUtility.getReadDuration());
                // A feed ad is shown only when AdInteractionHelper.pendingAdShow is set and loadAd
                // allowed feeds; for example, pendingAdShow true with feedAllowed false gives
                // false.
                boolean showFeed = AdInteractionHelper.pendingAdShow && !feedBlocked;
                novelInfo.setShowFeedAd(showFeed);
                if (this.manager.adView != null) {
                    // The flag is stored on the view under reader_pre_ad_tag so later code can
                    // tell whether this load showed a feed ad.
                    this.manager.adView.setTag(R.id.reader_pre_ad_tag, Boolean.valueOf(showFeed));
                }
                Map extraParams = ReaderUtility.getExtraParams();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(showFeed);
                // Stored as the string "true" or "false".
                extraParams.put("isShowFeed", stringBuilder.toString());
                // The reward-video flag is asked of RewardVideoConfig only when no feed ad is
                // shown; with a feed ad it is forced to "false", so the two flags are never both
                // "true".
                if (!showFeed) {
                    str = StringUtils.newBuilder("").append(RewardVideoConfig.getInstance().shouldShowReward()).toString();
                } else {
                    str = "false";
                }
                extraParams.put("isShowRVAd", str);
                novelInfo.setExtInfo(extraParams);
                // The delegate fills the ad view's container, emptied first (as in the scroll
                // reader's ad row); the ad view keeps its reward line.
                View container = this.manager.adView == null ? null : this.manager.adView.findViewWithTag("ad_view_container");
                if (container instanceof ViewGroup) {
                    ((ViewGroup) container).removeAllViews();
                    // With no callback the request is always made; otherwise the page key, or ""
                    // when it is null or empty, must pass isAdAllowed.
                    boolean allowed = (this.manager.callback == null || NovelAdUtils.isAdAllowed(StringUtils.defaultIfEmpty(this.page.key, "")));
                    if (allowed) {
                        delegate.onRequestInterstitialAdView((ViewGroup) container, novelInfo);
                    }
                }
            }
            // The snapshot is taken right after the request so that a bitmap exists for page
            // drawing.
            this.manager.captureSnapshot();
        }
    }

    public ShowInterstitialAdTask(ReaderAdManager readerAdManager, AdBridge adBridge, PageItem pageItem, boolean z) {
        this.manager = readerAdManager;
        this.bridge = adBridge;
        this.page = pageItem;
        this.feedAllowed = z;
    }
}
