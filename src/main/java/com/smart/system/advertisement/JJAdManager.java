/*
 * Single shared entry point for the ad SDK. init stores the config and application context,
 * registers screen, network and alarm hooks, requests and loads the ad strategy config, updates
 * the new-user protection day counters, and initialises the first cached TT or TTGM partner it
 * finds. Each ad request method checks the init flag, asks for a config refresh, clears the daily
 * exposure cache when the day has changed, and then reads the first cached AdConfigData for the
 * slot id. That entry gates the request by protection days and supplies the policy value that
 * picks which group task or loader to run. Lifecycle calls look up the per-partner managers for
 * each given slot through AdManagerFactory, and every method shares the mIsInit flag, the stored
 * context and the static config cache.
 */
package com.smart.system.advertisement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.TTADPackage.TTAdManager2;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.baidu.BmobAdManager;
import com.smart.system.advertisement.alarm.AlarmScheduler;
import com.smart.system.advertisement.config2.ServerUrls;
import com.smart.system.advertisement.monitor.NetworkChangeManager;
import com.smart.system.advertisement.common.prefs.AdCacheManager;
import com.smart.system.advertisement.common.prefs.AdConfigStore;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.common.receiver.ScreenStatusReceiver;
import com.smart.system.advertisement.support.AppInfoUtils;
import com.smart.system.advertisement.support.ChannelInfoUtils;
import com.smart.system.advertisement.support.DateDiffUtils;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigRequester;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.group.AdResultCallback;
import com.smart.system.advertisement.group.ActivityStateHolder;
import com.smart.system.advertisement.group.DrawAdGroup;
import com.smart.system.advertisement.group.GroupAdLoader;
import com.smart.system.advertisement.group.GroupAdTask;
import com.smart.system.advertisement.group.GroupBannerTask;
import com.smart.system.advertisement.group.GroupFeedAdTask;
import com.smart.system.advertisement.group.GroupInterAdTask;
import com.smart.system.advertisement.group.GroupRewardAdTask;
import com.smart.system.advertisement.group.GroupRewardLoadTask;
import com.smart.system.advertisement.group.GroupSplashAdTask;
import com.smart.system.advertisement.group.PreLoadAdGroup;
import com.smart.system.advertisement.group.PreloadGroupAdTask;
import com.smart.system.advertisement.group.PriorityGroupSplashAdTask;
import com.smart.system.advertisement.group.SequentialAdLoader;
import com.smart.system.advertisement.manager.AdManagerFactory;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * 广告SDK管理逻辑入口
 */
public class JJAdManager {
	private static final String TAG = "JJAdManager";

	// 广告SDK配置
	private AdSdkConfig mAdSdkConfig = new AdSdkConfig();
	public static AppStatAgent sAppStatAgent;

    private CustomSdkController mCustomSdkController;
    /**
     * Also built in the constructor and replaceable through setBaiduSdkPermController, which does
     * not check for null.
     */
    private BaiduSdkPermissionController mBaiduSdkPermController;
	
	/**
	 * 广告SDK是否初始化
	 */
	private boolean mIsInit = false;

    /**
     * 判断不显示广告的返回参数
     */
    private final static String errorMessage = "beyond the protection period,can't get ads";
    /**
     * Used together with errorMessage on every protection-period rejection. The splash paths also
     * reuse it, with their own messages, for the daily cap and probability rejections. It is
     * reported through AdStatistics and handed to splash listeners as a decimal string.
     */
    private final static int errorCode = 88800000;

	/**
	 * 是否进入调试模式，默认为false
	 */
	public boolean mIsDebug = false;

	/**
	 * OAID
	 */
	private String mOaid = "";

	/**
	 * The singleton keeps a Context for the life of the process, which the lint suppression
	 * covers. The volatile modifier is what makes the double-checked locking in getInstance
	 * publish a fully constructed object.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile JJAdManager sInstance;
	/**
	 * Set only in init, to the application context, and null before that. Statistics reporting,
	 * onDestroy's upload and onAppDestroy's unregister all use it.
	 */
	private Context mContext;
	/**
	 * Non-null only while the screen receiver is registered. unregisterReceiver sets it back to
	 * null, so a second unregister skips the system call.
	 */
	private ScreenStatusReceiver mDecStatusReceiver;

	/**
	 * Double-checked locking: the unlocked read avoids taking the class lock once the instance
	 * exists, and the second check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static JJAdManager getInstance() {
		if (null == sInstance) {
			synchronized (JJAdManager.class) {
				if (null == sInstance) {
					sInstance = new JJAdManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Private so that getInstance is the only way to obtain the manager. It fills both controllers
	 * with fresh default instances.
	 */
	private JJAdManager() {
        mCustomSdkController = new CustomSdkController();
        mBaiduSdkPermController = new BaiduSdkPermissionController();
	}

	public BaiduSdkPermissionController getBaiduSdkPermController() {
		return mBaiduSdkPermController;
	}

	public String getWxAppId() {
		return mAdSdkConfig.getWxAppId();
	}

	/**
	 * 壳工程获得SmartLibs appid
	 * @return
	 */
	public String getSmartLibsAppID() {
		return mAdSdkConfig.getSmartLibsAppID();
	}

	/**
	 * 壳工程获得SmartLibs channel
	 * @return
	 */
	public String getSmartLibsChannel() {
		return mAdSdkConfig.getSmartLibsChannel();
	}

	/**
	 * 是否开启主题
	 * @return
	 */
	public int getThemeStadus() {
		return mAdSdkConfig.getThemeStadus();
	}

	/**
	 * 设置自定义的SDK控制类
	 *
	 * @param controller
	 */
	public void setCustomSdkController(CustomSdkController controller) {
        // No null check; passing null leaves getCustomSdkController returning null.
        mCustomSdkController = controller;
	}

	/**
	 * 设置百度SDK隐私权限设置控制类
	 *
	 * @param controller
	 */
	public void setBaiduSdkPermController(BaiduSdkPermissionController controller) {
        mBaiduSdkPermController = controller;
	}

