/*
 * Static entry point through which a host app configures and drives the embedded novel reader. It
 * writes ad settings into the Application's default SharedPreferences or into static fields of ad
 * and reader classes, opens router URLs, builds the recommendation view and closes ads on screen.
 * Most methods call checkInit first, so the SDK is set up before reader classes are touched.
 * Writes to SharedPreferences need an IContextService registered in ServiceRegistry that returns a
 * non-null Application; otherwise they are skipped without notice. The tab built by
 * getRecommendView stays in a static field until release destroys it.
 */
package com.baidu.searchbox.novelcoreinterface;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.discovery.novel.tab.NovelUnionHomeTab;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import app.novel.browser2.NovelAppHelper;
import app.novel.bridge.NovelNavigator;
import app.novel.store.BookDataStore;
import app.reader.menu.ReaderUtility;
import app.settings.ParamStore;
import sdk.core.common.device.id.util.CuidHelper;
import app.stub.Placeholder;
import tabsupport.TabManager;
import app.novel.tasks.ModuleInitializer;
import ad.chaptertail.AdInteractionHelper;
import novelad.BannerAdController;
import ad.chaptertail.ReaderAdManager;
import ad.chaptertail.RewardVideoConfig;
import novel.stats.NovelUtils;
import reader.view.ShiftPageViewController;
import reader.text.view.ReaderTextPageView;
import sdk.service.SdkContextHelper;
import app.runtime.NightModeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import reader.text.model.ChapterPosition;

