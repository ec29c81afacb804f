/*
 * Builds and drives the ad slot shown inside the reader. makeAdView inflates the root view and its
 * containers, creates the detail controller and the video manager, and registers the attach
 * listeners. When data arrives, updateAd tries vertical video, then large video, then a banner,
 * then an inner ad view, and hides the slot if none of them succeeds. adState moves through 0, 1
 * and 2, and a state of 2 makes makeAdView return early. Static fields hold page-view timing and
 * the close-event tag, shared by all instances.
 */
package app.novel.readerad;

import app.novel.AdConverter;
import app.novel.AdItem;
import app.novel.AdMaterial;
import app.novel.NovelAdData;
import app.novel.ads.AdRequestInfo;
import app.novel.ads.NovelAdUtils;
import app.novel.browser2.NovelAppHelper;
import app.novel.reader.AdStats;
import app.novel.reader.EmptyHolder;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.reader.RewardManager;
import app.novel.tasks.Logger;
import app.novel.ui.type.AdShowType;
import app.novel.video.RewardInfo;
import app.reader.ReaderManager;
import ad.detail.AdDetailController;
import adrequest.AdConfig;
import adrequest.AdRequestParams;
import adrequest.AdResponseData;
import ad.reward.EncourageVideoClickHandler;
import eventbus.EventBusHolder;
import app.nightmode.NightModeListener;
import novel.ad.video.NovelAdVideoManager;
import novel.util.ResultCallback;
import reader2.ReaderViewListener;
import handler.TypedJob;
import app.runtime.NightModeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.example.novelaarmerge.R;

import java.util.List;

public class ReaderAdViewProcessor implements View.OnClickListener, NightModeListener {
    /**
     * Time of the previous reportPv call in milliseconds, shared by all instances. It is
     * overwritten on every call, whether or not anything is flushed.
     */
    public static long lastPvTime = 0;
    /**
     * Page id seen at the previous reportPv call, compared with the current BannerPageManager page
     * id.
     */
    public static String lastPageId = null;
    /**
     * The single bus tag under which subscribeRewardEvent registers close events. releaseStatic
     * and both attach listeners unregister by it.
     */
    public static final Object eventTag = new Object();
    /**
     * When true, layouts switch to their illegal variants and several show reports, bitmap updates
     * and invalidations are skipped.
     */
    public boolean isIllegalMode = false;
    public NovelAdRootView rootView;
    /**
     * 0 empty, 1 preparing, 2 ready, written only through updateAdState. It is volatile, so a read
     * on another thread sees the latest write.
     */
    public volatile int adState;
    public String sourceId;
    public View adRootLayout;
    public AdRequestInfo adParams;
    public NovelAdData adData;
    public NovelContainerImageView bannerImage;
    public String bannerImageUrl;
    public RelativeLayout adViewContainer;
    public RelativeLayout adBitmapContainer;
    public AdDetailController hvPlayerProcessor;
    public NovelAdVideoManager vvPlayerProcessor;
    public BannerStateCallback adStateCallback;
    /**
     * Request holder whose responseData supplies the sourceId and the material used by getAdInfo
     * and by the fallback inner view.
     */
    public AdRequestParams adWrapper;

    public RelativeLayout jiliTextLayout;
    public NovelAdInnerJiliTextView jiliTextView;
    /**
     * Callback bound to this processor for ad data results.
     */
    public ResultCallback<NovelAdData> adDataCallback = new AdDataCallback(this);

    /**
     * Releases the static player state of AdDetailController and NovelAdVideoManager and drops the
     * close-event subscription. It is static because all of that state lives in static fields.
     */
    public static void releaseStatic() {
        if (eventTag != null) {
            EventBusHolder.getInstance().unregister(eventTag);
        }

        // Each player is released before its field is cleared, because after clearing there is no
        // reference left to release.
        if (AdDetailController.videoPlayer != null) {
            AdDetailController.videoPlayer.release();
        }
        AdDetailController.videoPlayer = null;
        AdDetailController.adModel = null;
        AdDetailController.statsTracker = null;
        AdDetailController.coverView = null;
        AdDetailController.detailBtn = null;
        AdDetailController.downloadBtn = null;
        AdDetailController.adConfig = null;

        if (NovelAdVideoManager.player != null) {
            NovelAdVideoManager.player.release();
        }

        NovelAdVideoManager.player = null;
        NovelAdVideoManager.currentAd = null;
        NovelAdVideoManager.adStatistics = null;
        NovelAdVideoManager.coverView = null;
    }

