/*
 * Builds and shows the chapter tail ad inside the reader. makeAdView inflates the root layout and
 * then does one of two things: it binds a cached reward text, or it marks the host not ready and
 * pops an ad from the shared repository. That ad goes to the host's AdDataCallback, whose posted
 * CacheAdDataTask stores it and its built request config on the host. The task then calls showAd,
 * which adds a large video view or an inner ad view and either moves the state to ready or posts a
 * hide. Reward video exit and close events are listened for on the event bus, under this host and
 * under one static key shared by every host; the attach listener registers them and detaching
 * drops them.
 */
package bravelia;

import app.novel.AdItem;
import app.novel.NovelAdData;
import app.novel.AdConverter;
import app.novel.AdMaterial;

import adrequest.AdRequestParams;
import adrequest.AdResponseData;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.Stack;

import app.novel.readerad.AdEventDispatcher;
import app.novel.readerad.BannerStateCallback;

import novel.stats.NovelUtils;

import app.novel.tasks.Logger;

import app.novel.ads.NovelAdUtils;
import app.novel.ads.AdRequestInfo;

import org.json.JSONObject;

import app.reader.ReaderManager;

import app.novel.reader.AdStats;
import app.novel.reader.NovelPrefs;
import app.novel.reader.RewardManager;

import app.novel.browser2.NovelAppHelper;

import ad.detail.AdViewManager;

import novel.util.ResultCallback;


import app.novel.video.RewardInfo;

import ad.reward.EncourageVideoClickHandler;

import eventbus.EventBusHolder;

import handler.TypedJob;

import prefs.PrefsHelper;

import app.novel.ads.NovelAdRepository;




/**
 * Host class for chapter tail ad display.
 * Manages the ad lifecycle: view creation, data binding, state tracking, and Jili text mode.
 */
public class BraveLiaHost {

    /**
     * State codes stored in state; makeAdView fetches only while state is neither of these, and
     * the field holds 0 until the first fetch.
     */
    public static final int AD_STATE_NOT_READY = 1;
    public static final int AD_STATE_READY = 2;

    /** The content ad root view inflated from layout. Used for showing/hiding. */
    public NovelAdRootView adRootView;

    /**
     * When true, the _illegal large video layouts are chosen, and false is passed as the first
     * flag to the renderer and the inner ad view. showAd also skips the bitmap update and the
     * invalidate, and the large video path reports an illegal show instead of cancelling the
     * deferred event.
     */
    public boolean isIllegal = false;

    /**
     * Key under which CacheAdDataTask stores the loaded ad in the AdCacheManager entries; a null
     * or empty tag skips caching.
     */
    public String adTag;

    /** The container that the ad view is added to. */
    public RelativeLayout adContainer;

    /** The container for bitmap ad view. */
    public RelativeLayout bitmapContainer;

    /** The Jili text view. */
    public NovelAdInnerJiliTextView jiliTextView;

    /** The Jili text view layout. */
    public RelativeLayout jiliTextLayout;

    /**
     * Volatile so writes from setAdState are visible across threads; it goes from 0 to
     * AD_STATE_NOT_READY while loading, then to AD_STATE_READY once showAd succeeds.
     */
    public volatile int state;

    /**
     * When set, makeAdView shows the cached reward text instead of requesting ad data.
     */
    public boolean jiliTextMode;
    /**
     * Set by CacheAdDataTask; showAd branches on its adType: 1 builds a view, 2 reports a show and
     * passes the reader the HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY option.
     */
    public NovelAdData adData;
    /**
     * Built from adData plus the legal book id and position; its responseData supplies the
     * fallback material, plus the ad id and tracking lists for the large video.
     */
    public AdRequestParams adConfig;
    /**
     * Created fresh before each fetch in makeAdView; addLargeVideoView skips ad setup while it is
     * null.
     */
    public AdViewManager adRenderer;

    /** The state listener of the shown ad. */
    public BannerStateCallback adStateListener;
    /**
     * Reward text data parsed from preferences in jili mode, null when absent or unparsable; the
     * attach listener hands it to showRewardGuide.
     */
    public RewardInfo rewardAdData;
    /**
     * Supplies the statistics tag for the reward click handler and the book id and position for
     * the ad config; may be null.
     */
    public AdRequestInfo legalParams;
    /**
     * Created once in the constructor and handed to every fetch, so each result is routed back to
     * this host.
     */
    public ResultCallback<NovelAdData> adDataCallback;