	/**
	 * 获取自定义的SDK控制类
	 *
	 * @return
	 */
	@Nullable
	public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
	}

	/**
	 * 获取OAID
	 */
	public String getOaid() {
		// Empty until setOaid is called; nothing in this class fills it on its own.
		return mOaid;
	}

	/**
	 * 设置OAID
	 */
    @Keep
	public void setOaid(String oaid) {
		mOaid = oaid;
	}

    /**
     * Writes into the config object held at call time. init replaces that object with the one
     * passed to it, so a value set here before init is kept only if the new config carries it too.
     */
    @Deprecated
    @Keep
    public void setWxAppId(String wxAppId) {
        mAdSdkConfig.setWxAppId(wxAppId);
    }

	/**
	 * 初始化，在Application中调用:初始化AdSDK
	 * @param context
	 * @param isShowWhenLocked 屏幕锁住后是否显示
	 */
	@Deprecated
	public void init(Context context, boolean isShowWhenLocked) {
		// Forwards with multi-process support off.
		init(context, isShowWhenLocked, false);
	}

	/**
	 * 初始化
	 * @param context
	 * @param isShowWhenLocked 屏幕锁住后是否显示
	 * @param isMultipleProcess 是否支持多进程
	 */
	@Deprecated
	public void init(Context context, boolean isShowWhenLocked, boolean isMultipleProcess) {
        // Forwards with an empty extra parameter and a server config request turned on.
        init(context, isShowWhenLocked, isMultipleProcess, "", true);
	}

	/**
	 * @param context
	 * @param isShowWhenLocked
	 * @param isMultipleProcess
	 */
	@Deprecated
	public void init(Context context, boolean isShowWhenLocked, boolean isMultipleProcess, String extraParam) {
        init(context, isShowWhenLocked, isMultipleProcess, extraParam, true);
	}

    /**
     * 初始化
     *
     * @param context
     * @param isShowWhenLocked
     * @param isMultipleProcess
     * @param needInitConfig 是否需要请求服务端配置
     */
    @Deprecated
    public void init(Context context, boolean isShowWhenLocked, boolean isMultipleProcess, String extraParam, boolean needInitConfig) {
        // Builds an AdSdkConfig from the three flags only; extraParam is not passed into it.
        init(context, new AdSdkConfig.Builder()
                .setNeedReqServerConfig(needInitConfig)
                .setShowWhenLocked(isShowWhenLocked)
                .setSupportMultiProcess(isMultipleProcess)
                .build());
    }

	/**
	 * 初始化
	 *
	 * @param context
	 * @param adSdkConfig 广告SDK配置
	 */
	public void init(Context context, AdSdkConfig adSdkConfig) {
		// The log directory is set and the call is logged before the guard, so this also happens
		// on repeat calls that do nothing else.
		AdLogger.setLogDirectory("Smart_Advertisement_Sdk");
		AdLogger.logDebug(TAG, "init: " + adSdkConfig);
		// A second call returns here, so its config, context and flags are ignored. Only deinit
		// clears the flag and lets init run again.
		if (mIsInit) {
			return;
		}
		// The flag is raised before any setup work. If a later step throws, the manager still
		// counts as initialised and further init calls return early.
		mIsInit = true;
		mAdSdkConfig = adSdkConfig;
		// Stores the application context, whose lifetime matches that of this singleton, rather
		// than whatever context the caller passed.
		mContext = context.getApplicationContext();

		// Only null is replaced with the value from the app's channel info; an empty string set by
		// the caller is kept as it is.
		if(adSdkConfig.getSmartLibsAppID() == null){
            adSdkConfig.setSmartLibsAppID(ChannelInfoUtils.getAppId(context));
        }

		if(adSdkConfig.getSmartLibsChannel() == null){
            adSdkConfig.setSmartLibsChannel(ChannelInfoUtils.getChannel(context));
        }

		// Writes the production and test hosts from string resources into static fields that
		// ServerUrls shares with the rest of the SDK.
		ServerUrls.navUrl = context.getString(R.string.smart_ads_host_domain);
		ServerUrls.testNavUrl = context.getString(R.string.smart_ads_host_domain_test);

		// Receiver registration errors are caught and logged inside registerReceiver, so a failure
		// there does not stop the rest of init.
		registerReceiver(context);

		// Order matters in this sequence. The listener is registered, then the need-request flag
		// is set, and only then is requestConfig called, so that the caller's server-config choice
		// already applies to this first request. The stored strategy is loaded afterwards.
		AdConfigRequester.getInstance().registerListener();

		//设置是否需要请求服务端配置
		AdConfigRequester.getInstance().setNeedRequest(adSdkConfig.isNeedReqServerConfig());

		//尝试拉取配置
		AdConfigRequester.getInstance().requestConfig(context.getApplicationContext());

		//读取缓存的广告策略数据
		AdConfigStore.getInstance(context.getApplicationContext()).load();

		// Runs after the app id fallback above, so statistics get the resolved app id rather than
		// a null one.
		UploadStatisticsManager.getInstance(context).init(adSdkConfig.getSmartLibsAppID());

		// Counters are updated at init, before any request path reads them in
		// isBeyondProtectionDays.
		updateNewUserProtectData(context);

		//找到第一个穿山甲（TT/TTGM）配置并用它初始化穿山甲SDK
		if (TTAdManager2.isSdkAvailable()) {
			AdLogger.logDebug(TAG,"jjadMaager...init..");
			Collection<List<AdConfigData>> values = AdDataParser.getAdCache().values();
			// The inner break only leaves the inner loop, so this flag carries the match out and
			// stops the outer loop after a single TT init.
			boolean needbreak = false;//是否要跳出整个循环
			for (List<AdConfigData> partnerAds : values) {
				AdLogger.logDebug(TAG,"jjadMaager...init..111");
				for (AdConfigData adData : partnerAds) {
					AdLogger.logDebug(TAG,"jjadMaager...init.." + adData);
					// Calls equals on partnerName, so every cached entry visited before a match
					// must have a non-null partnerName.
					if (adData.partnerName.equals("TT") || adData.partnerName.equals("TTGM")) {
						AdLogger.logDebug(TAG,"jjadMaager...init..11111" + adData);
						TTAdManagerHolder.init(context.getApplicationContext(), adData.partnerAppId, AppInfoUtils.getAppName(context));
						needbreak = true;//创建完成之后需要跳出
						break;
					}
				}
				if (needbreak) {
					break;
				}
			}
		}
	}

	/**
	 * 按需初始化 bmob sdk
	 *
	 * @param bmobAppId BMOB 应用 ID
	 * @param bmobAppKey BMOB KEY
	 */
    @Keep
    public void initBMobIfNeed(Context context, String bmobAppId, String bmobAppKey) {
        // Passes the id and key straight to BmobAdManager; nothing here checks mIsInit or
        // remembers an earlier call.
        BmobAdManager.getInstance().initBmobSdk(context, bmobAppId, bmobAppKey);
    }

    /**
     * 初始化穿山甲SDK
     *
     * @param context
     * @param videoAppId 穿山甲的 App ID
     * @param appName 应用名称
     */
    @Keep
    public void initTTAdSdk(Context context, String videoAppId, String appName, TTAdManagerHolder.TTInitSDkListener listener) {
        // Delegates to TTAdManagerHolder and reports the outcome through the given listener.
        // Unlike init, it does not depend on the cached config.
        TTAdManagerHolder.getInstance().initTTAdSdk(context, videoAppId, appName, listener);
    }

    /**
     * 初始化广告配置
     **/
    public void initConfigData(Context ctx, String config) {
        // The passed config is parsed only when no config JSON is stored yet, so a stored config
        // always wins over the argument. Parse errors are logged and swallowed, which leaves the
        // cache as it was.
        String jsonString = AdConfigStore.getInstance(ctx.getApplicationContext()).getConfigJson();
        if (TextUtils.isEmpty(jsonString)) {
            try {
                AdDataParser.parseConfig(config);
            } catch (Exception e) {
                AdLogger.logDebug(TAG, "initConfigData --exception=" + e.getMessage());
            }
        }
    }

    /**
     * Callback type for preLoadDrawAd and getDrawAdView, where it is handed unchanged to
     * DrawAdGroup.
     */
    public interface DrawAdEventListener extends AdResultCallback {
        void onADExposure();

        void onAdClick();

        void preLoadedAd(boolean isSuccess, AdConfigData adConfigData, String appId, String adId);

        void onError(AdConfigData adConfigData, String error, String errorCode);

        void onAdLoaded(AdBaseView adBaseView);
    }

    /**
     * getFeedAdView takes this listener. A protection-period rejection calls loadAdSuccess with an
     * empty list rather than reporting an error, so callers must treat an empty list as no ad.
     */
    public interface ADUnifiedListener extends AdResultCallback {
        void removeView(AdBaseView baseView);

        void loadAdSuccess(List<AdBaseView> list);
    }

    public interface ADNativeLoadListener extends ADDrawLoadListener {
        void loadAdSuccess(List<AdBaseView> list, List<AdBaseData> list2, AdConfigData adConfigData, String appId, String adId);
    }

    public interface ADNativeUnifiedListener extends ADUnifiedListener {
        void loadAdSuccess(List<AdBaseData> list, List<AdBaseView> list2);
    }

    public interface ADDrawLoadListener extends AdResultCallback {
        void removeView(AdBaseView baseView);

        void loadAdSuccess(List<AdBaseView> list, AdConfigData adConfigData, String appId, String adId);

        void preLoadedAd(boolean isSuccess, AdConfigData adConfigData, String appId, String adId);
    }

    /**
     * Kept by annotation because the host app implements it. The three overloads cover a bare
     * event, an event with a single label, and an event with a label map.
     */
    @Keep
    public interface AppStatAgent {
        void onEvent(Context context, String event);

        void onEvent(Context context, String event, String label);

        void onEvent(Context context, String event, Map<String, String> label);
    }

    public interface AdLoadEventListener {

        void onLoaded(AdConfigData adConfig);

        void onError(int errorCode, String msg, AdConfigData adConfig);

        void onDownloadStarted(String packageName);

        void onDownloadFinished(String packageName, String filePath);

        void onInstalled(String packageName, String filePath);

        void onClicked();

        void onClosed();

        void onShowed();

        void onVideoComplete();

        void onRewarded();
    }

    /**
     * Shared by loadRewardAd and showRewardAd, which pass it unchanged to the reward task they
     * choose.
     */
    public interface LoadRewardListener {

        void onLoaded();

        void onError(String errorMsg);

        void onDownloadStarted(String packageName);

        void onDownloadFinished(String packageName, String filePath);

        void onInstalled(String packageName, String filePath);

        void onClicked();

        void onClosed();

        void onShowed();

        void onVideoComplete();

        void onRewarded();

    }

    /**
     * The preload paths call preLoadedAd(false) for a protection-period rejection and for policy
     * values that have no preload route here. Otherwise the result comes from the task.
     */
    public interface PreLoadAdEventListener extends AdResultCallback {

        void preLoadedAd(boolean isSuccess);

    }

    /**
     * Besides the ad callbacks, getSplashCloseIntent supplies the screen that jump opens whenever
     * the splash is skipped; a null intent means nothing is started.
     */
    public interface LoadSplashListener {

        void onADDismissed();

        void onAdLoaded();

        void onAdClick();

        void onAdClose();

        void onAdSkip();

        void onADExposure();

        void onTimeout();

        void onGlobalTimeout();

        void onTTAdClick();

        void onError(String errorCode, String errorMsg);

        Intent getSplashCloseIntent();
    }

    public interface ADBannerListener extends AdResultCallback {
        void onAdClose();

        void onAdClick();

        void onADExposure();

        void onADDismissed();

        void onError(AdConfigData adConfig, String error, String errorCode);
        void onAdLoaded(AdBaseView adBaseView);
        void preLoadedAd(boolean isSuccess, AdConfigData adConfigData, String appId, String adId);
    }

    /**
     * Interstitial and banner requests use this type. Rejections call onError() with no detail,
     * and the reason goes only to AdStatistics.
     */
    @Keep
    public interface AdEventListener extends AdResultCallback {

        void onAdLoaded(AdBaseView adBaseView);

        void onAdClose();

        void onAdClick();

        void onError();

        void onADExposure();

        void onADDismissed();
    }

    /**
     * 获取信息流广告
     */
    public void getFeedAdView(final Context context, final String posId, final String dsConfigId, int size, ADUnifiedListener listener) {
        // Same as the full overload, with the black skin turned off.
        getFeedAdView(context, posId, dsConfigId, size, false, listener);
    }

    /**
     * 获取信息流广告
     */
    public void getFeedAdView(final Context context, final String posId, final String dsConfigId, int count, boolean isBlackSkin, ADUnifiedListener adUnifiedListener) {
        // A zero-by-zero position is passed when the caller gives no size.
        AdPosition position = new AdPosition.Builder()
                .setWidth(0)
                .setHeight(0)
                .build();
        getFeedAdView(context, posId, dsConfigId, count, isBlackSkin, adUnifiedListener, position);
    }

    public void getFeedAdView(final Context context, final String posId, final String dsConfigId, int count, boolean isBlackSkin, ADUnifiedListener adUnifiedListener, AdPosition adPosition) {
        // Before init the request is only logged: the listener is never called, so a caller
        // waiting on it gets no answer.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, String.format("getFeedAdView id = %s，blackTheme = %b", dsConfigId, isBlackSkin));

        //尝试拉取配置
        AdConfigRequester.getInstance().requestConfig(context);
        //判断广告的每日曝光频次:每天切换的时候清空数据
        clearAdMixPreferenceIfAdExplosureDiff(context);

        // This value is kept when the slot has no cached config, so an unknown slot skips the
        // protection gate and takes the final else branch.
        int partnerType = 4;

        // Only the first entry of the slot's list is read, both for the protection gate and for
        // the policy value; later entries are left to the chosen task.
        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            AdConfigData adConfigData = adConfigList.get(0);
            // isBeyond is true only when both day counters exceed this config's thresholds; any
            // other result blocks the ad.
            boolean isBeyond = isBeyondProtectionDays(context, adConfigData);
            if (!isBeyond) {
                if (adUnifiedListener != null) {
                    adUnifiedListener.loadAdSuccess(new ArrayList<AdBaseView>());
                }

                //上报未获取广告的结果
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), false);
                // The rejection is reported with a final argument of false, marking a normal load;
                // the preload paths pass true.
                return;
            }
            partnerType = adConfigList.get(0).getAdPloy();
        }

        // The policy value picks the loader: 2 runs GroupAdTask, 3 runs GroupFeedAdTask, and any
        // other value, including the default 4, runs GroupAdLoader.
        if (partnerType == 2) {
            GroupAdTask adTask = new GroupAdTask(context, posId, dsConfigId, count, isBlackSkin, adUnifiedListener, adPosition);
            // run() is called directly, so each task starts on the caller's thread, and any switch
            // to another thread happens inside the task.
            adTask.run();
        } else if (partnerType == 3) {
            GroupFeedAdTask feedTask = new GroupFeedAdTask(context, posId, dsConfigId, count, isBlackSkin, adUnifiedListener, adPosition);
            feedTask.run();
        } else {
            GroupAdLoader adLoader = new GroupAdLoader(context, posId, dsConfigId, count, isBlackSkin, adUnifiedListener, adPosition);
            adLoader.run();
        }
    }

    //预加载广告api
    public void preLoadFeedAd(final Context context, final String posId, final String dsConfigId, final int count, PreLoadAdEventListener preLoadeAdEventListener, AdPosition adPosition) {
        // Follows the same checks as getFeedAdView, but reports through preLoadedAd and builds its
        // tasks with a trailing true for preload mode and black skin turned off.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "preLoadFeedAd id =" + dsConfigId);

        AdConfigRequester.getInstance().requestConfig(context);
        //判断广告的每日曝光频次:每天切换的时候清空数据
        clearAdMixPreferenceIfAdExplosureDiff(context);

        int partnerType = 4;

        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            AdConfigData adConfigData = adConfigList.get(0);
            boolean isBeyond = isBeyondProtectionDays(context, adConfigData);
            if (!isBeyond) {
                if (preLoadeAdEventListener != null) {
                    preLoadeAdEventListener.preLoadedAd(false);
                }
                //上报未获取广告的结果
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), true);
                return;
            }
            partnerType = adConfigList.get(0).getAdPloy();
        }
        // Policy 3 has no preload route, so the listener gets preLoadedAd(false) at once and
        // nothing is loaded.
        if (partnerType == 2) {
            GroupAdTask adTask = new GroupAdTask(context, posId, dsConfigId, count, false, preLoadeAdEventListener, adPosition, true);
            adTask.run();
        } else if (partnerType == 3) {
            if (preLoadeAdEventListener != null) {
                preLoadeAdEventListener.preLoadedAd(false);
            }
        } else {
            GroupAdLoader loader = new GroupAdLoader(context, posId, dsConfigId, count, false, preLoadeAdEventListener, adPosition, true);
            loader.run();
        }
    }

    /**
     * Unlike the feed paths, there is no protection-period check here, and every policy value goes
     * to DrawAdGroup.
     */
    public void preLoadDrawAd(Context context, final String posId, final String dsConfigId, final int count, DrawAdEventListener preLoadeAdEventListener, AdPosition adPosition) {
        if(!mIsInit){
            AdLogger.logDebug(TAG,"Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG,"preLoadFeedAd id =" + dsConfigId);

        AdConfigRequester.getInstance().requestConfig(context);
        //判断广告的每日曝光频次:每天切换的时候清空数据
        clearAdMixPreferenceIfAdExplosureDiff(context);

        int partnerType = 4;

        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            partnerType = adConfigList.get(0).getAdPloy();
        }
        // The trailing true marks a preload; getDrawAdView builds the same group with false.
        DrawAdGroup drawAdGroup = new DrawAdGroup(context, posId, dsConfigId, count, preLoadeAdEventListener, adPosition, true);
        drawAdGroup.run();

    }

    /**
     * Same flow as preLoadDrawAd, also without a protection gate, and it runs DrawAdGroup in
     * normal load mode.
     */
    public void getDrawAdView(Context context, final String posId, final String dsConfigId, final int count, DrawAdEventListener drawAdEventListener, AdPosition adPosition) {
        if(!mIsInit){
            AdLogger.logDebug(TAG,"Please initialize Smart AD SDK first.");
            return;
        }
        AdConfigRequester.getInstance().requestConfig(context);
        //判断广告的每日曝光频次:每天切换的时候清空数据
        clearAdMixPreferenceIfAdExplosureDiff(context);
        int partnerType = 4;
        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            partnerType = adConfigList.get(0).getAdPloy();
        }
        DrawAdGroup drawAdGroup = new DrawAdGroup(context, posId, dsConfigId, count, drawAdEventListener, adPosition, false);
        drawAdGroup.run();
    }

    /**
     * 获取插屏广告
     *
     * @param context
     * @param dsConfigId
     * @param listener
     */
    public void getInterstitialAd(Context context, String posId, String dsConfigId, AdEventListener listener) {
        // Forwards with a zero-size position.
        AdPosition position = new AdPosition.Builder().setWidth(0).setHeight(0).build();
        getInterstitialAd(context, posId, dsConfigId, listener, position);
    }

    /**
     * The gate calls onError() on the listener and reports the rejection with errorCode and
     * errorMessage.
     */
    public void getInterstitialAd(Context context, String posId, String dsConfigId, AdEventListener listener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "getInterstitialAd id = " + dsConfigId);
        // 尝试拉取配置
        AdConfigRequester.getInstance().requestConfig(context);
        // 判断广告的每日曝光频次:每天切换的时候清空数据
        clearAdMixPreferenceIfAdExplosureDiff(context);

        int partnerType = 4;
        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            AdConfigData adConfigData = adConfigList.get(0);
            boolean isBeyond = isBeyondProtectionDays(context, adConfigData);
            if (!isBeyond) {
                if (listener != null) {
                    listener.onError();
                }
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), false);
                return;
            }
            partnerType = adConfigList.get(0).getAdPloy();
        }
        // Policy 3 goes to GroupInterAdTask; every other value, including the default 4, goes to
        // PreloadGroupAdTask without preload mode.
        if (partnerType == 3) {
            GroupInterAdTask interAdTask = new GroupInterAdTask(context, posId, dsConfigId, listener, adPosition);
            interAdTask.run();
        } else {
            PreloadGroupAdTask preLoadGroupAdTask = new PreloadGroupAdTask(context, posId, dsConfigId, listener, adPosition);
            preLoadGroupAdTask.run();
        }
    }

    /** 获取激励视频广告 */
    public void loadRewardAd(Context context, String posId, String dsConfigId, final LoadRewardListener listener) {
        // Reward loads skip the protection-period gate entirely and only read the policy value
        // from the first cached entry.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "showRewardAd -> id = " + dsConfigId);
        AdConfigRequester.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);

        int partnerType = 4;
        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            partnerType = adConfigList.get(0).getAdPloy();
        }

        // Policy 4, which also covers a slot with no cached config, uses GroupRewardLoadTask, and
        // any other value uses GroupRewardAdTask. The trailing false loads without playing;
        // showRewardAd passes true.
        if(partnerType == 4){
            GroupRewardLoadTask rewardLoadTask = new GroupRewardLoadTask(context, posId, dsConfigId, listener, false);
            rewardLoadTask.run();
        }else{
            GroupRewardAdTask rewardTask = new GroupRewardAdTask(context, posId, dsConfigId, listener, false);
            rewardTask.run();
        }

    }

    /** 获取激励视频广告并播放广告 */
    public void showRewardAd(final Context context, String posId, String dsConfigId, final LoadRewardListener listener) {
        // Identical to loadRewardAd except that both tasks are built with true, asking them to
        // play the ad as well.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "showRewardAd -> id = " + dsConfigId);
        AdConfigRequester.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);

        int partnerType = 4;
        List<AdConfigData> adConfigList = AdDataParser.getAdCache().get(dsConfigId);
        if (adConfigList != null && adConfigList.size() > 0) {
            partnerType = adConfigList.get(0).getAdPloy();
        }

        if(partnerType == 4){
            GroupRewardLoadTask rewardLoadTask = new GroupRewardLoadTask(context, posId, dsConfigId, listener, true);
            rewardLoadTask.run();
        }else{
            GroupRewardAdTask rewardTask = new GroupRewardAdTask(context, posId, dsConfigId, listener, true);
            rewardTask.run();
        }

    }

    /**
     * 获取Banner广告
     *
     * @param context
     * @param posId
     * @param dsConfigId
     * @param listener
     */
    public void getBannerAdView(Context context, String posId, String dsConfigId,
                                AdEventListener listener) {
        // Forwards with a zero-size position.
        AdPosition position = new AdPosition.Builder().setWidth(0).setHeight(0).build();
        getBannerAdView(context, posId, dsConfigId, listener, position);
    }

    /**
     * 加载单个广告模块
     * @param context
     * @param posId
     * @param dsConfigId
     * @param adEventListener
     */
    public void getBannerAdView(Context context, String posId, String dsConfigId, AdEventListener adEventListener, AdPosition adPosition) {
        // The gate calls onError() on rejection. Otherwise policy 2 runs SequentialAdLoader, 3
        // runs GroupBannerTask, and anything else runs PreLoadAdGroup.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "getBannerAdView id = " + dsConfigId);
        int partnerType = 4;
        AdConfigRequester.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> list = AdDataParser.getAdCache().get(dsConfigId);

        if (list != null && list.size() > 0) {
            AdConfigData adConfigData = list.get(0);
            boolean isBeyond = isBeyondProtectionDays(context, adConfigData);
            if (!isBeyond) {
                if (adEventListener != null) {
                    adEventListener.onError();
                }
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), false);
                return;
            }
            partnerType = list.get(0).getAdPloy();
        }
        if (partnerType == 2) {
            SequentialAdLoader sequentialAdLoader = new SequentialAdLoader(context, posId, dsConfigId, adEventListener, adPosition);
            sequentialAdLoader.run();
        } else if (partnerType == 3) {
            GroupBannerTask bannerTask = new GroupBannerTask(context, posId, dsConfigId, adEventListener, adPosition);
            bannerTask.run();
        } else {
            PreLoadAdGroup loader = new PreLoadAdGroup(context, posId, dsConfigId, adEventListener, adPosition);
            loader.run();
        }
    }

    /**
     * Same gate and routing as getBannerAdView, with the loaders in preload mode. Policy 3 has no
     * preload route and answers preLoadedAd(false).
     */
    public void preLoadBannerAdView(Context context, String posId, String dsConfigId, PreLoadAdEventListener preLoadeAdEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "getBannerAdView id = " + dsConfigId);
        int partnerType = 4;
        AdConfigRequester.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> list = AdDataParser.getAdCache().get(dsConfigId);

        if (list != null && list.size() > 0) {
            AdConfigData adConfigData = list.get(0);
            boolean isBeyond = isBeyondProtectionDays(context, adConfigData);
            if (!isBeyond) {
                if (preLoadeAdEventListener != null) {
                    preLoadeAdEventListener.preLoadedAd(false);
                }
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), true);
                return;
            }
            partnerType = list.get(0).getAdPloy();
        }
        if (partnerType == 2) {
            SequentialAdLoader sequentialAdLoader = new SequentialAdLoader(context, posId, dsConfigId, preLoadeAdEventListener, adPosition, true);
            sequentialAdLoader.run();
        } else if (partnerType == 3) {
            if (preLoadeAdEventListener != null) {
                preLoadeAdEventListener.preLoadedAd(false);
            }
        } else {
            PreLoadAdGroup loader = new PreLoadAdGroup(context, posId, dsConfigId, preLoadeAdEventListener, adPosition, true);
            loader.run();
        }
    }

    /**
     * Only values other than 2 and 3, including the default 4, reach a loader. Those two values
     * answer preLoadedAd(false) without loading anything.
     */
    public void preLoadInterstitalAdView(Context context, String posId, String dsConfigId, PreLoadAdEventListener preLoadeAdEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "getBannerAdView id = " + dsConfigId);
        int partnerType = 4;
        AdConfigRequester.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> list = AdDataParser.getAdCache().get(dsConfigId);

        if (list != null && list.size() > 0) {
            AdConfigData adConfigData = list.get(0);
            boolean isBeyond = isBeyondProtectionDays(context, adConfigData);
            if (!isBeyond) {
                if (preLoadeAdEventListener != null) {
                    preLoadeAdEventListener.preLoadedAd(false);
                }
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), true);
                return;
            }
            partnerType = list.get(0).getAdPloy();
        }
        if (partnerType == 2) {
            if (preLoadeAdEventListener != null) {
                preLoadeAdEventListener.preLoadedAd(false);
            }
        } else if (partnerType == 3) {
            if (preLoadeAdEventListener != null) {
                preLoadeAdEventListener.preLoadedAd(false);
            }
        } else {
            PreloadGroupAdTask adTask = new PreloadGroupAdTask(context, posId, dsConfigId, preLoadeAdEventListener, adPosition, true);
            adTask.run();
        }
    }

    /**
     * 判断超过保护期的期限 广告
     * @param adConfigData
     * @return 是否已超过保护期
     */
    private boolean isBeyondProtectionDays(Context context, AdConfigData adConfigData) {
        // Both counters are read from AdPrefsManager as updated by updateNewUserProtectData. The
        // ad is allowed only when each counter is strictly greater than its threshold in the
        // config. Example: thresholds of 3 total and 2 consecutive days with counters 4 and 2 give
        // false, because 2 is not greater than 2, so the caller blocks the ad. With counters 4 and
        // 3 the result is true.
        int effectiveDays = AdPrefsManager.getInstance(context.getApplicationContext()).getEffectiveDays();
        int continueEffectDays = AdPrefsManager.getInstance(context.getApplicationContext()).getContinueEffectDays();
        AdLogger.logDebug(TAG, "isBeyondProtectionDays"+ "effectiveDays=" + effectiveDays + "continueEffectDays=" + continueEffectDays
                + "adC=" + adConfigData.getContinueEffectiveDays() + "adE=" + adConfigData.getEffectiveDays());
        return continueEffectDays > adConfigData.getContinueEffectiveDays() && effectiveDays > adConfigData.getEffectiveDays();
    }

    /**
     * 启动开屏广告
     *
     * @param activity
     * @param container
     */
    public void showSplashAd(final Activity activity, final String posId, final ViewGroup container, final String dsConfigId,
                             final LoadSplashListener listener) {
        // Forwards with isDependTime set to true, so a skipped splash also finishes the activity.
        showSplashAd(activity, posId, container, dsConfigId, listener, true);
    }

    /**
     * 启动开屏广告
     *
     * @param activity
     * @param container
     * @param posId
     * @param adEventListener
     * @param isDependTime
     */
    public void showSplashAd(final Activity activity, final String posId, final ViewGroup container, final String dsConfigId,
                             final LoadSplashListener adEventListener, final boolean isDependTime) {
        // Forwards with a zero-size position.
        AdPosition position = new AdPosition.Builder().setHeight(0).setWidth(0).build();
        showSplashAd(activity, posId, container, dsConfigId, adEventListener, isDependTime, position);
    }

    public void showSplashAd(final Activity activity, final String posId, final ViewGroup container, final String dsConfigId,
                             final LoadSplashListener adEventListener, final boolean isDependTime, AdPosition adPosition) {
        // Even before init, jump still runs, so the caller moves on to its close intent rather
        // than waiting on a splash that will never load.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            jump(activity, adEventListener, isDependTime);
            return;
        }

        AdLogger.logDebug(TAG, "showSplashAd -> id = " + dsConfigId);
        // 尝试拉取配置
        AdConfigRequester.getInstance().requestConfig(activity);
        // 判断广告的每日曝光频次:每天切换的时候清空数据
        clearAdMixPreferenceIfAdExplosureDiff(activity);

        // With no cached config for the slot, none of the gates below run, and the default value 4
        // sends the request to PriorityGroupSplashAdTask.
        int partnerType = 4;
        List<AdConfigData> list = AdDataParser.getAdCache().get(dsConfigId);
        if (list != null && list.size() > 0) {
            AdConfigData adConfigData = list.get(0);
            // Every rejection below follows the same order: tell the listener, report the result,
            // then jump.
            boolean isBeyond = isBeyondProtectionDays(activity, adConfigData);
            if (!isBeyond) {
                if (adEventListener != null) {
                    adEventListener.onError(String.valueOf(errorCode), errorMessage);
                }
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, errorMessage, System.currentTimeMillis(), false);
                jump(activity, adEventListener, isDependTime);
                return;
            }
            // 跨天时清空开屏广告当天的展示数量
            AdLogger.logDebug(TAG, "splashAd splashSHowedCount=" + AdPrefsManager.getInstance(activity).getSplashShowedCount(adConfigData.adId) +  "serviceRate=" + adConfigData.getSplashShowedRate());
            // The daily reset must happen before the count check, or yesterday's count would still
            // block today's first splash.
            clearSplashAdExplosureCountIfAdExplosureDiff(activity, adConfigData);

            // A maximum of -1 turns the daily cap off.
            if (adConfigData.getSplashShowedMaxCount() != -1) {


                // The count for this adId is compared with >=. For example, a maximum of 3 with 3
                // splashes already counted blocks this one. This method only reads the count and
                // never raises it.
                if (AdPrefsManager.getInstance(activity).getSplashShowedCount(adConfigData.adId) >= adConfigData.getSplashShowedMaxCount()) {
                    if (adEventListener != null) {
                        adEventListener.onError(String.valueOf(errorCode), "splash showed over count");
                    }
                    AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, "splash showed over count", System.currentTimeMillis(), false);
                    jump(activity, adEventListener, isDependTime);
                    return;
                }
            }
            // nextInt(100) returns 0 to 99, so showedRate runs from 1 to 100. With a configured
            // rate of 30, draws 1 through 30 pass, which gives a 30% chance. A rate of 0 or less
            // never shows, and a rate of 100 or more always shows.
            int showedRate = new Random().nextInt(100) + 1;
            AdLogger.logDebug(TAG, "splashAd showedRate=" + showedRate +  "serviceRate=" +  adConfigData.getSplashShowedRate());
            if (adConfigData.getSplashShowedRate() <= 0 || showedRate > adConfigData.getSplashShowedRate()) {
                if (adEventListener != null) {
                    adEventListener.onError(String.valueOf(errorCode), "splash beyond probability range");
                }
                AdStatistics.reportGroupAdResponseWithCode(mContext, dsConfigId, adConfigData, posId, false, errorCode, "splash beyond probability range", System.currentTimeMillis(), false);
                jump(activity, adEventListener, isDependTime);
                return;
            }
            partnerType = list.get(0).getAdPloy();
        }

        // Policy 4 uses PriorityGroupSplashAdTask and any other value uses GroupSplashAdTask; both
        // take isDependTime and the position as given.
        if(partnerType == 4){
            PriorityGroupSplashAdTask splashTask = new PriorityGroupSplashAdTask(activity, posId, container, dsConfigId, adEventListener, isDependTime, adPosition);
            splashTask.run();
        }else{
            GroupSplashAdTask splashAdTask = new GroupSplashAdTask(activity, posId, container, dsConfigId, adEventListener, isDependTime, adPosition);
            splashAdTask.run();
        }


    }

    /**
     * 展示开屏的眼球
     */
    public void showSplashEyeView(Activity activity, final String dsConfigId) {
        // Unlike the load paths, this neither clears the daily exposure cache nor checks
        // protection days.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        AdLogger.logDebug(TAG, "showSplashEyeView -> id = " + dsConfigId);
        AdConfigRequester.getInstance().requestConfig(activity);

        List<AdConfigData> list = AdDataParser.getAdCache().get(dsConfigId);
        if (list != null) {
            for (AdConfigData adc : list) {
                BaseAdManager manager = AdManagerFactory.getInstance().getManager(activity, adc);
                // The first config without a manager ends the whole method, so any later configs
                // in the list are left unprepared.
                if (manager == null) {
                    return;
                }
                manager.prepareActivity(activity,adc);
            }
        }
    }

    /**
     * 启动开屏关闭后的页面
     *
     * @param isDependTime 为 true 时跳转后结束当前 activity
     */
    private void jump(Activity activity, LoadSplashListener adEventListener, boolean isDependTime) {
        // The close intent is started first. The splash activity is finished only when
        // isDependTime is true and it is not already finishing, so with false the caller keeps it
        // open.
        AdLogger.logDebug(TAG, "jump");
        startMainActivity(activity, adEventListener);
        if (activity != null && !activity.isFinishing() && isDependTime) {
            activity.finish();
            AdLogger.logDebug(TAG, "jump -> finish");
        }
    }

    private void clearSplashAdExplosureCountIfAdExplosureDiff(
            Context context, AdConfigData adConfigData) {
        // One splash date is shared across all ads, so when the day changes the counts of every
        // cached adId are reset together with this adId's count.
        if (!AdCacheManager.isSameDay(System.currentTimeMillis(), AdPrefsManager.getInstance(context.getApplicationContext()).getSplashDate(), TimeZone.getDefault())) {
            for (List<AdConfigData> configs : AdDataParser.getAdCache().values()) {
                for (AdConfigData adc : configs) {
                    AdPrefsManager.getInstance(context).setSplashShowedCount(0, adc.adId);
                }
            }
            // Also resets this adId when it is not in the cache. The date is written last, so the
            // reset runs only once per day.
            AdPrefsManager.getInstance(context).setSplashShowedCount(0,adConfigData.adId);
            AdPrefsManager.getInstance(context.getApplicationContext()).setSplashDate(System.currentTimeMillis());
        }
    }

    /**跳转到配置好的类中*/
    private void startMainActivity(Activity activity, LoadSplashListener adEventListener) {
        // Needs both the listener and the activity. A null intent from the listener starts nothing
        // and is not logged as an error.
        AdLogger.logDebug(TAG, "startMainActivity -->");
        if (null != adEventListener && activity != null) {
            Intent intent = adEventListener.getSplashCloseIntent();
            if (null != intent) {
                AdLogger.logDebug(TAG, "startMainActivity --> intent=" + intent);
                activity.startActivity(intent);
            }
        } else {
            AdLogger.logDebug(TAG, "startMainActivity Illegal params.");
        }
    }

    /**
     * Activity 是否已结束或销毁
     *
     * @param activity
     * @return
     */
    public static boolean isDestroy(Activity activity) {
        // A null or finishing activity counts as destroyed right away, without reaching the
        // API-level check.
        if (activity == null || activity.isFinishing()) {
            AdLogger.logDebug(TAG, "activity is isDestroy" + activity);
            return true;
        }
        // Activity.isDestroyed exists only from API 17, so on older devices only the finishing
        // check applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                AdLogger.logDebug(TAG, "activity is isDestroy" + activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current config, which is the default AdSdkConfig until init replaces it.
     */
    public boolean isShowWhenLocked() {
        return mAdSdkConfig.isShowWhenLocked();
    }

    /**
     * Before init the value is dropped rather than stored, so debug mode must be set after init.
     */
    @Deprecated
    public void setDebugModel(boolean isOpenDebugModel) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        mIsDebug = isOpenDebugModel;
    }

    /**
     * Reads the current config, so before init it reflects the default AdSdkConfig.
     */
    public boolean supportMultiProcess() {
        return mAdSdkConfig.isSupportMultiProcess();
    }

    /**
     * Sets the shared activity state to PAUSE, then for every config of each listed slot calls
     * destroyAd with the slot id on the manager from obtainManager. Slots that are not cached and
     * configs without a manager are skipped.
     */
    public void onPause(List<String> adIds) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }


        ActivityStateHolder.getInstance().setState(ActivityStateHolder.ActivityState.PAUSE);

        if (adIds != null) {
            for (String adId : adIds) {
                AdLogger.logDebug(TAG, "onPause adId= " + adId);
                List<AdConfigData> configs = AdDataParser.getAdCache().get(adId);
                if (configs != null) {
                    for (AdConfigData adc : configs) {
                        BaseAdManager manager = AdManagerFactory.getInstance().obtainManager(adc);
                        if (manager != null) {
                            manager.destroyAd(adId);
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the shared state to RESUME and calls trackAdEvent with the slot id on every manager
     * found for the listed slots.
     */
    public void onResume(List<String> adIds) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        ActivityStateHolder.getInstance().setState(ActivityStateHolder.ActivityState.RESUME);

        if (adIds != null) {
            for (String adId : adIds) {
                AdLogger.logDebug(TAG, "onResume adId= " + adId);
                List<AdConfigData> configs = AdDataParser.getAdCache().get(adId);
                if (configs != null) {
                    for (AdConfigData adc : configs) {
                        BaseAdManager manager = AdManagerFactory.getInstance().obtainManager(adc);
                        if (manager != null) {
                            manager.trackAdEvent(adId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves the shared activity state unchanged. Only configs whose partnerType is 1 and that
     * have a manager get onConfigChanged with the focus flag.
     */
    public void onWindowFocusChanged(boolean hasFocus,List<String> adIds) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        if (adIds != null) {
            for (String adId : adIds) {
                AdLogger.logDebug(TAG, "onPause adId= " + adId);
                List<AdConfigData> configs = AdDataParser.getAdCache().get(adId);
                if (configs != null) {
                    for (AdConfigData adc : configs) {
                        BaseAdManager manager = AdManagerFactory.getInstance().obtainManager(adc);
                        if (adc.partnerType == 1 && manager != null) {
                            manager.onConfigChanged(hasFocus,adId);
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the shared state to DESTROY, passes the slot id to setAppId2 on each manager it finds,
     * and then asks the statistics manager to upload.
     */
    public void onDestroy(List<String> adIds) {
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        ActivityStateHolder.getInstance().setState(ActivityStateHolder.ActivityState.DESTROY);
        if (adIds != null) {
            for (String adId : adIds) {
                AdLogger.logDebug(TAG, "onDestroy adId= " + adId);
                List<AdConfigData> configs = AdDataParser.getAdCache().get(adId);
                if (configs != null) {
                    for (AdConfigData adc : configs) {
                        BaseAdManager manager = AdManagerFactory.getInstance().obtainManager(adc);
                        if (manager != null) {
                            manager.setAppId2(adId);
                        }
                    }
                }
            }
        }

        // mContext is set by init, so this holds once init has run; after a deinit the method
        // returns earlier, at the init check.
        if(mContext != null){
            UploadStatisticsManager.getInstance(mContext).uploadIfNeeded();
        }

    }

    /**
     * 生命周期销毁广告SDK：Application的调用。
     */
    public void onAppDestroy() {
        // Unregisters through the stored application context and resets AdManagerFactory, but
        // leaves mIsInit set, so a later init call still returns early.
        if (!mIsInit) {
            AdLogger.logDebug(TAG, "Please initialize Smart AD SDK first.");
            return;
        }


        unregisterReceiver(mContext);
        AdManagerFactory.getInstance().reset();
    }

    /**
     * Clears the flag so init can run again, and unregisters through the context given here. The
     * AdManagerFactory reset done by onAppDestroy does not happen here.
     */
    public void deinit(Context context) {
        AdLogger.logDebug(TAG, "deinit -->");
        mIsInit = false;
        unregisterReceiver(context);
    }


    /**
     * The three steps share one try block, so an exception in an earlier step skips the later ones
     * and is only logged. AlarmScheduler gets the passed context, not the application context.
     */
    private void registerReceiver(Context context) {
        try {
            NetworkChangeManager.getInstance().register(context.getApplicationContext());
            registerDevStatusReceiver(context.getApplicationContext());

            AlarmScheduler.getInstance(context).initAlarm(context);
        } catch (Exception e) {
            AdLogger.logPlain(TAG, "register receiver error:" + e);
        }
    }

    /**
     * With a null context nothing is unregistered. Exceptions, such as unregistering a receiver
     * that is not registered, are caught and logged. The alarm set up in registerReceiver is left
     * in place.
     */
    private void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }

        try {
            if (mDecStatusReceiver != null) {
                context.unregisterReceiver(mDecStatusReceiver);
                mDecStatusReceiver = null;
            }

            NetworkChangeManager.getInstance().unregister(context);
        } catch (Exception e) {
            AdLogger.logPlain(TAG, "unregister receiver error:" + e);
        }
    }

    /**
     * Screen on and off broadcasts are delivered only to receivers registered at runtime, which is
     * why this receiver is registered in code rather than in the manifest.
     */
    private void registerDevStatusReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);

        mDecStatusReceiver = new ScreenStatusReceiver();
        context.registerReceiver(mDecStatusReceiver, intentFilter);
    }

    /**
     * Null until the host app calls setAppStatAgent, so callers must check the result.
     */
    @Nullable
    public static AppStatAgent getAppStatAgent() {
        return sAppStatAgent;
    }

    /**
     * Stored in a static field, so it applies across the process, is set independently of init,
     * and can be set before it.
     */
    @Keep
    public static void setAppStatAgent(AppStatAgent agent) {
        sAppStatAgent = agent;
    }

    /**
     * 检查广告是否曝光一天，是则清空，否则不做操作
     * @param context
     */
    private void clearAdMixPreferenceIfAdExplosureDiff(Context context) {
        // Compares now with the stored last exposure time in the device's default time zone. On a
        // day change the exposure cache is cleared and the time is restamped, so the reset happens
        // once per day, whichever ad call comes first.
        if (!AdCacheManager.isSameDay(System.currentTimeMillis(), AdCacheManager.getInstance(context.getApplicationContext()).getLastExposureTime(), TimeZone.getDefault())) {
            AdCacheManager.getInstance(context.getApplicationContext()).clearCache();
            AdCacheManager.getInstance(context.getApplicationContext()).setLastExposureTime(System.currentTimeMillis());
        }
    }

    /**
     * 更新记录时间、累计广告有效期和连续广告有效期
     * @param context
     */
    private void updateNewUserProtectData(Context context) {
        // Worked example: if the last update was yesterday, betweenDays is 1, and both the total
        // and the consecutive count rise by one. If it was three days ago, the total still rises
        // by only one and the consecutive count restarts at 1. If it was today, betweenDays is 0
        // and neither count changes.
        long installTime = AdPrefsManager.getInstance(context.getApplicationContext()).getInstallTime();
        int effectiveDays = AdPrefsManager.getInstance(context.getApplicationContext()).getEffectiveDays();
        int continueEffectDays = AdPrefsManager.getInstance(context.getApplicationContext()).getContinueEffectDays();
        // Stays 0 if parsing throws, which leaves both counters unchanged; the update time is
        // still written below.
        int betweenDays = 0;
        try {
            // The day count is taken from the last update, or from the install time before the
            // first one, so each new day is counted once.
            betweenDays = DateDiffUtils.daysBetween(new Date(AdPrefsManager.getInstance(context.getApplicationContext()).getLastUpdateTime(installTime)), new Date(System.currentTimeMillis()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AdLogger.logDebug(TAG, "updateNewUserProtectDatabefore ."+ "effectiveDays" + effectiveDays + "continueEffectDays=" + continueEffectDays);
        AdLogger.logDebug(TAG, "updateNewUserProtectData" + betweenDays);
        // Several missed days add just one to the total, because the total counts days on which
        // init ran, not calendar days since install.
        if (betweenDays > 0) {
            effectiveDays++;

            if (betweenDays == 1) {
                continueEffectDays++;
            } else if (betweenDays > 1) {
                // A gap of more than one day breaks the streak, and today counts as its first day.
                continueEffectDays = 1;
            }
            AdLogger.logDebug(TAG, "updateNewUserProtectData."+ "effectiveDays" + effectiveDays + "continueEffectDays=" + continueEffectDays);
            AdPrefsManager.getInstance(context.getApplicationContext()).setContinueEffectDays(continueEffectDays);
            AdPrefsManager.getInstance(context.getApplicationContext()).setEffectiveDays(effectiveDays);
        }

        // Written on every call, even when nothing changed, so the next call measures from this
        // call.
        AdPrefsManager.getInstance(context.getApplicationContext()).setLastUpdateTime(System.currentTimeMillis());
    }
}