    /**
     * Flushes show and log events only when four conditions hold: at least 1000 ms since the
     * previous call, a page id different from the previous one, the reader not playing, and not
     * illegal mode. Example: a call at t=0 on page A and one at t=1500 on page B flush. A third
     * call at t=1800 on page C does not flush, because only 300 ms passed, and it restarts the
     * interval.
     */
    public final void reportPv() {
        long now = System.currentTimeMillis();
        long last = now - lastPvTime;
        lastPvTime = now;
        String chapterId = BannerPageManager.getInstance().pageId;
        // isSameChapter is true when the current page id differs from the previous one. Two nulls
        // count as equal, so it is false then.
        boolean isSameChapter = !TextUtils.equals(chapterId, lastPageId);
        lastPageId = chapterId;

        if (last >= 1000 && isSameChapter && !NovelUtils.isReaderPlaying() && !this.isIllegalMode) {
            AdEventDispatcher.flushShowEvents();
            AdEventDispatcher.flushLogEvents();
            Logger.log("bannerAls", "adinside show pv");
        }

    }

    /**
     * Renders adData into the view built by makeAdView, returning at once when there is no data.
     * Creatives are tried in a fixed order and the first success stops the chain.
     */
    public static void updateAd(ReaderAdViewProcessor processor) {
        if (processor.adData == null) {
            return;
        }
        if (processor.rootView != null) {
            // Marks the root with a true tag under this resource key. showVerticalVideo may later
            // overwrite it with false.
            processor.rootView.setTag(com.smart.app.jiudianjiu.xin.leisureNovel.R.color.BC132_n, true);
        }
        AdEventDispatcher.deferRetry();
        boolean isLarge = novel.ui.NovelUtils.isLandscape();
        RewardInfo adItemInfo = null;
        // When isLandscape() is true and the mode is not illegal, the first ad's reward info binds
        // the text view to its URL and a click handler. adItemInfo stays null otherwise and is
        // passed to AfdAttachListener at the end.
        if (isLarge) {
            boolean notPrivateMode = !processor.isIllegalMode;
            // Every link from adData down to the first ad's rewardInfo is null-checked, and an
            // empty ads list also skips this branch.
            if (notPrivateMode && processor.adData != null && processor.adData.adFeed != null && processor.adData.adFeed.ads != null && !processor.adData.adFeed.ads.isEmpty() && processor.adData.adFeed.ads.get(0) != null && processor.adData.adFeed.ads.get(0).rewardInfo != null) {
                adItemInfo = processor.adData.adFeed.ads.get(0).rewardInfo;
                String rewardUrl = adItemInfo.url;
                // A null adParams gives an empty ad tag instead of a failure.
                EncourageVideoClickHandler clickHandler = new EncourageVideoClickHandler(adItemInfo, processor.adParams == null ? "" : processor.adParams.adTag);
                processor.jiliTextView.bindText(rewardUrl).setHandler(clickHandler);
                processor.jiliTextLayout.setVisibility(View.VISIBLE);
                if (!NovelUtils.isReaderPlaying()) {
                    text.StringUtils.send("updateAdBitmap", "");
                }
            }
        }
        NovelAdData data = processor.adData;

        boolean showSuc = false;
        // Only adType 1 runs the render chain. adType 2 only reports a show, and any other type
        // goes straight to the listener setup below.
        if (data.adType == 1) {
            AdConverter converter = AdStats.getFirstAdCreative(data);
            if (converter != null) {
                List<AdMaterial> materialList = converter.items;
                if (materialList != null && materialList.size() != 0) {
                    AdMaterial adMaterial = materialList.get(0);
                    if (adMaterial != null) {
                        AdConfig adConfig = processor.adData.abTest;
                        // The two vertical styles go to showVerticalVideo. If that returns false,
                        // or the style is something else, the large-video styles are checked next
                        // on the same first material.
                        if ("largeVideoVertical".equals(adMaterial.style) || "largeVideoDownloadVertical".equals(adMaterial.style)) {
                            AdItem adItem = adMaterial.getValidEncourage();
                            if (adItem != null) {
                                adItem.style = adMaterial.style;
                                adItem.appInfo = adMaterial.appInfo;
                                showSuc = processor.showVerticalVideo(adItem, adConfig);
                            }
                        }
                        if (!showSuc) {
                            adConfig = processor.adData.abTest;
                            if ("largeVideo".equals(adMaterial.style) || "largeVideoDownload".equals(adMaterial.style)) {
                                AdItem adItem = adMaterial.getValidEncourage();
                                if (adItem != null) {
                                    // showLargeVideo picks the download layout from adItem.style,
                                    // so the material's style must be copied onto the item first.
                                    adItem.style = adMaterial.style;
                                    showSuc = processor.showLargeVideo(adItem, adConfig);
                                }
                            }
                            if (!showSuc) {
                                // showBannerAd returns false for any style other than banner, so a
                                // video material whose own method failed falls through to the
                                // inner view.
                                showSuc = processor.showBannerAd(adMaterial);
                                if (!showSuc) {
                                    if (processor.adWrapper != null) {
                                        AdResponseData responseData = processor.adWrapper.responseData;
                                        if (responseData != null && responseData.material != null) {
                                            AdItem adItem = responseData.material.getValidEncourage();
                                            // The inner view is added only when the response
                                            // material has no valid encourage item and both the
                                            // root and the container exist. The slot then counts
                                            // as shown.
                                            if (adItem == null && processor.rootView != null && processor.adViewContainer != null) {
                                                processor.adViewContainer.addView(novel.ui.NovelUtils.createInnerAdView(!processor.isIllegalMode, false, processor.adWrapper));
                                                showSuc = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // On success, colors are reapplied for the current night mode and the state moves to
            // 2.
            if (showSuc) {
                processor.onNightModeChanged(NightModeUtils.isActive());
                processor.updateAdState(2);
                if (!NovelUtils.isReaderPlaying() && !processor.isIllegalMode) {
                    text.StringUtils.send("updateAdBitmap", "");
                }

                Logger.log("adinside", "step1 in host: make AFD ad suc");
            } else {
                // While the reader is playing, the discard is reported at once. Otherwise only the
                // pendingDiscard flag on AdEventDispatcher is set.
                if (NovelUtils.isReaderPlaying()) {
                    AdStats.report(AdShowType.DISCARD);
                    AdStats.reportReaderShow("adcontenterror");
                } else {
                    AdEventDispatcher.pendingDiscard = true;
                }

                Logger.log("adinside", "show afd ad fail， hide ad");
                NovelAdUtils.reportAdShowState(3);
                // Hiding is posted instead of done inline, and AdHideRunnable hides the slot only
                // in illegal mode.
                novel.stats.NovelUtils.postToMainThreadSafe(new AdHideRunnable(processor));
            }
        } else if (data.adType == 2) {
            AdStats.report(AdShowType.SHOW);
        }

        // A new AdStateCallback replaces any earlier one on every call, even when no creative
        // rendered.
        processor.adStateCallback = new AdStateCallback(processor);
        // rootView must be non-null by this point, so makeAdView has to run before updateAd.
        processor.rootView.addOnAttachStateChangeListener(new AfdAttachListener(processor, adItemInfo));
        if (!processor.isIllegalMode) {
            if (processor.rootView != null) {
                processor.rootView.invalidate();
            }
        }
    }

    /**
     * Inflates the slot and prepares its players. A call while adState is 2 returns at once, so a
     * ready slot is not rebuilt until resetAdState sets the state back to 0.
     */
    public void makeAdView(Context context) {
        Logger.log("adinside", "step1.1 in host: makeAdView");
        if (this.adState == 2) {
            return;
        }

        // Inflation uses the context from NovelAppHelper instead of the context parameter.
        Context innerContext = NovelAppHelper.getContext();
        int adLayoutId = getLayoutId();
        // getLayoutId picks the layout from the reading and illegal state, and the view is
        // inflated without a parent.
        this.rootView = (NovelAdRootView) LayoutInflater.from(innerContext).inflate(adLayoutId, null);
        if (this.rootView != null) {
            this.rootView.setAdViewProcessor(this);
            this.adRootLayout = this.rootView.findViewById(R.id.ad_root_layout);
            this.adViewContainer = (RelativeLayout) this.rootView.findViewById(R.id.ad_view_container);
            if (this.adViewContainer != null) {
                this.adViewContainer.setTag("ad_view_container");
            }

            this.adBitmapContainer = (RelativeLayout) this.rootView.findViewById(R.id.ad_view_container_bitmap);
            this.jiliTextView = (NovelAdInnerJiliTextView) this.rootView.findViewById(R.id.ad_jili_text_view);
            this.jiliTextLayout = (RelativeLayout) this.rootView.findViewById(R.id.ad_jili_text_view_layout);
        }

        if (this.adRootLayout != null) {
            this.adRootLayout.setOnClickListener(this);
        }

        // The lifecycle callback sits in the exposure tracker list only while the root is
        // attached, through AdAttachListener.
        ReaderViewListener lifecycleCallback = new AdViewLifecycleCallback(this);
        this.rootView.addOnAttachStateChangeListener(new AdAttachListener(this, lifecycleCallback));

        // Players are created only when the state is not 1. The state is set to 1 while they are
        // built and to 2 before the call returns, so later calls return at the top until
        // resetAdState.
        if (this.adState != 1) {
            // Both players receive the inverse of isIllegalMode.
            this.hvPlayerProcessor = new AdDetailController(!this.isIllegalMode);
            this.vvPlayerProcessor = new NovelAdVideoManager(!this.isIllegalMode);
            this.updateAdState(1);

            if (this.rootView != null) {
                this.rootView.setTag(com.smart.app.jiudianjiu.xin.leisureNovel.R.color.BC132_n, true);
            }
            // The first bitmap update is sent whenever the reader is not playing. The second one,
            // after the state change, also requires that the mode is not illegal.
            if (!NovelUtils.isReaderPlaying()) {
                text.StringUtils.send("updateAdBitmap", "");
            }

            this.onNightModeChanged(NightModeUtils.isActive());
            this.updateAdState(2);

            if (!NovelUtils.isReaderPlaying() && !isIllegalMode) {
                text.StringUtils.send("updateAdBitmap", "");
            }

            this.rootView.addOnAttachStateChangeListener(new AdRewardAttachListener(this));
            if (!this.isIllegalMode) {
                if (this.rootView != null) {
                    this.rootView.invalidate();
                }
            }
        }
    }

    /**
     * Adds a large-video layout and its bitmap counterpart, then binds the item to the detail
     * controller and returns true. It returns false with no side effects when rootView or the item
     * is null. It reports show state 3 and returns false when isLandscape() is false.
     */
    public final boolean showLargeVideo(AdItem adItem, AdConfig config) {
        if (this.rootView != null && adItem != null) {
            if (novel.ui.NovelUtils.isLandscape()) {
                int layoutId;
                int bmLayoutId;
                // Only the exact style largeVideoDownload selects the download layouts, and any
                // other style gets the plain ones. Illegal mode changes only the visible layout,
                // not the bitmap layout.
                if ("largeVideoDownload".equals(adItem.style)) {
                    layoutId = this.isIllegalMode ? R.layout.novel_view_ad_inner_large_video_download_illegal : R.layout.novel_view_ad_inner_large_video_download;
                    bmLayoutId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
                } else {
                    layoutId = this.isIllegalMode ? R.layout.novel_view_ad_inner_large_video_illegal : R.layout.novel_view_ad_inner_large_video;
                    bmLayoutId = R.layout.novel_view_ad_inner_large_video_bitmap;
                }

                String sourceId = null;
                View videoLayout = LayoutInflater.from(NovelAppHelper.getContext()).inflate(layoutId, null);
                // adViewContainer must already exist here, while the bitmap container is optional.
                this.adViewContainer.addView(videoLayout);
                if (this.adBitmapContainer != null) {
                    View blmView = LayoutInflater.from(NovelAppHelper.getContext()).inflate(bmLayoutId, null);
                    this.adBitmapContainer.addView(blmView);
                }

                // sourceId stays null when there is no wrapper or no response data, and it is
                // passed to bindAd as it is.
                if (this.hvPlayerProcessor != null) {
                    AdRequestParams wrapper = this.adWrapper;
                    if (wrapper != null) {
                        AdResponseData data = wrapper.responseData;
                        if (data != null) {
                            sourceId = data.sourceId;
                        }
                    }

                    this.hvPlayerProcessor.bindAd(adItem, this.rootView, sourceId, config);
                }

                // Illegal mode reports its own show, while any other mode cancels the deferred
                // event. The method reports success in both cases.
                if (this.isIllegalMode) {
                    AdStats.reportIllegalShow();
                } else {
                    AdEventDispatcher.deferCancel();
                }

                return true;
            } else {
                NovelAdUtils.reportAdShowState(3);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Adds a vertical-video layout and its bitmap counterpart and starts playback through the
     * video manager. The null and isLandscape() checks behave as in showLargeVideo.
     */
    public final boolean showVerticalVideo(AdItem adItem, AdConfig config) {
        if (this.rootView != null && adItem != null) {
            if (novel.ui.NovelUtils.isLandscape()) {
                int layoutId;
                if (this.isIllegalMode) {
                    layoutId = R.layout.novel_view_ad_inner_vertical_video_illegal;
                } else {
                    // The visible layout is small when the reader is playing or config.smallMode
                    // is set, but the bitmap layout looks only at config.smallMode. For example,
                    // with the reader playing and smallMode false, the view is small and the
                    // bitmap is large.
                    boolean isSmallMode = NovelUtils.isReaderPlaying() || (config != null && config.smallMode);
                    layoutId = isSmallMode ? R.layout.novel_view_ad_inner_vv_small : R.layout.novel_view_ad_inner_vv_large;
                }

                int bmLayoutId = (config != null && config.smallMode) ? R.layout.novel_view_ad_inner_vv_small_bitmap : R.layout.novel_view_ad_inner_vv_large_bitmap;
                String sourceId = null;
                View videoContainer = LayoutInflater.from(NovelAppHelper.getContext()).inflate(layoutId, null);
                this.adViewContainer.addView(videoContainer);
                if (this.adBitmapContainer != null) {
                    View mbLayoutView = LayoutInflater.from(NovelAppHelper.getContext()).inflate(bmLayoutId, null);
                    this.adBitmapContainer.addView(mbLayoutView);
                }

                if (this.vvPlayerProcessor != null) {
                    AdRequestParams wrapper = this.adWrapper;
                    if (wrapper != null) {
                        AdResponseData data = wrapper.responseData;
                        if (data != null) {
                            sourceId = data.sourceId;
                        }
                    }

                    this.vvPlayerProcessor.startAdPlayback(adItem, this.rootView, sourceId, config);
                }

                // The tag is true only when config exists and has smallMode or bitmapMode set,
                // replacing the true value set in updateAd.
                this.rootView.setTag(com.smart.app.jiudianjiu.xin.leisureNovel.R.color.BC132_n, config != null && (config.smallMode || config.bitmapMode));
                // Unlike showLargeVideo, the cancel runs in illegal mode too, and no illegal show
                // is reported.
                AdEventDispatcher.deferCancel();
                return true;
            } else {
                NovelAdUtils.reportAdShowState(3);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the valid encourage item from the response material, or null when the wrapper, its
     * response data or the material is missing.
     */
    public AdItem getAdInfo() {
        AdRequestParams wrapper = this.adWrapper;
        if (wrapper != null) {
            AdResponseData responseData = wrapper.responseData;
            if (responseData != null && responseData.material != null) {
                return responseData.material.getValidEncourage();
            }
        }

        return null;
    }

    public void updateAdState(int newState) {
        Logger.log("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + newState);
        this.adState = newState;
    }

    /**
     * Registers this processor for exit events. The handler first unregisters the processor from
     * the bus, then grants a reward only when hasFreeAccess(null) returns false.
     */
    public final void subscribeJiliEvent(final RewardInfo adItemInfo) {
        novel.stats.NovelUtils.register(this, NovelAdJiliVideoView.ExitEvent.class, new TypedJob<NovelAdJiliVideoView.ExitEvent>() {
            @Override
            public void onEvent(NovelAdJiliVideoView.ExitEvent event) {
                EventBusHolder.getInstance().unregister(ReaderAdViewProcessor.this);
                boolean rewardLimit = RewardManager.getInstance().hasFreeAccess(null);
                if (!rewardLimit) {
                    if (adItemInfo == null) {
                        NovelAdUtils.updateAdShowState();
                    } else {
                        long limit = 0L;
                        // Type time is multiplied by 1000, so "900" becomes 900000, and type
                        // chapter is used as it is. An unparsable value logs the error and leaves
                        // limit at 0, as does any other type, and grantReward still runs with that
                        // 0. type must be non-null because equals is called on it.
                        if (adItemInfo.type.equals("time")) {
                            try {
                                limit = Long.valueOf(adItemInfo.value) * 1000L;
                            } catch (NumberFormatException ex) {
                                Logger.logError(ex);
                            }
                        } else if (adItemInfo.type.equals("chapter")) {
                            try {
                                limit = Long.valueOf(adItemInfo.value);
                            } catch (NumberFormatException ex) {
                                Logger.logError(ex);
                            }
                        }

                        RewardManager.getInstance().grantReward(adItemInfo.type, limit);
                        NovelAdUtils.updateAdShowState();
                        NovelPrefs.setEvaVideoState("unclick");
                    }


                }
            }
        });
    }

    /**
     * Returns false unless the style is exactly banner, there is at least one image and the root
     * view exists. The first successful call builds the banner and stores the first image URL and
     * a click listener for that material. Later calls reuse them, only reporting a show and
     * reloading the stored URL, even when they pass a different material.
     */
    @SuppressLint("PrivateResource")
    public final boolean showBannerAd(AdMaterial material) {
        if (material == null) {
            return false;
        }
        if (!"banner".equals(material.style)) {
            return false;
        }
        if (material.images == null || material.images.size() == 0) {
            return false;
        }
        if (this.rootView == null) {
            return false;
        }
        Logger.log("ReaderAdViewProcessor", "showBanner ad");
        if (this.bannerImage == null) {
            // Everything makeAdView inflated into the root is removed, so the banner replaces the
            // whole slot instead of sitting inside adViewContainer.
            this.rootView.removeAllViews();
            this.rootView.setPadding(0, this.rootView.getResources().getDimensionPixelSize(R.dimen.novel_dimens_20dp), 0, this.rootView.getResources().getDimensionPixelSize(R.dimen.novel_dimens_4dp));
            View banner = LayoutInflater.from(this.rootView.getContext()).inflate(R.layout.reader_ad_banner, this.rootView, false);
            this.bannerImage = (NovelContainerImageView) banner.findViewById(R.id.ad_banner_inside);
            this.bannerImageUrl = material.images.get(0);
            this.bannerImage.setOnClickListener(new AdBannerClickListener(this, material));
            this.rootView.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        AdStats.reportReaderAdEvent("show", "yunyingencodechapter");
        this.bannerImage.setImageURI(this.bannerImageUrl);
        return true;
    }

    /**
     * Setting the state to 0 lets the next makeAdView rebuild the slot.
     */
    public void resetAdState() {
        this.updateAdState(0);
    }

    /**
     * Registers ThemeChangeJob under the theme tag string that both attach listeners unregister on
     * detach.
     */
    public final void subscribeThemeChange() {
        novel.stats.NovelUtils.register("EVENT_TAG_THEME_CHANGE", EmptyHolder.class, new ThemeChangeJob(this));
    }

    public final void subscribeRewardEvent() {
        // On a close event, the subscription removes its own tag and stores the video state
        // reward_not_complete.
        novel.stats.NovelUtils.register(eventTag, NovelAdJiliVideoView.CloseEvent.class, new TypedJob<NovelAdJiliVideoView.CloseEvent>() {
            @Override
            public void onEvent(NovelAdJiliVideoView.CloseEvent event) {
                EventBusHolder.getInstance().unregister(eventTag);
                NovelPrefs.setEvaVideoState("reward_not_complete");
            }
        });
    }

    /**
     * The empty container is used only when the reader is not playing and the mode is not illegal.
     * Either condition failing selects the portrait list-view layout.
     */
    public final int getLayoutId() {
        return !NovelUtils.isReaderPlaying() && !this.isIllegalMode ? R.layout.novel_ad_empty_container : R.layout.novel_inner_ad_container_portrait_listview_layout;
    }

    /**
     * Set on adRootLayout by makeAdView, so a tap there does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Paints the root layout and the banner's parent with the reader theme color, reloads the
     * banner image and requests a bitmap update. Nothing happens before rootView exists.
     */
    @Override
    public void onNightModeChanged(boolean isNight) {
        if (this.rootView != null) {
            Context context = this.rootView.getContext();
            Resources r = context.getResources();
            // 获取背景颜色
            int backgroundColor = AdStats.getReaderThemeColor(context);

            // Exceptions from the setters and the bitmap request are logged instead of leaving
            // this listener.
            try {
                if (this.adRootLayout != null) {
                    this.adRootLayout.setBackgroundColor(backgroundColor);
                }

                if (this.bannerImage != null) {
                    // The banner is touched only after showBannerAd has stored a non-empty URL.
                    if (!TextUtils.isEmpty(this.bannerImageUrl)) {
                        this.bannerImage.setImageURI(this.bannerImageUrl);

                        ViewParent parent = this.bannerImage.getParent();
                        if (parent instanceof View) {
                            ((View) parent).setBackgroundColor(backgroundColor);
                        }
                    }

                }

                // 请求刷新广告位图
                ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("updateAdBitmap", "");
            } catch (Exception e) {
                Logger.logError(e);
            }

        }

    }

    /**
     * Returns a constant false.
     */
    public boolean isAdBlocked() {
        return false;
    }

    /**
     * Static accessors let the listener classes read and drive a processor's fields.
     */
    public static NovelAdVideoManager getVvProcessor(ReaderAdViewProcessor ADViewProcessor) {
        return ADViewProcessor.vvPlayerProcessor;
    }

    public static void triggerReportPv(ReaderAdViewProcessor adViewProcessor) {
        adViewProcessor.reportPv();
    }

    /**
     * Each setter returns the value it stores, so the call can be used as an expression.
     */
    public static NovelAdData setAdData(ReaderAdViewProcessor adViewProcessor, NovelAdData data) {
        adViewProcessor.adData = data;
        return data;
    }

    public static AdRequestParams setAdWrapper(ReaderAdViewProcessor adViewProcessor, AdRequestParams wrapper) {
        adViewProcessor.adWrapper = wrapper;
        return wrapper;
    }

    public static void triggerThemeSubscribe(ReaderAdViewProcessor adViewProcessor) {
        adViewProcessor.subscribeThemeChange();
    }

    public static void subscribeJiliEventStatic(ReaderAdViewProcessor adViewProcessor, RewardInfo info) {
        adViewProcessor.subscribeJiliEvent(info);
    }

    public static boolean isIllegal(ReaderAdViewProcessor adViewProcessor) {
        return adViewProcessor.isIllegalMode;
    }

    public static NovelAdData getAdData(ReaderAdViewProcessor adViewProcessor) {
        return adViewProcessor.adData;
    }

    public static void triggerRewardSubscribe(ReaderAdViewProcessor adViewProcessor) {
        adViewProcessor.subscribeRewardEvent();
    }

    public static AdRequestParams getAdWrapper(ReaderAdViewProcessor adViewProcessor) {
        return adViewProcessor.adWrapper;
    }

    public static AdRequestInfo getAdParams(ReaderAdViewProcessor adViewProcessor) {
        return adViewProcessor.adParams;
    }

    public static String getSourceId(ReaderAdViewProcessor adViewProcessor) {
        return adViewProcessor.sourceId;
    }

    public static AdDetailController getHvProcessor(ReaderAdViewProcessor adViewProcessor) {
        return adViewProcessor.hvPlayerProcessor;
    }

}
