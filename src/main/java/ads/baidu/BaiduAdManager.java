/*
 * Sets up the ad SDK and the novel SDK once per process and builds novel ad objects tagged with a
 * stable per-install user id. One eagerly created instance holds the init flag and the cached
 * outer id. init picks which app id and sub-channel to pass on. initSdk runs only while the flag
 * is still null: it initializes the ad manager, attaches the novel SDK context, applies the stored
 * recommend switch and registers a trace delegate that only logs. It then builds a novel ad
 * through createCpuNovelAd, which reattaches the novel SDK context whenever the SDK reports it is
 * not initialized.
 */
package ads.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.system.advertisement.JJAdManager;

import support.AppPrefs;

import java.util.UUID;

public class BaiduAdManager {

    private static BaiduAdManager instance = new BaiduAdManager();

    public static BaiduAdManager getInstance() {
        return instance;
    }

    /**
     * Null means initSdk has not run yet; it is only ever set to true, so any non-null value
     * blocks a second initialization.
     */
    private Boolean initialized = null;

    private String bmobOuterId;
    /**
     * Resolves the id lazily: the cached field first, then the stored preference, else a new id
     * that is saved so later launches reuse it. Example: the UUID
     * 123e4567-e89b-12d3-a456-426614174000 loses its dashes and keeps its first 16 hex digits,
     * giving 123e4567e89b12d3.
     */
    public String getOuterId() {
        if (bmobOuterId == null) {
            String outerId = AppPrefs.getString3("bmob_outerid", null);
            // A stored empty string is treated like a missing one and replaced.
            if (TextUtils.isEmpty(outerId)) {
                outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                AppPrefs.putString3("bmob_outerid", outerId);
            }
            bmobOuterId = outerId;
        }
        return bmobOuterId;
    }

    private BaiduAdManager() {
    }

    public void init(Context applicationContext, boolean reviewMode, String appSid, String subChannelId) {
        DebugLogUtil.logFormat("BaiduSdkManager", "initBaiduSdk 审核模式[%s], appSid[%s], subChannelId[%s], mInitResult[%s]", reviewMode, appSid, subChannelId, initialized);
        // In review mode the given appSid and subChannelId are ignored; a fixed app id and a null
        // sub-channel are passed instead.
        if (reviewMode) {
            initSdk(applicationContext, "YOUR_BAIDU_APP_SID", null);
        } else {
            initSdk(applicationContext, appSid, subChannelId);
        }
    }

    private void initSdk(Context applicationContext, String appSid, String subChannelId) {
        // Returns before any SDK call on repeated calls, so the first call's appSid and
        // subChannelId are the ones that stick.
        if (initialized != null) {
            DebugLogUtil.log("BaiduSdkManager", "initBaiduSdk 百度SDK初始化 已经初始完完成");
            return;
        }
        DebugLogUtil.log("BaiduSdkManager", "initBaiduSdk 百度SDK初始化 <START> appSid:" + appSid + ", subChannelId:" + subChannelId);
        JJAdManager adManager = JJAdManager.getInstance();
        adManager.initBMobIfNeed(applicationContext, appSid, "leisurefreenovel");
        NovelSDKConfig.attachBaseContext(MyApplication.getContext(), appSid, "leisurefreenovel");
        // The flag is set only after both attach calls return, so if either throws, the flag stays
        // null and a later init call tries again.
        initialized = true;

        // Reads the recommend switch from preferences and defaults to true when the key is
        // missing.
        NovelExternalApi.setRecommendSwitch(AppPrefs.getBoolean3("persion_recommend_switch", true));

        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void enterReader(NovelInfo novelInfo) {
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
            }

            @Override
            public void feedShow(long viewTime) {
                DebugLogUtil.log("BaiduSdkManager", "feedShow: 进入书城页面 = " + viewTime);
            }

            @Override
            public void feedQuit(long exitTime) {
                DebugLogUtil.log("BaiduSdkManager", "feedQuit: 退出书城页面 = " + exitTime);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.log("BaiduSdkManager", "feedDuration: 书城停留时间 = " + v);
            }
        });

        createCpuNovelAd(applicationContext, appSid, subChannelId, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onReadTime(long readTimeMs) {
            }
        });
        DebugLogUtil.log("BaiduSdkManager", "initBaiduSdk2 百度SDK初始 <END>");
    }

    public CPUNovelAd createCpuNovelAd(Context context, String appSid, String subChannelId,
                                       CPUNovelAd.CpuNovelListener cpuNovelListener) {
        // This local flag shadows the field: it reports the SDK's own state, not whether initSdk
        // ran.
        boolean initialized = NovelSDKConfig.isInitNovelSDK();
        String customUserId = getOuterId();
        DebugLogUtil.log("BaiduSdkManager", "initEmptyCPUNovelAd:" + initialized + ", appSid:" + appSid
                + ", subChannelId:" + subChannelId + ", customUserId:" + customUserId);
        // Attaching here lets callers create ads even when initSdk has not run first.
        if (!initialized) {
            NovelSDKConfig.attachBaseContext(MyApplication.getContext(), appSid, "leisurefreenovel");
        }

        // Every request carries the per-install outer id, so ad activity can be tied to one
        // installation across launches.
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(customUserId)
                .setSubChannelId(subChannelId)
                .build();
        return new CPUNovelAd(context, appSid,
                param,
                cpuNovelListener);
    }
}
