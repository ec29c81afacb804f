/*
 * Static helpers for the novel reader's ads: they find the ad of the current page, send show,
 * click, cancel and request-time statistics, bind large video ads into their containers, show
 * reward and notification dialogs, and add a desktop shortcut. Ad lookups form a chain.
 * getCurrentAdItem reads the current page id from BannerPageManager, getFirstAdCreative takes that
 * ad's first creative, and getCurrentAdSlot and getCurrentAdId read its first material or its
 * extra value; a missing link at any step gives null. The statistics methods read the book and
 * chapter from RepositoryHolder.repository and the source tag from PayStatistics.sSourceTag. They
 * swap the source and from labels when the current book's progress has pirateReadExp set. The
 * public static fields hold process-wide state that other classes read and write.
 */
package app.novel.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.ad.track.TrackEvent;
import host.AppHost;
import app.notification.AdNotification;
import app.novel.AdAuthInfo;
import app.novel.AdConverter;
import app.novel.AdGroup;
import app.novel.AdItem;
import app.novel.AdMaterial;
import app.novel.NovelAdData;
import app.novel.NovelVideoConfig;
import app.novel.ads.FreeAdBuyCallback;
import app.novel.ads.FreeAdManager;
import app.novel.ads.NovelAdRepository;
import app.novel.ads.NovelAdUtils;
import app.novel.ads.AdDialogHandler;
import app.novel.ads.AdCacheItem;
import app.activity3.SlidingActivity;
import app.novel.browser2.NovelAppHelper;
import app.novel.dialog.NovelAlertDialog;
import app.novel.readerad.AdCacheManager;
import app.novel.readerad.BannerPageManager;
import app.novel.readerad.ReaderAdViewProcessor;
import app.novel.theme.ThemeMode;
import app.pay.PayStatistics;
import app.purchase.RewardAdInfo;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.data.ReaderDataHolder;
import app.runtime.NightModeUtils;
import app.stats.FlowWrapper;
import app.novel.ui.toast.ToastBuilder;
import ad.detail.AdBindRunnable;
import ad.detail.AdDetailController;
import ad.detail.AdViewManager;
import ad.detail.AltAdBindRunnable;
import novel.ad.video.AdSetupRunnable;
import novel.ad.video.NovelAdVideoManager;
import bravelia.BraveLiaHost;
import reader.repository.ReaderAdViewFactory;
import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;
import reader.model.Chapter;
import app.book.ChapterInfo;
import report.AdReportHelper;
import arch.task.TaskExecutor;
import novel.util.NovelActivityUtils;

/**
 * Holds only static members, so it keeps no per-instance state; all shared state lives in the
 * static fields below.
 */
public abstract class AdStats {
    /**
     * Whether a guide is already shown over the reader; the cloud progress dialog is skipped
     * while it is. Nothing sets it yet, so the dialog always shows.
     */
    public static boolean guideShown;
    /**
     * Static, so one value is shared by every reader screen in the process.
     */
    public static boolean isAdShown = false;
    public static String lastPageId;
    public static String lastAdId;
    /** The shelf's ad session and id, set by BookShelfManager.setSessionInfo. */
    public static String session;
    public static String shelfId;
    /** Clicks on the download buttons of the reward video ads since the process started. */
    public static int downloadClickCount;

    /** Counts one click on a reward video ad's download button. */
    public static void recordClick() {
        downloadClickCount++;
    }