    /**
     * One static key for all hosts: unregistering under it drops every host's close listener at
     * once.
     */
    public static final Object eventKey = new Object();

    public BraveLiaHost(){
        isIllegal = false;
        adDataCallback = new AdDataCallback(BraveLiaHost.this);
    }

    /**
     * Static accessors through which the callback, its tasks and the attach listener read and
     * write host state; the setters return the value they store.
     */
    public static NovelAdData getAdData(BraveLiaHost host){
        return host.adData;
    }

    public static NovelAdData setAdData(BraveLiaHost host, NovelAdData adData){
        host.adData = adData;
        return adData;
    }

    public static AdRequestParams setAdConfig(BraveLiaHost host, AdRequestParams requestParams){
        host.adConfig = requestParams;
        return requestParams;
    }

    public static Object getEventKey(){
        return eventKey;
    }

    public static void triggerRewardGuide(BraveLiaHost host, RewardInfo rewardAdData){
        host.showRewardGuide(rewardAdData);
    }

    public static AdRequestInfo getLegalParams(BraveLiaHost host){
        return host.legalParams;
    }

    public static String getAdTag(BraveLiaHost host){
        return host.adTag;
    }

    public static RewardInfo getRewardAdData(BraveLiaHost host){
        return host.rewardAdData;
    }

    public static void showRewardIncomplete(BraveLiaHost host){
        host.listenRewardIncomplete();
    }

