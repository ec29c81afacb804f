/*
 * Builds the views the reader requests by string type and keeps track of which ad is current.
 * createView and getAdView reuse ReaderAdViewProcessor objects from AdViewCache, keyed by the
 * caller's id. getChapterEndAdView does the same for BraveLiaHost objects in ChapterEndAdCache.
 * Each stores the object it returns in currentAdView or currentChapterEndView. As pages turn
 * visible or not, ReaderLifecycleListener calls onAdViewShow and onAdViewHide, which resume or
 * pause the ad container and its players. getInstance gives the single shared factory.
 */
package reader.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.operate.litereader.view.BookRecommedView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import appcontext.AppContextHolder;

import app.novel.ads.AdCacheItem;
import app.novel.ads.AdRequestInfo;
import app.novel.ads.NovelAdRepository;
import app.novel.act.NovelBottomBar;
import app.novel.detail2.DetailClickListener;
import app.novel.detail2.NovelDetailLauncher;
import account.NovelUtils;
import app.novel.readerad.ReaderAdViewProcessor;
import app.novel.tasks.Logger;
import prefs.PrefsHelper;
import app.runtime.NightModeUtils;
import ad.detail.AdDetailController;
import bravelia.AdViewAttachListener;
import bravelia.BraveLiaHost;
import novel.ad.video.NovelAdVideoManager;
import app.novel.comments.RecommendBook;
import recommend.RecommendCache;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderAdViewFactory {

    public static ReaderAdViewFactory instance = null;

    public AdViewCache adViewCache;
    public ChapterEndAdCache chapterEndAdCache;
    /**
     * The processor last handed out by createView or getAdView, or reselected by onAdViewShow,
     * which sends it night mode and player updates.
     */
    public ReaderAdViewProcessor currentAdView;
    /**
     * The host last returned by getChapterEndAdView. ReaderLifecycleListener nulls both current
     * fields on start and detach.
     */
    public BraveLiaHost currentChapterEndView;

    public ReaderAdViewFactory() {
        // Each cache holds at most three entries, since LruCache counts one per entry by default.
        // A fourth id evicts the least recently used view and unregisters it from the bus.
        adViewCache = new AdViewCache(3);
        chapterEndAdCache = new ChapterEndAdCache(3);
    }

    /**
     * Returns null for an empty or unknown type. The meaning of viewData depends on the type: a
     * cache key, a JSON banner description, or a recommend key.
     */
    public View createView(String type, String viewData) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case "get_bottom_view": {
                NovelBottomBar bottom = NovelBottomBar.getInstance();
                return bottom.rootView;
            }
            case "get_lite_reader_ad_view": {
                // The cached processor is reused but gets sourceId and isIllegalMode set again,
                // and makeAdView runs on every call, whether or not it came from the cache.
                currentAdView = (ReaderAdViewProcessor) adViewCache.get(viewData);
                if (currentAdView == null) {
                    currentAdView = new ReaderAdViewProcessor();
                    adViewCache.putItem(viewData, currentAdView);
                }
                ReaderAdViewProcessor processor = currentAdView;
                processor.sourceId = viewData;
                processor.isIllegalMode = true;
                processor.makeAdView(AppContextHolder.getInstance());
                return processor.rootView;
            }
            case "get_lite_reader_ad_banner_view": {
                ReaderOperateBannerView view = null;
                // Empty viewData or bad JSON gives null. Missing fields become empty strings or
                // false through optString and optBoolean.
                if (!TextUtils.isEmpty(viewData)) {
                    try {
                        JSONObject bannerInfo = new JSONObject(viewData);
                        String adImage = bannerInfo.optString("image");
                        String yin = bannerInfo.optString("scheme");
                        boolean hasCloseBtn = bannerInfo.optBoolean("hasCloseBtn");
                        view = new ReaderOperateBannerView(AppContextHolder.getInstance());
                        view.bindData(adImage, yin, hasCloseBtn);
                    } catch (JSONException e) {
                        Logger.log("ReaderViewFactory", "getLiteReaderBannerAdView ERROR:" + e.getMessage());
                    }
                }
                return view;
            }
            case "get_book_recommend_view":
                RecommendBook data = null;
                ViewGroup recommendView = null;
                NovelDetailLauncher ins = NovelDetailLauncher.getInstance();
                RecommendCache recommendCache = ins.statCache;
                if (recommendCache != null && !TextUtils.isEmpty(viewData)) {
                    String key = viewData;
                    String from = "";
                    boolean isTransit = false;
                    String itemType = "";
                    String tplId = "";
                    // The key is read as from--trans--itemType--tplId, so "shelf--trans--card--7"
                    // gives from=shelf, isTransit=true, itemType=card. Any other shape leaves
                    // those empty or false, but the whole key is still the lookup key.
                    String[] parts = key.split("--");
                    if (parts != null && parts.length == 4) {
                        from = parts[0];
                        isTransit = "trans".equals(parts[1]);
                        itemType = parts[2];
                        tplId = parts[3];
                    }
                    // A book already bound to this exact key is reused, so recreating the same
                    // slot shows the same book.
                    Map<String, RecommendBook> itemMap = recommendCache.booksByKey;
                    if (itemMap != null) {
                        if (itemMap.size() > 0) {
                            Set<String> keys = itemMap.keySet();
                            if (keys != null && keys.contains(key)) {
                                data = itemMap.get(key);
                            }
                        }
                    }
                    // Otherwise the first queued book is removed and bound to the key. With
                    // itemCount 5, a reload starts once fewer than 8 books remain. An empty queue
                    // only triggers a reload, and this call shows nothing.
                    if (data == null) {
                        if (recommendCache.recommendBooks == null) {
                            recommendCache.recommendBooks = new ArrayList<>();
                        }
                        if (recommendCache.recommendBooks.size() > 0) {
                            data = recommendCache.recommendBooks.remove(0);
                            if (recommendCache.recommendBooks.size() < recommendCache.itemCount + 3) {
                                recommendCache.reload();
                            }
                            if (data != null) {
                                itemMap.put(key, data);
                            } else {
                                data = null;
                            }
                        } else {
                            recommendCache.reload();
                            data = null;
                        }
                    }
                    // A view is built only when a book was found. It follows the current night
                    // mode, opens the detail on click and reports a "show" event.
                    if (data != null) {
                        BookRecommedView view = new BookRecommedView(AppContextHolder.getInstance());
                        view.setItemType(itemType);
                        boolean night = NightModeUtils.isActive();
                        view.setNight(night);
                        recommendView = view;
                        view.bindData(data);
                        DetailClickListener clickListener = new DetailClickListener(ins, data, from, isTransit);
                        view.setOnClickListener(clickListener);
                        ins.reportBookRecommend("show", from, isTransit);
                    }
                }
                return recommendView;
        }
        return null;
    }

    /**
     * Only get_ad_view is handled. While isReaderPlaying() is true, a fresh processor is used and
     * never cached. Otherwise the processor cached under dataId is reused or created and cached.
     */
    public View getAdView(String type, String viewData, String dataId) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case "get_ad_view":
                Logger.log("adinside", "type = " + type + ";params=" + viewData + ";dataId=" + dataId);
                if (NovelUtils.isReaderPlaying()) {
                    currentAdView = new ReaderAdViewProcessor();
                } else {
                    currentAdView = (ReaderAdViewProcessor) adViewCache.get(dataId);
                    if (currentAdView == null) {
                        currentAdView = new ReaderAdViewProcessor();
                        adViewCache.putItem(dataId, currentAdView);
                    }
                }
                ReaderAdViewProcessor processor = currentAdView;
                Context context = AppContextHolder.getInstance();
                processor.sourceId = dataId;
                Logger.log("adinside", "step1 in host: getAdView mAdState = " + processor.adState);
                // Only a processor in adState 0 is rebuilt and loaded. In any other state its
                // existing rootView is returned as it is.
                if (processor.adState == 0) {
                    if (!TextUtils.isEmpty(viewData) || !TextUtils.isEmpty(viewData)) {
                        // viewData is colon-separated. With four or more fields, field 0 goes into
                        // the request and field 3, parsed as an int, selects the cached ad whose
                        // adTag is sent (empty if none). For example, "a:b:c:2" calls
                        // getCachedAd(bookId, 2) and sends "a". Fewer fields leave adParams as
                        // they were, and a non-numeric field 3 throws NumberFormatException.
                        String[] adInfo = viewData.split(":");
                        if (adInfo.length >= 4) {
                            String bookId = String.valueOf(NovelUtils.getCurrentBookId());
                            NovelAdRepository repository = NovelAdRepository.INSTANCE;
                            AdCacheItem item = repository.getCachedAd(bookId, Integer.valueOf(adInfo[3]));
                            processor.adParams = new AdRequestInfo(bookId,
                                    adInfo[0], true,
                                    item != null ? item.adTag : "",
                                    repository.getSession());
                        }
                    }
                    processor.makeAdView(context);
                    // the book's ad for the page, which its processor shows (with its reward line)
                    NovelAdRepository.INSTANCE.loadGidAd(processor.adDataCallback::onSuccess, processor.adDataCallback::onFailure);
                }
                return processor.rootView;
        }
        return null;
    }

    /**
     * Returns null while isReaderPlaying() is true, or when the NOVEL_SP_READER preference
     * key_can_show_chapter_end_ad is false. That preference counts as true when it is missing or
     * prefs is null. Otherwise the host is cached under dataId, and jiliTextMode and adTag are set
     * on every call, even when the preference then blocks display.
     */
    public View getChapterEndAdView(boolean chapterEndAd, String viewData, String dataId) {
        if (NovelUtils.isReaderPlaying()) {
            return null;
        }
        this.currentChapterEndView = (BraveLiaHost) chapterEndAdCache.get(dataId);
        if (currentChapterEndView == null) {
            currentChapterEndView = new BraveLiaHost();
            chapterEndAdCache.putItem(dataId, currentChapterEndView);
        }
        BraveLiaHost endAdView = this.currentChapterEndView;
        endAdView.jiliTextMode = chapterEndAd;
        endAdView.adTag = dataId;
        boolean canShow = true;
        SharedPreferences prefs = PrefsHelper.getInstance("NOVEL_SP_READER").preferences;
        if (prefs != null) {
            canShow = prefs.getBoolean("key_can_show_chapter_end_ad", true);
        }
        if (canShow) {
            // Only a host in state 0 is rebuilt. Its viewData is parsed as in getAdView, and the
            // result is stored as legalParams.
            if (endAdView.state == 0) {
                if (!TextUtils.isEmpty(viewData) || !TextUtils.isEmpty(viewData)) {
                    String[] adInfo = viewData.split(":");
                    if (adInfo.length >= 4) {
                        String bookId = String.valueOf(NovelUtils.getCurrentBookId());
                        NovelAdRepository repository = NovelAdRepository.INSTANCE;
                        AdCacheItem adConfigItem = repository.getCachedAd(bookId, Integer.valueOf(adInfo[3]));
                        endAdView.legalParams = new AdRequestInfo(bookId, adInfo[0], true, adConfigItem != null ? adConfigItem.adTag : "", repository.getSession());
                    }
                }
                endAdView.makeAdView();

                RelativeLayout rootView = endAdView.adRootView;
                if (rootView != null) {
                    rootView.addOnAttachStateChangeListener(new AdViewAttachListener(endAdView));
                }
            }
            return endAdView.adRootView;
        }
        return null;
    }

    /**
     * A non-empty, cached dataId makes that processor current; otherwise the previous
     * currentAdView stays. The container is resumed, and the current processor gets night mode and
     * a player refresh with its ad info.
     */
    public void onAdViewShow(String dataId, View view) {
        if (!TextUtils.isEmpty(dataId)) {
            ReaderAdViewProcessor viewProcessor = (ReaderAdViewProcessor) adViewCache.get(dataId);
            if (viewProcessor != null) {
                currentAdView = viewProcessor;
            }
        }
        if (view != null) {
            ViewGroup adViewContainer = (ViewGroup) view.findViewById(R.id.ad_view_container);
            novel.ui.NovelUtils.resumeAdChild(adViewContainer);
        }
        if (currentAdView != null) {
            currentAdView.onNightModeChanged(NightModeUtils.isActive());

            if (currentAdView.hvPlayerProcessor != null) {
                currentAdView.hvPlayerProcessor.onDetailVisible(currentAdView.getAdInfo(), view);
            }

            if (currentAdView.vvPlayerProcessor != null) {
                currentAdView.vvPlayerProcessor.refreshAdView(currentAdView.getAdInfo(), view);
            }
        }

    }

    /**
     * Runs for every page shown that is not an ad, as routed by ReaderLifecycleListener. It pauses
     * that page's ad container and stops ad video playback.
     */
    public void onAdViewHide(String dataId, View view) {
        if (view != null) {
            ViewGroup adViewContainer = (ViewGroup) view.findViewById(R.id.ad_view_container);
            novel.ui.NovelUtils.pauseAdChild(adViewContainer);
        }

        AdDetailController.handlePlayEnd(true);
        NovelAdVideoManager.stopAdPlayback(true);

    }

    /**
     * Creates the shared factory on the first call, checking for null again under the class lock.
     */
    public static ReaderAdViewFactory getInstance() {
        if (instance == null) {
            synchronized (ReaderAdViewFactory.class) {
                if (instance == null) {
                    instance = new ReaderAdViewFactory();
                }
            }
        }
        return instance;
    }
}