import host.AppHost;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelCoreAPI {

    /**
     * Tab from the most recent getRecommendView call; release destroys it and sets this back to
     * null.
     */
    public static NovelUnionHomeTab tab;

    static {
        // Runs once, when the class is first initialized, before any static method here executes.
        new ModuleInitializer();
    }

    //在创建Core,获取相关数据时，应保证SdkContext已设置
    public static void checkInit() {
        SdkContextHelper.getInstance().initSdk();
    }

    public static void startRouter(Context context, String url) {
        // If the SDK context is not ready, the URL is dropped without running checkInit or posting
        // the event.
        if (!SdkContextHelper.getInstance().isContextReady()) {
            return;
        }

        checkInit();
        // The Placeholder event goes out after init and before the router opens the URL;
        // getRecommendView posts the same event before building its view.
        runtime.NovelRuntime.postEvent(new Placeholder());
        AppHost.openRouter(context, url);
    }

    //页内广告配置
    public static void setInnerAdInterval(int displayPage, int clickPage) {
        checkInit();
        // With no registered service or no Application, neither value is written.
        IContextService service = ServiceRegistry.getContextService();
        if (service != null) {
            Application context = service.getApplicationContext();
            if (context != null) {
                SharedPreferences spfs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = spfs.edit();
                // apply writes to disk asynchronously, but later reads of these keys in the same
                // process see the new values at once.
                editor.putInt("ad_slide_touch_show", displayPage);
                editor.putInt("ad_slide_touch_click", clickPage);
                editor.apply();
            }
        }
    }

    //页内广告点击开关
    public static void setAdPerformClickSwitch(boolean isCanClick) {
        checkInit();
        IContextService service = ServiceRegistry.getContextService();
        if (service != null) {
            Application context = service.getApplicationContext();
            if (context != null) {
                SharedPreferences spfs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = spfs.edit();
                editor.putBoolean("ad_slide_touch_switch", isCanClick);
                editor.apply();
            }
        }
    }

    //底部banner广告间隔
    public static void setBottomBannerAdInterval(int interval) {
        checkInit();
        ParamStore instance = ParamStore.instance;
        // Only the BannerAdController instance receives the value; this method writes nothing to
        // preferences.
        BannerAdController.getInstance().setAdInterval(interval);
    }

    //前插广告间隔
    public static void setPreChapterAdInterval(int interval, boolean enable) {
        checkInit();
        // Both values go straight into static fields of AdInteractionHelper, with enable stored as
        // pendingAdShow.
        AdInteractionHelper.interval = interval;
        AdInteractionHelper.pendingAdShow = enable;
    }

    //全屏广告间隔
    public static void setInterstitialAdInterval(int interval) {
        checkInit();
        ParamStore instance = ParamStore.instance;
        // The interval reaches ReaderAdManager as its threshold.
        ReaderAdManager.getInstance().setThreshold(interval);
    }

    //获取app真实的Activity
    public static Context getRealTopActivity() {
        checkInit();
        return AppHost.getTopActivity();
    }

    @Deprecated
    public static NovelBookInfo getRecommendBookInfo() {
        checkInit();
        return BookDataStore.getInstance().getLastReadBook();
    }

    public static void setCUID(Context context, String cuid) {
        checkInit();
        // The cuid value itself is not passed on; a non-empty value only triggers
        // CuidHelper.update for the given context.
        if (cuid != null && !TextUtils.isEmpty(cuid)) {
            CuidHelper.getInstance(context).update();
        }
    }

    /**
     * 关闭前插和全屏广告
     */
    public static void closeInterstitialAd() {
        checkInit();
        // With the shift-page controller enabled and present, the ad item in its list is hidden;
        // otherwise the paged reader is advanced by one page.
        if (ShiftPageViewController.isEnabled() && ShiftPageViewController.getShiftViewController() != null) {
            ShiftPageViewController controller = ShiftPageViewController.getShiftViewController();
            ListView listView = controller.listView;
            ViewGroup adView = null;
            // 查找包含广告容器的列表项
            if (listView != null && controller.adapter != null) {
                // Only children currently attached to the ListView are scanned, so an item
                // scrolled off screen is not found.
                int count = listView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = controller.listView.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) child;
                        if (group.getChildAt(0) instanceof ViewGroup) {
                            ViewGroup candidate = (ViewGroup) group.getChildAt(0);
                            // Matches a row whose first child is a ViewGroup whose second child
                            // contains a view tagged "ad_view_container"; the first match ends the
                            // search.
                            if (candidate.getChildAt(1) != null
                                    && candidate.getChildAt(1).findViewWithTag("ad_view_container") != null) {
                                adView = candidate;
                                break;
                            }
                        }
                    }
                }
            }
            if (adView != null) {
                // The row's inner first child is hidden, not the row itself, so the row stays in
                // the list.
                adView.setVisibility(View.GONE);
            }
        } else {
            // The ad manager is notified first; the page turn below runs only if the widget, the
            // page view and the bitmap manager all exist.
            ReaderAdManager.getInstance().dispatchState(3);
            ZLAndroidWidget androidWidget = ReaderUtility.getQuabeVel();
            ReaderTextPageView pageView = ReaderUtility.getBookController();
            if (null != androidWidget && null != pageView && null != androidWidget.getBitmapManager()) {
                // Shift the bitmap window, turn to the next page, then reset and repaint, in that
                // order, so the next page is drawn.
                androidWidget.getBitmapManager().shiftWindow(true);
                pageView.onPageTurn(ChapterPosition.next);
                androidWidget.resetAfterPageTurn();
                androidWidget.postRepaint();
            }
        }
    }

    /**
     * 关闭底部banner广告
     */
    public static void closeBannerAd() {
        checkInit();
        View container = BannerAdController.getInstance().container;
        // A null or non-ViewGroup container leaves everything unchanged.
        if (container instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) container;
            int count = v.getChildCount();
            // Index 0 is skipped; from index 1, children tagged "default_ad" are shown and all
            // others hidden, e.g. children [x, y, default_ad] leave x untouched, hide y and show
            // default_ad.
            for (int i = 1; i < count; i++) {
                View child = v.getChildAt(i);
                Object tag = child.getTag();
                if ("default_ad".equals(tag)) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 页内广告临时间隔
     */
    public static void setTemporaryAdInterval(int displayInterval, int clickInterval) {
        checkInit();
        // Both values go into static ReaderUtility fields and are not persisted, unlike
        // setInnerAdInterval, which writes preferences.
        ReaderUtility.adPageInterval = displayInterval;
        ReaderUtility.adIntervalTime = clickInterval;
    }

    /**
     * 推荐入口接口
     */
    public static View getRecommendView(Context context, ViewGroup viewGroup) {
        checkInit();
        // checkInit has already run even when context is null.
        if (null == context) {
            return null;
        }
        runtime.NovelRuntime.postEvent(new Placeholder());

        // Each call builds a new tab and overwrites the static field, so release only destroys the
        // tab stored last.
        tab = new NovelUnionHomeTab(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = tab.onCreateView(inflater, viewGroup, null);
        // The tab is registered with TabManager only after its view is created.
        TabManager.getInstance().register(tab);

        return view;
    }

    /**
     * 外部夜间模式
     */
    public static boolean isExternalNightMode() {
        checkInit();
        // NovelExternalApi.setExternalMediaNightMode forwards its value to
        // NovelNavigator.setAdVisible.
        return NovelNavigator.isAdVisible();
    }

    public static int getReaderBackgroundColor() {
        checkInit();
        // The color is computed from NovelAppHelper's context, not from IContextService.
        return ReaderUtility.getBackgroundColor(NovelAppHelper.getContext());
    }


    public static boolean isNightMode() {
        checkInit();
        return NightModeUtils.isActive();
    }

    /**
     * 通知阅读器重绘广告
     *
     * @param delay 更新延迟ms
     */
    public static void notifyReaderRedrawAd(long delay) {
        checkInit();
        ReaderAdManager.getInstance().postLoad(delay);
    }


    /***
     * 通过路由打开阅读器
     */
    @Deprecated
    public static void openReader(Context context, NovelBookInfo bookInfo) {
        // A null book returns before anything runs; checkInit is left to startRouter, which runs
        // it once the context is ready.
        if (null == bookInfo) {
            return;
        }

        String gid = String.valueOf(bookInfo.getGid());
        String title = bookInfo.getName();
        String author = bookInfo.getAuthor();
        // The "free" field is always "0" in the payload.
        String readStatus = "0";
        String image = bookInfo.getCoverUrl();

        JSONObject bookJson = new JSONObject();
        try {
            bookJson.put("gid", gid);
            bookJson.put("name", title);
            bookJson.put("author", author);
            bookJson.put("free", readStatus);
            bookJson.put("image", image);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        String aux = bookJson.toString();

        try {
            // For example {"gid":"12"} becomes %7B%22gid%22%3A%2212%22%7D; if encoding throws, the
            // raw JSON is appended as is.
            aux = URLEncoder.encode(aux, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        String routerUrl = "baiduboxapp://novel/openReader?action=openReader&partner=novel&param=" + aux;
        startRouter(context, routerUrl);
        // Set even when startRouter returned early because the SDK context was not ready.
        ReaderUtility.feedItem = "history";
    }


    //激励视频配置（开关，间隔，体验时长，免广告时长）
    public static void setRewardVideoAdConfig(boolean switch_i, int sliderShowInterval,int rewardJiliTime, int adFreeTime) {
        checkInit();
        IContextService service =ServiceRegistry.getContextService();
        if (service != null) {
            Application application = service.getApplicationContext();
            if (application != null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
                SharedPreferences.Editor editor = preferences.edit();
                // Four values are persisted and two are mirrored into RewardVideoConfig;
                // startTimerfForRewardVideoAd later reads rewardEnabled and the experience time
                // back.
                editor.putBoolean("reward_video_switch", switch_i );
                editor.putInt("reward_video_interval", sliderShowInterval);
                editor.putInt("reward_video_expericence_time", rewardJiliTime);
                editor.putInt("reward_video_free_ad_time", adFreeTime);
                editor.apply();
                RewardVideoConfig.getInstance().interval = sliderShowInterval;
                RewardVideoConfig.getInstance().rewardEnabled = switch_i;
            }
        }
    }
    //激励视频延迟加载
    public static void experienceRVAd(int delay){
        // delay is in seconds, plus one: delay 3 gives (3 + 1) * 1000 = 4000 ms.
        long duration=(delay + 1) * 1000;
        RewardVideoConfig config = RewardVideoConfig.getInstance();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs later on the looper of config.handler, not on the caller's stack.
                RewardVideoConfig.getInstance().rewardLoaded = true;
                NovelUtils.unregister(new NovelAdJiliVideoView.ExitEvent());
            }
        };
        Handler handler = config.handler;
        // This method skips checkInit, and with no handler the task is never scheduled, so
        // rewardLoaded stays unchanged.
        if (handler != null) {
            handler.postDelayed(task, duration);
        }
    }
    //激励视频 开启激励视频定时器
    public static void startTimerfForRewardVideoAd() {
        checkInit();
        IContextService iContextService=ServiceRegistry.getContextService();
        if (iContextService!=null) {
            Application novelAppHelper=iContextService.getApplicationContext();
            // Needs rewardEnabled, set in memory by setRewardVideoAdConfig; without it no timer
            // starts.
            if (novelAppHelper!=null&& RewardVideoConfig.getInstance().rewardEnabled) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(novelAppHelper);
                if (preferences != null) {
                    // With no saved value the default 3 applies, so experienceRVAd waits 4000 ms.
                    experienceRVAd(preferences.getInt("reward_video_expericence_time", 3));
                }
            }
        }
    }

    public static void release(){
        // A second call does nothing, because tab is cleared after onDestroy.
        if(tab!=null){
            tab.onDestroy();
            tab=null;
        }
    }
}