    /**
     * Every state change goes through here so it is logged before the write.
     */
    public void setAdState(int state) {
        Logger.log("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + state);
        this.state = state;
    }

    /**
     * Does nothing without adData; otherwise it defers the dispatcher's retry, then branches on
     * adType. For adType 1 it tries the large video and falls back to the inner view; adType 2
     * only reports a show and returns before any state listener is set. Example: for adType 1 with
     * a material whose style is neither large video style, an inner view is added if the config's
     * material has no valid encourage item and the container exists, and the state becomes ready.
     */
    public static void showAd(BraveLiaHost host) {
        if (host.adData == null){
            return;
        }
        boolean success = false;
        AdEventDispatcher.deferRetry();
        if (host.adData.adType == 1) {
            // Only the first creative and its first material are considered; a missing creative or
            // an empty item list leaves success false, so the root view is hidden.
            AdConverter converter = AdStats.getFirstAdCreative(host.adData);
                if (converter != null
                        && converter.items != null
                        && converter.items.size() != 0) {
                    AdMaterial adMaterial =
                            converter.items.get(0);
                    if (adMaterial != null) {
                        boolean largeVideoSuccess = false;
                        // Both large video styles need a valid encourage item; style and app info
                        // are copied onto it because addLargeVideoView picks the layout from the
                        // item's style.
                        if ("largeVideo".equals(adMaterial.style)
                                || "largeVideoDownload".equals(adMaterial.style)) {
                            AdItem adItem = adMaterial.getValidEncourage();
                            if (adItem != null) {
                                adItem.style = adMaterial.style;
                                adItem.appInfo = adMaterial.appInfo;
                                largeVideoSuccess = host.addLargeVideoView(adItem);
                            }
                        }
                        // The fallback reads the material from the built config rather than the
                        // creative. It succeeds only when that material has no valid encourage
                        // item and both the root view and its container exist.
                        if (!largeVideoSuccess) {
                            AdRequestParams adConfig = host.adConfig;
                            AdResponseData adResponseData = adConfig != null ? adConfig.responseData : null;
                            AdMaterial ad = adResponseData != null ? adResponseData.material : null;
                            if (ad != null
                                    && ad.getValidEncourage() == null
                                    && host.adRootView != null) {
                                RelativeLayout attachAdView = host.adContainer;
                                if (attachAdView != null) {
                                    boolean isIllegal = host.isIllegal;
                                    View adView = novel.ui.NovelUtils.createInnerAdView(!isIllegal, true, adConfig);
                                    attachAdView.addView(adView);
                                    success = true;
                                }
                            }
                        } else {
                            success = true;
                        }
                    }

                }
            // Success marks the host ready, which makes later makeAdView calls return early;
            // failure posts the hide to the main thread.
            if (success) {
                host.setAdState(AD_STATE_READY);
                // The reader is asked to refresh its ad bitmap only when voice playback is off and
                // the host is legal.
                if (!app.reader.menu.ReaderUtility.isVoicePlayingNow() && !host.isIllegal) {
                    ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("updateAdBitmap", "");
                }
                Logger.log("adinside", "step1 in host: make AFD ad suc");
            } else {
                NovelUtils.postToMainThreadSafe(new HideAdViewTask(host));
            }
        } else if (host.adData.adType == 2) {
            AdStats.report(app.novel.ui.type.AdShowType.SHOW);
            ReaderManager.getInstance(NovelAppHelper.getContext())
                    .setOption("HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY", null);
            return;
        }
        // Reached for adType 1 whether or not it succeeded, and for any adType other than 1 or 2,
        // which otherwise does nothing.
        host.adStateListener = new AdViewStateListener(host);
        if(!host.isIllegal && host.adRootView != null){
            host.adRootView.invalidate();
        }

    }

    /**
     * Adds the large video ad view.
     *
     * @param adItem the ad item.
     * @return add ad item successfully or not.
     */
    public final boolean addLargeVideoView(AdItem adItem) {
        // A missing root view or item returns false, so showAd tries the inner view instead.
        if (adRootView == null || adItem == null) {
            return false;
        }
        // Large video only shows when app.reader.menu.ReaderUtility.isLandscape() is true; otherwise state 3 is
        // reported and false is returned so showAd falls back.
        if (!app.reader.menu.ReaderUtility.isLandscape()) {
            NovelAdUtils.reportAdShowState(3);
            return false;
        }
        // The download style picks the download layouts; neither bitmap layout has an illegal
        // variant.
        int layoutRule11Id = 0;
        int layoutRule11BitmapId = 0;
        if ("largeVideoDownload".equals(adItem.style)) {
            layoutRule11Id = !isIllegal ? R.layout.novel_view_ad_inner_large_video_download :
                    R.layout.novel_view_ad_inner_large_video_download_illegal;
            layoutRule11BitmapId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
        } else {
            layoutRule11Id = !isIllegal ? R.layout.novel_view_ad_inner_large_video :
                    R.layout.novel_view_ad_inner_large_video_illegal;
            layoutRule11BitmapId = R.layout.novel_view_ad_inner_large_video_bitmap;
        }
        View attachAdView = LayoutInflater.from(NovelAppHelper.getContext())
                .inflate(layoutRule11Id, null);
        // The view is added to the container found in makeAdView; the bitmap copy is added only if
        // the root layout had a bitmap container.
        adContainer.addView(attachAdView);
        if (bitmapContainer != null) {
            View inflateView = LayoutInflater.from(NovelAppHelper.getContext())
                    .inflate(layoutRule11BitmapId, null);
            bitmapContainer.addView(inflateView);
        }
        // Ad id, click and show tracking lists come from the built config's response, staying null
        // when it is missing.
        if (adRenderer != null) {
            String adId = null;
            List<String> adClicks = null;
            List<String> adTrackers = null;
            if (adConfig != null && adConfig.responseData != null) {
                adId = adConfig.responseData.adId;
                adClicks = adConfig.responseData.clickTrackUrls;
                adTrackers = adConfig.responseData.showTrackUrls;
            }
            adRenderer.setupAd(adItem, adRootView, adId, adClicks, adTrackers);
        }
        // Legal shows cancel the dispatcher's deferred event; illegal ones report an illegal show
        // instead.
        if (isIllegal) {
            AdStats.reportIllegalShow();
        } else {
            AdEventDispatcher.deferCancel();
        }
        return true;
    }

    /**
     * Returns at once when ready, so a shown ad is not rebuilt; every other call reinflates the
     * root view and looks up its four child views.
     */
    public void makeAdView() {
        Logger.log("adinside", "step1.1 in host: makeAdView");
        if (state == AD_STATE_READY) {
            return;
        }
        int layoutId = getLayoutId();
        adRootView = (NovelAdRootView) LayoutInflater.from(NovelAppHelper.getContext()).inflate(layoutId, null);
        if (adRootView != null) {
            adContainer = adRootView.findViewById(R.id.ad_view_container);
            bitmapContainer = adRootView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = adRootView.findViewById(R.id.ad_jili_text_view);
            jiliTextLayout = adRootView.findViewById(R.id.ad_jili_text_view_layout);
        }
        // Jili mode reads the cached reward JSON from the reader preferences and never fetches ad
        // data. A missing store, an empty string or a parse failure leaves rewardAdData null and
        // returns without showing the text layout.
        if (jiliTextMode) {
            SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
            String rewardData = prefs == null ? "" : prefs.getString("key_legal_content_jili_text_data", "");
            RewardInfo caches = null;
            if (!TextUtils.isEmpty(rewardData)) {
                JSONObject object;
                try {
                    object = new JSONObject(rewardData);
                } catch (Exception e) {
                    e.printStackTrace();
                    object = null;
                }
                if (object != null) {
                    caches = new RewardInfo(object);
                }
            }
            rewardAdData = caches;
            if (caches == null) {
                return;
            }
            String text = rewardAdData.text;
            AdRequestInfo legalInfo = legalParams;
            // The statistics tag falls back to an empty string when no legal params are set.
            String eventStatisticType = legalInfo != null ? legalInfo.adTag : "";
            EncourageVideoClickHandler handler = new EncourageVideoClickHandler(
                    true, rewardAdData,eventStatisticType);
            jiliTextView.bindText(text).setHandler(handler);
            jiliTextLayout.setVisibility(View.VISIBLE);
        } else if (state != AD_STATE_NOT_READY) {
            // The renderer is created before the fetch, so it exists by the time the posted
            // CacheAdDataTask runs showAd.
            adRenderer = new AdViewManager(!isIllegal);
            setAdState(AD_STATE_NOT_READY);
            fetchAdData(adDataCallback);
        }
    }

    /**
     * Takes the most recently pushed ad from the repository's stack, or null if the stack is
     * missing or empty, then reports it synchronously through the callback. A null result makes
     * AdDataCallback hide the root view.
     */
    private void fetchAdData(ResultCallback<NovelAdData> callback) {
        NovelAdData ad = null;
        NovelAdRepository pool = NovelAdRepository.INSTANCE;
        Stack<NovelAdData> adStack = NovelAdRepository.adStack;
        if (adStack != null && !adStack.isEmpty()) {
            ad = NovelAdRepository.adStack.pop();
        }
        // The legal reader's preload: not pirated, one ad, one try.
        pool.preload(false, 1, 1);
        if (callback != null) {
            callback.onSuccess(ad);
        }
    }

    /**
     * Always the portrait container layout, whatever the orientation.
     */
    public final int getLayoutId() {
        return R.layout.novel_inner_chapter_tail_ad_container_portrait_layout;
    }

    public final void listenRewardIncomplete() {
        // Registered under the shared static key, so a close event from any host marks the reward
        // as not complete; one-shot, like the page ad's.
        NovelUtils.register(eventKey, NovelAdJiliVideoView.CloseEvent.class, new TypedJob<NovelAdJiliVideoView.CloseEvent>() {
            @Override
            public void execute(NovelAdJiliVideoView.CloseEvent evt) {
                EventBusHolder.getInstance().unregister(getEventKey());
                NovelPrefs.setEvaVideoState("reward_not_complete");
            }
        });
    }

    public final void showRewardGuide(RewardInfo rewardAdData) {
        // Registered under this host; one-shot: the job drops itself, and detaching drops it too.
        NovelUtils.register(this, NovelAdJiliVideoView.ExitEvent.class, new TypedJob<NovelAdJiliVideoView.ExitEvent>() {
            @Override
            public void execute(NovelAdJiliVideoView.ExitEvent t) {
                EventBusHolder.getInstance().unregister(BraveLiaHost.this);
                // Free access means no reward is granted and the show state is left alone; a null
                // reward only refreshes the show state.
                if (RewardManager.getInstance().hasFreeAccess(null)) {
                    return;
                }
                if (rewardAdData == null) {
                    NovelAdUtils.updateAdShowState();
                    return;
                }
                // The granted amount depends on type: time values are scaled by 1000, so "30"
                // gives 30000, while chapter values pass through unchanged. An unparsable value or
                // any other type grants 0.
                long value = 0L;
                if (rewardAdData.type.equals("time")) {
                    try {
                        value = Long.valueOf(rewardAdData.value) * 1000;
                    } catch (NumberFormatException e) {
                        Logger.logError(e);
                    }
                } else if (rewardAdData.type.equals("chapter")) {
                    try {
                        value = Long.valueOf(rewardAdData.value);
                    } catch (NumberFormatException e) {
                        Logger.logError(e);
                    }
                }
                RewardManager.getInstance().grantReward(rewardAdData.type, value);
                NovelAdUtils.updateAdShowState();
                NovelPrefs.setEvaVideoState("unclick");
                // Starting an activity from a context outside an activity needs
                // FLAG_ACTIVITY_NEW_TASK; the reward data is carried along as an extra.
                Intent intent = new Intent(NovelAppHelper.getContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "reward_ad_success_dialog");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("reward_ad_data_info", rewardAdData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelAppHelper.getContext().startActivity(intent);
            }
        });
    }
}