    /**
     * Walks adResponse.adFeed.ads[0].adInfoList[0] and returns that creative. A null object or an
     * empty list at any step gives null, so callers need a single null check. Only the first ad
     * config and its first creative are ever looked at.
     */
    public static AdConverter getFirstAdCreative(NovelAdData adResponse) {
        if (adResponse == null) {
            return null;
        }
        AdGroup adFeed = adResponse.adFeed;
        if (adFeed == null) {
            return null;
        }
        List<NovelVideoConfig> ads = adFeed.ads;
        if (ads == null || ads.size() == 0) {
            return null;
        }
        NovelVideoConfig adConfig = ads.get(0);
        if (adConfig == null) {
            return null;
        }
        List<AdConverter> adInfoList = adConfig.adInfoList;
        if (adInfoList != null && adInfoList.size() != 0) {
            return adInfoList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Shares the page through the system's share sheet: the title as subject, the content and the
     * url as text.
     */
    public static void showShare(Activity activity, vendor.vendor.lib.guide.model.share.ShareInfo shareInfo) {
        // With a null activity or null share info nothing is started.
        if (activity == null || shareInfo == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(shareInfo.content)) {
            text.append(shareInfo.content);
        }
        // Content and url are joined by one space only when both are present: content "A" with url
        // "B" gives "A B", and an empty content leaves just "B".
        if (!TextUtils.isEmpty(shareInfo.url)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(shareInfo.url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // createChooser always shows the picker, headed by the title, rather than a remembered
        // default app.
        activity.startActivity(Intent.createChooser(intent, shareInfo.title));
    }

    /**
     * Sends stat event "1024" for the reader's ad with the ad's fate as the type and the current
     * book id; pirated reading switches from and source, as reportReaderShow does.
     */
    public static void report(app.novel.ui.type.AdShowType type) {
        HashMap<String, String> extra = new HashMap<String, String>();
        String bookId = String.valueOf(account.NovelUtils.getCurrentBookId());
        String source = PayStatistics.sSourceTag;
        String from = "novel";
        // A null progress keeps the regular "novel" labels; only a progress flagged pirateReadExp
        // switches them.
        ReadProgress readProgress = RepositoryHolder.repository.bookInfo;
        if (readProgress != null && readProgress.pirateReadExp) {
            source = "aladdin_zhuanma";
            from = "novel_hijack";
        }
        extra.put("bookid", bookId);
        // The type's enum name is lower-cased with Locale.ROOT, so CANCEL always becomes "cancel",
        // whatever the device locale.
        novel.ui.NovelUtils.sendStatEvent("1024", type.name().toLowerCase(java.util.Locale.ROOT), "reader", "afd", from, source, extra);
    }

    /**
     * Reports the CANCEL fate of the reader's ad through report.
     */
    public static void logCancel() {
        report(app.novel.ui.type.AdShowType.CANCEL);
    }

    /**
     * The show of an ad on an encoded (pirated) page, reported as the encoded reader's event.
     */
    public static void reportIllegalShow() {
        reportReaderAdEvent("show", "afd");
    }

    /**
     * Gathers every non-empty "click_url" from the monitorUrls array of the current page's first
     * ad material.
     */
    public static void reportClickUrls() {
        JSONArray array;
        List<String> clickUrlList = null;
        // getCurrentAdSlot is evaluated twice, and each call walks the whole lookup chain again
        // from BannerPageManager.
        if (getCurrentAdSlot() != null
                && (array = getCurrentAdSlot().monitorUrls) != null) {
            clickUrlList = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not JSON objects, and objects without the key, are skipped:
                // optJSONObject gives null and optString gives "" instead of throwing.
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    String clickUrl = obj.optString("click_url");
                    if (!TextUtils.isEmpty(clickUrl)) {
                        clickUrlList.add(clickUrl);
                    }
                }
            }
        }

        if (clickUrlList != null && clickUrlList.size() > 0) {
            for (String clickUrl : clickUrlList) {
            }
        }

    }

    /**
     * Ends the ad request timing flow with the reader page parameters; its start time is read
     * here. Without the host's statistics service no flow was begun (beginFlow2 gives null), and
     * nothing is reported.
     */
    public static void reportAdRequestTime(FlowWrapper flowWrapper) {
        if (flowWrapper == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "adrequesttime");
        params.put("page", "reader");
        params.put("from", "novel");
        params.put("value", PayStatistics.sSourceTag);

        JSONObject ext = new JSONObject();
        try {
            ext.put("bookid", String.valueOf(account.NovelUtils.getCurrentBookId()));
            // The duration is the current wall-clock time minus the flow's start time; a flow
            // begun at 1,000 and ended at 1,350 reports 350. A JSONException only drops the
            // remaining ext fields, and the flow is still ended.
            ext.put("duration", System.currentTimeMillis() - flowWrapper.flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The ext object goes into the flat string map as JSON text.
        String extStr = ext.toString();
        params.put("ext", extStr);

        flowWrapper.setParams(params);
        flowWrapper.endFlow();
    }

    /**
     * Adds a desktop shortcut to the novel tab. It parses a fixed intent URI, renders the
     * add-to-desktop drawable into a bitmap, opens a float guide and queues an AddShortcutTask to
     * pin the shortcut. A parse failure returns before the guide is shown. A missing icon still
     * shows the guide but queues no shortcut.
     */
    public static void addShortcutToDesktop(Context context) {
        String title = "百度小说";
        Intent addShortcutIntent = null;
        try {
            String realUri = "baiduboxapp://appTab/select?item=home&upgrade=0&params=%7B%22channel%22%3A%2232%22%2C%22ceiling%22%3A%221%22%2C%22tab_info%22%3A%7B%22id%22%3A%2232%22%2C%22name%22%3A%22%E5%B0%8F%E8%AF%B4%22%2C%22canDelete%22%3A%221%22%2C%22canDegrade%22%3A%221%22%2C%22canTTS%22%3A%220%22%2C%22rnInfo%22%3A%7B%22bundleId%22%3A%22box.rnplugin.feedhn%22%2C%22moduleName%22%3A%22Novel%22%7D%7D%2C%22tab_extend_info%22%3A%22%7B%5C%22fromaction%5C%22%3A%5C%22novel_reader%5C%22%7D%22%7D&next=baiduboxapp%3a%2f%2fnovel%2fopenNovelTab%3fparam%3d%257b%2522fromaction%2522%253a%2522shortcut%2522%252c%2522tab%2522%253a1000%257d";
            // A malformed URI makes parseUri throw; the catch leaves addShortcutIntent null, and
            // the method then returns.
            addShortcutIntent = Intent.parseUri(realUri, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (addShortcutIntent == null) {
            return;
        }

        Bitmap icon = null;
        Drawable drawable = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width > 0 && height > 0) {
                // A drawable with any transparency gets ARGB_8888 so its alpha is kept; an opaque
                // one uses RGB_565, which needs two bytes per pixel instead of four.
                Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
                try {
                    // A 96×96 translucent icon needs 96*96*4 = 36,864 bytes. If allocation fails,
                    // even with OutOfMemoryError, icon stays null and no shortcut is queued.
                    icon = Bitmap.createBitmap(width, height, config);
                    if (icon != null) {
                        Canvas canvas = new Canvas(icon);
                        // Bounds are set before draw because a drawable's default bounds are
                        // empty, which would draw nothing onto the canvas.
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }

        SlidingActivity.setPendingTransitions(0, 0, 0, 0);
        Intent intent = new Intent(NovelAppHelper.getContext(),NovelFloatGuideActivity.class);
        // The guide is started before the pin task is even queued, so it reports the result as
        // unknown.
        intent.putExtra("guide_type","add_shelf_short_cut_result_unknown");
        intent.putExtra("is_fullscreen", false);
        NovelActivityUtils.startActivitySafely(NovelAppHelper.getContext(),intent);

        if (icon != null && !TextUtils.isEmpty(title)) {
            // The pin request runs through the shared executor, under the "novel_add_to_shelf"
            // name with priority 3, not on the calling thread.
            novel.stats.NovelUtils.executeWithPriority(new AddShortcutTask(context, title, icon, addShortcutIntent), "novel_add_to_shelf", 3);
        }
    }

    /**
     * 根据adkey取得缓存的ad再执行showChapterAdIfNeeded
     */
    public static void reportAdByKey(String adKey) {
        // The key needs at least four colon-separated parts, and the fourth is the chapter id:
        // "a:b:c:12" gives chapter 12. A non-numeric fourth part makes Integer.valueOf throw
        // NumberFormatException. The book id always comes from the current book, not from the key.
        if (TextUtils.isEmpty(adKey) || adKey.split(":").length < 4) {
            return;
        }
        String[] currentKeys = adKey.split(":");
        String gid = String.valueOf(account.NovelUtils.getCurrentBookId());
        int chapterId = Integer.valueOf(currentKeys[3]);
        app.novel.ads.AdCacheItem cachedAd = NovelAdRepository.INSTANCE.getCachedAd(gid, chapterId);
        NovelAdUtils.showChapterAdIfNeeded(cachedAd);
    }

    /**
     * Rebinds the banner page's large video ad for adKey into adContainer. Horizontal styles go to
     * the page ad view's hvPlayerProcessor, and vertical styles go to its vvPlayerProcessor. A
     * missing ad, a missing player or any other style returns before night mode is applied.
     */
    public static void renderVideoAd(String adKey, View adContainer) {
        if (adContainer != null) {
            // Child views are resumed first, even when no ad is found later.
            novel.ui.NovelUtils.resumeAdChild((ViewGroup) adContainer.findViewById(R.id.ad_view_container));
        }

        ReaderAdViewProcessor adViewProcessor = ReaderAdViewFactory.getInstance().currentAdView;
        if (adViewProcessor == null) {
            return;
        }
        AdItem adItem = null;
        NovelAdData adResponse = BannerPageManager.getInstance().pageAds == null ? null
                : BannerPageManager.getInstance().pageAds.get(adKey);
        if (adResponse == null) {
            return;
        }
        adItem = adResponse.getPrimaryAd();
        if (adItem == null || TextUtils.isEmpty(adItem.style)) {
            return;
        }
        String style = adItem.style;
        if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {//横屏大视频广告
            AdDetailController controller = adViewProcessor.hvPlayerProcessor;
            if (controller == null) {
                return;
            }
            if (!TextUtils.isEmpty(adKey) && adContainer != null) {
                // The horizontal branch binds BannerPageManager's large-video entry for the key,
                // not the primary ad read above.
                adItem = BannerPageManager.getInstance().getLargeVideoAd(adKey);
                novel.stats.NovelUtils.postToMainThreadSafe(new AltAdBindRunnable(controller, adItem, adContainer));
            }
        } else if ("largeVideoVertical".equals(style) || "largeVideoDownloadVertical".equals(style)) {//竖屏大视频广告
            NovelAdVideoManager manager = adViewProcessor.vvPlayerProcessor;
            if (manager == null) {
                return;
            }
            if (!TextUtils.isEmpty(adKey) && adContainer != null) {
                // The vertical branch re-reads the page ad and posts a null item unless that ad's
                // primary ad still has a vertical style.
                adItem = null;
                NovelAdData adRsp = BannerPageManager.getInstance().pageAds == null ? null
                        : BannerPageManager.getInstance().pageAds.get(adKey);
                if (adRsp != null) {
                    AdItem item = adRsp.getPrimaryAd();
                    if (item != null && ("largeVideoVertical".equals(item.style)
                            || "largeVideoDownloadVertical".equals(item.style))) {
                        adItem = adRsp.getPrimaryAd();
                    }
                }
                novel.stats.NovelUtils.postToMainThreadSafe(new AdSetupRunnable(manager, adItem, adContainer));
            }
        } else {
            return;
        }
        // Reached after either video branch, even when the key or container was missing, so the
        // processor follows the current night mode.
        adViewProcessor.onNightModeChanged(NightModeUtils.isActive());
    }

    /**
     * Sends stat event "1024" for the encoded reader. The page is "" for the "show" atom and
     * "encodereader" for any other atom. Regular books report the repository's current chapter cid
     * and the progress id. Pirated books report the progress chapterId, and when the id is empty
     * they use a key built from the display name and author. cpid is "" without a chapter extra,
     * and a null progress sends no ids at all.
     */
    public static void reportReaderAdEvent(String atom, String from) {
        String page = atom.equals("show")?"":"encodereader";
        String source = "novel_encode";
        String value = PayStatistics.sSourceTag;

        HashMap<String, String> extra = new HashMap<>();
        ReaderDataRepository readerDataRepository = RepositoryHolder.repository;
        ReadProgress readProgress = readerDataRepository.bookInfo;
        Chapter mChapter = readerDataRepository.currentChapter;
        reader.model.ChapterExtra chapterInfo = readerDataRepository.getCurrentChapterExtra();
        String mChapterId = mChapter == null || mChapter.range==null ? "" : mChapter.range.cid;
        String mCpId = chapterInfo == null ? "" : chapterInfo.cpid;
        if (readProgress != null) {
            if (readProgress.pirateReadExp) {
                source = "novel_hijack";
                value = "aladdin_zhuanma";
                String gid = readProgress.id;
                extra.put("gid", (TextUtils.isEmpty(gid))
                        ? new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(readProgress.displayName, readProgress.author) : gid);
                extra.put("cid", readProgress.chapterId);
            }else {
                extra.put("cid", mChapterId);
                extra.put("gid", readProgress.id);
            }
            extra.put("cpid", mCpId);
        }
        novel.ui.NovelUtils.sendStatEvent("1024",atom,from,page,source,value,extra);
    }

    /**
     * Event "1022" on page "noad", with sub as the value and no extra map.
     */
    public static void reportNoAdEvent(String atom, String from, String sub) {
        String source = "novel";
        HashMap<String, String> extra = null;
        String page = "noad";

        novel.ui.NovelUtils.sendStatEvent("1022", atom, from, page, source, sub, extra);
    }

    /**
     * The theme value is "0" when the reader's nightMode is 2 and "1" otherwise.
     */
    public static void reportAdClickEvent(AdScene scene, CardElement cardElement, String classify, boolean reportList, List<String> clickUrlList) {
        String bookTheme = "1";
        if (ReaderManager.getInstance(NovelAppHelper.getContext()).nightMode == 2) {
            bookTheme = "0";
        }
        String from = null;
        String value = null;
        String type = "0";
        trackAdEvent(TrackEvent.CLICK, scene, cardElement, classify, bookTheme, from, value, type);

        // When reportList is true the caller's URLs are sent. Otherwise clickUrlList is ignored
        // and the current slot's click_url entries are gathered.
        if (reportList){
            AdReportHelper.reportUrls(clickUrlList);
        }else {
            reportClickUrls();
        }
    }

    @Deprecated
    public static void trackAdEvent(TrackEvent type, AdScene scene, CardElement cardElement, String classify, String from, String to, String value, String subtype) {
    }

    public static void reportDetailImageEvent(TrackEvent type) {
        // The classify argument is the current page ad's id from getCurrentAdId, and null when
        // there is no ad.
        trackAdEvent(type, AdScene.NOVELDETAIL, CardElement.IMAGE, getCurrentAdId(), null, null, null, null);
    }

    /**
     * Shows the reward dialog over the top activity. A "time" reward treats rewardValue as seconds
     * and shows whole minutes, a "chapter" reward shows rewardValue as is, and any other type
     * leaves both texts empty.
     */
    public static final void showRewardAdDialog(boolean fromReader, RewardAdInfo rewardInfo) {
        if (AppHost.getTopActivity() != null) {
            Activity activity = AppHost.getTopActivity();
            boolean isTimeReward = "time".equals(rewardInfo.rewardType);
            String content = "";
            String freeText;
            if (isTimeReward) {
                String dialogContent = "";
                try {
                    // Integer division truncates: "1800" gives "30", "90" gives "1" and "59" gives
                    // "0". A non-numeric value throws, and both texts stay "".
                    String minutes = String.valueOf(Integer.parseInt(rewardInfo.rewardValue) / 60);
                    dialogContent = activity.getString(R.string.novel_ad_reward_dig_content_freetime, minutes);
                    content = activity.getString(R.string.novel_text_free_time, minutes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // freeText takes the short free-time text, and content becomes the dialog body.
                freeText = content;
                content = dialogContent;
            } else if ("chapter".equals(rewardInfo.rewardType)) {
                content = activity.getString(R.string.novel_ad_reward_dig_content_freechapter, rewardInfo.rewardValue);
                freeText = activity.getString(R.string.novel_text_free_chapter, rewardInfo.rewardValue);
            } else {
                freeText = "";
            }
            AdAuthInfo authInfo = RewardConfigManager.INSTANCE.authInfo;
            // With auth type 1, an empty body (an unknown type or a failed parse) opens the auth
            // rule guide instead of the dialog. Otherwise the body is replaced by the merged rule
            // text built around freeText.
            if (authInfo != null && authInfo.authType == 1) {
                if (content == null || content.length() == 0) {
                    // no reward text: show the auth rule guide instead of the dialog
                    if (AppHost.getTopActivity() != null) {
                        Intent intent = new Intent(AppHost.getTopActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
                        intent.putExtra("is_fullscreen", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppHost.getTopActivity().startActivity(intent);
                    }
                    return;
                }
                content = activity.getString(R.string.novel_dialog_rule_content_merge, freeText);
            }
            Context context = NovelAppHelper.getContext();
            // AdDialogHandler receives the reward info and whether the request came from the
            // reader, and handles the dialog's buttons.
            new NovelAlertDialog(activity, context.getString(R.string.novel_ad_reward_dig_title), content,
                    context.getString(R.string.novel_ad_reward_dig_btn), 0, null, 0,
                    context.getString(R.string.novel_ad_reward_watch_video_btn), 0, null, null,
                    new AdDialogHandler(rewardInfo, fromReader))
                    .show();
            return;
        }
        AppHost.getTopActivity();
    }

    public static void logAdEvent(TrackEvent eventType, AdScene scene, CardElement element, String classify, String from, String to, String value, String subtype) {
    }

    public static void reportShowUrls() {
        JSONArray array;
        List<String> showUrlList = null;
        if (getCurrentAdSlot() != null
                && (array = getCurrentAdSlot().monitorUrls) != null) {
            showUrlList = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    String clickUrl = obj.optString("show_url");
                    if (!TextUtils.isEmpty(clickUrl)) {
                        showUrlList.add(clickUrl);
                    }
                }
            }
        }

        if (showUrlList != null && showUrlList.size() > 0) {
            for (String showUrl : showUrlList) {
            }
        }
    }

    /**
     * HashMap is Serializable, so the whole map can travel in the bundle under
     * "DELEGATION_BUNDLE".
     */
    public static Bundle buildBundle(HashMap<String, String> data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELEGATION_BUNDLE", data);
        return bundle;
    }

    /**
     * The extra value of the current page ad's first creative; null when there is no page id, no
     * ad or no creative.
     */
    public static String getCurrentAdId() {
        return getCurrentAdItem() == null ? null
                : getFirstAdCreative(getCurrentAdItem()) == null ? null
                : getFirstAdCreative(getCurrentAdItem()).extraValue;
    }

    /**
     * Where the ad of the chapter being read comes from, or null when no ad is cached for the
     * current book and chapter.
     */
    public static String getAdSource() {
        // The book id becomes a string by concatenation, and the chapter id comes from
        // NovelUtils.getCid.
        String gid = "" + account.NovelUtils.getCurrentBookId();
        AdCacheItem item = NovelAdRepository.INSTANCE.findAd(gid, account.NovelUtils.getCid());
        return item == null ? null : item.adSource;
    }

    /**
     * A null or empty page id gives null before the page cache is asked.
     */
    public static NovelAdData getCurrentAdItem() {
        String pageId = BannerPageManager.getInstance().pageId;
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }
        return BannerPageManager.getInstance().getAd(pageId);
    }

    /**
     * The first material (items[0]) of the current page ad's first creative, or null at any
     * missing link. Each step re-runs getCurrentAdItem and getFirstAdCreative.
     */
    public static AdMaterial getCurrentAdSlot() {
        return getCurrentAdItem() == null ? null
                : getFirstAdCreative(getCurrentAdItem()) == null ? null
                : getFirstAdCreative(getCurrentAdItem()).items == null ? null
                : getFirstAdCreative(getCurrentAdItem()).items.size() == 0 ? null
                : getFirstAdCreative(getCurrentAdItem()).items.get(0);
    }

    /**
     * The large-video entry stored for the current page id, or null when no page id is set.
     */
    public static AdItem getCurrentAdState() {
        String pageId = BannerPageManager.getInstance().pageId;
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }
        return BannerPageManager.getInstance().getLargeVideoAd(pageId);
    }

    /**
     * Works like renderVideoAd, but for the chapter-end view and the AdCacheManager entries. Only
     * the horizontal large video styles are bound, through the view's adRenderer. The text view is
     * refreshed in text mode before the cache lookup, so it refreshes even when no ad is cached.
     */
    public static void renderJiliVideoAd(String adKey, View adContainer) {
        if (null != adContainer) {
            novel.ui.NovelUtils.resumeAdChild((ViewGroup) adContainer.findViewById(R.id.ad_view_container));
        }

        BraveLiaHost tailAdHost = ReaderAdViewFactory.getInstance().currentChapterEndView;
        if (tailAdHost == null) {
            return;
        }

        if(tailAdHost.jiliTextMode && null != adContainer){
            NovelAdInnerJiliTextView jiliTextView = (NovelAdInnerJiliTextView) adContainer.findViewById(R.id.ad_jili_text_view);
            if(null != jiliTextView ){
                jiliTextView.refreshText();
            }
        }


        AdItem adItem = null;
        NovelAdData adResponse = AdCacheManager.getInstance().entries == null ? null
                : AdCacheManager.getInstance().entries.get(adKey);
        if (adResponse == null) {
            return;
        }
        adItem = adResponse.getPrimaryAd();
        if (adItem == null || TextUtils.isEmpty(adItem.style)) {
            return;
        }
        String style = adItem.style;
        if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {//横屏大视频广告
            AdViewManager manager = tailAdHost.adRenderer;
            if (manager == null) {
                return;
            }
            if (!TextUtils.isEmpty(adKey) && adContainer != null) {
                // The item is re-read from the cache and posted as null unless its primary ad has
                // a horizontal style.
                adItem = null;
                NovelAdData adRsp = AdCacheManager.getInstance().entries == null ? null
                        : AdCacheManager.getInstance().entries.get(adKey);
                if (adRsp != null) {
                    AdItem item = adRsp.getPrimaryAd();
                    if (item != null && ("largeVideo".equals(item.style)
                            || "largeVideoDownload".equals(item.style))) {
                        adItem = adRsp.getPrimaryAd();
                    }
                }
                novel.stats.NovelUtils.postToMainThreadSafe(new AdBindRunnable(manager, adItem, adContainer));
            }

        }

    }

    @SuppressLint("PrivateResource")
    public static final void fetchNovelAd() {
        NovelAppHelper.getContext();
        // Without a network only a toast is shown. Otherwise each call starts the free-ad flow
        // with a new FreeAdBuyCallback.
        if (!NovelActivityUtils.isNetworkConnected()) {
            ToastBuilder.makeText(NovelAppHelper.getContext(),R.string.novel_net_error).show(false);
            return;
        }
        FreeAdManager.instance.startFreeAd(new FreeAdBuyCallback());
    }

    /**
     * Sends event "932" with page "encodereader" and fromValue. gid is added only when it is
     * non-empty, and cid whenever progress exists. Pirated books switch the labels and take the
     * chapter id from the progress.
     */
    public static void reportEncodeReaderShow(String fromValue) {
        String page = "encodereader";
        String from = "novel_encode";
        String value = PayStatistics.sSourceTag;
        HashMap<String, String> extra = new HashMap<String, String>();
        ReaderDataRepository readerDataRepository = RepositoryHolder.repository;
        ReadProgress readProgress = readerDataRepository.bookInfo;
        Chapter mChapter = readerDataRepository.currentChapter;
        String mChapterId = mChapter == null || mChapter.range==null ? "" : mChapter.range.cid;
        String mGid = readProgress==null?"":readProgress.id;
        if (readProgress != null) {
            if (readProgress.pirateReadExp) {
                from = "novel_hijack";
                value = "aladdin_zhuanma";
                // An empty id falls back to a key built from the book's display name and author.
                mGid = (TextUtils.isEmpty(mGid))
                        ? new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(readProgress.displayName, readProgress.author) : mGid;
                mChapterId = readProgress.chapterId;
            }
        }
        if (readProgress != null) {
            if (!TextUtils.isEmpty(mGid)) {
                extra.put("gid", mGid);
            }
            extra.put("cid", mChapterId);
        }

        novel.ui.NovelUtils.sendStatEvent("932","",page,fromValue,from,value,extra);
    }

    public static void reportReaderShow(String fromValue) {
        HashMap<String, String> extra = new HashMap<String, String>();
        // The value sent as bookid is the current book id. For a pirated book whose id text is
        // empty, it is the key built from the name and author.
        String bookTheme = String.valueOf(account.NovelUtils.getCurrentBookId());
        String source = PayStatistics.sSourceTag;
        ReaderDataRepository readerDataRepository = RepositoryHolder.repository;
        ReadProgress readProgress = readerDataRepository.bookInfo;
        String from = "novel";
        if (readProgress != null && readProgress.pirateReadExp) {
            source = "aladdin_zhuanma";
            from = "novel_hijack";
            bookTheme = TextUtils.isEmpty(bookTheme)
                    ? new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(readProgress.displayName, readProgress.author) : bookTheme;
        }
        extra.put("bookid", bookTheme);
        novel.ui.NovelUtils.sendStatEvent("932", "", "reader", fromValue, from, source, extra);
    }

    /**
     * Works like reportAdRequestTime, for the encoded reader page. The ext gets gid and cid only
     * when progress exists, and the duration in every case.
     */
    public static void reportEncodeRequestTime(FlowWrapper flowWrapper) {
        if (flowWrapper == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "adrequesttime");
        params.put("page", "encodereader");
        params.put("from", "novel_encode");
        params.put("value", PayStatistics.sSourceTag);
        ReaderDataRepository readerDataRepository = RepositoryHolder.repository;
        ReadProgress readProgress = readerDataRepository.bookInfo;
        Chapter mChapter = readerDataRepository.currentChapter;
        String mChapterId = mChapter == null || mChapter.range==null ? "" : mChapter.range.cid;
        JSONObject ext = new JSONObject();
        try {
            if (readProgress != null) {
                ext.put("gid", readProgress.id);
                ext.put("cid", mChapterId);
            }
            ext.put("duration", System.currentTimeMillis() - flowWrapper.flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extStr = ext.toString();
        params.put("ext", extStr);
        flowWrapper.setParams(params);
        flowWrapper.endFlow();
    }

    /**
     * Asks the reader script for the theme name. "defaultDark" gives black, the listed themes give
     * the value of getReadProgress, and any other name gives white. A null theme or any exception
     * also gives white.
     */
    public static int getReaderThemeColor(Context context) {
        String theme;
        try {
            theme = (String) ReaderManager.getInstance(context).invokeScript("getReaderTheme", new Object[0]);
            if (theme == null) {
                return Color.WHITE;
            }
            // getReadProgress is called before the theme is matched, even when its value is not
            // used.
            int fontColor = ReaderManager.getInstance(context).getReadProgress();
            // Names match ignoring case, so "DefaultDark" also gives black.
            if (theme.equalsIgnoreCase("defaultDark")) {
                return Color.BLACK;
            } else if (theme.equalsIgnoreCase("simple")
                    || theme.equalsIgnoreCase("gray")
                    || theme.equalsIgnoreCase("parchment")
                    || theme.equalsIgnoreCase("darkyellow")
                    || theme.equalsIgnoreCase("eye_friendly")
                    || theme.equalsIgnoreCase("memory")
                    || theme.equalsIgnoreCase("simple")
                    || theme.equalsIgnoreCase("lite_gray")
                    || theme.equalsIgnoreCase("lite_yellow")
                    || theme.equalsIgnoreCase("lite_brown")
                    || theme.equalsIgnoreCase("lite_green")
                    || theme.equalsIgnoreCase("lite_pick")) {
                return fontColor;
            } else {
                return Color.WHITE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.WHITE;
    }

    /**
     * Packs the notification into JSON, then posts an ActivityRunnable with a new ReaderDataHolder
     * to the main thread. Returns true only when the post happens; an empty json, an empty holder
     * keyword, a null activity or a JSONException give false.
     */
    public static boolean showAdNotificationDialog(final Activity activity,final AdNotification adNotification) {
        try {
            JSONObject object = new JSONObject();
            object.put("title",adNotification.title);
            object.put("type","1");
            object.put("content",adNotification.content);
            object.put("linkUrl",adNotification.linkUrl);
            // The icon url goes in as a Uri, and the JSON text holds its string form.
            object.put("iconUrl", Uri.parse(adNotification.iconUrl));

            String json = object.toString();
            if (TextUtils.isEmpty(json)) {
                return false;
            }

            final ReaderDataHolder holder = new ReaderDataHolder();
            object.toString();
            // The keyword is read from the newly built holder; when it is empty, nothing is
            // posted.
            if (TextUtils.isEmpty(holder.keyword)) {
                return false;
            }
            ThemeMode themeMode = ThemeMode.LIGHT;

            if(TextUtils.isEmpty(holder.label)){ //保证在清空状态下也有信息
                holder.label = "none";
            }
            final ActivityHolder dialogHolder = new ActivityHolder(activity);
            // The ActivityHolder is built before the activity is checked for null.
            if (activity != null) {
                novel.stats.NovelUtils.postToMainThreadSafe(new ActivityRunnable(activity, holder,dialogHolder));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
