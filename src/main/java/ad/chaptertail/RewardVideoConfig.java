/*
 * Holds the reward-video settings: an on/off switch and an interval read once from the default
 * SharedPreferences when constructed (defaults off and 999), plus a counter and a main-looper
 * handler. shouldShowReward compares the counter with the interval and consumes it when it fires.
 * reloadAd asks the app-level AdBridge to load a reward ad. Callers share one instance through
 * getInstance.
 */
package ad.chaptertail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.reader.ReaderManager;
import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import bridge.AdBridge;

/**
 * 奖励视频广告配置
 * <p>
 * 管理阅读器内奖励视频广告的开关、展示间隔和加载：
 * <ul>
 *   <li>从 SharedPreferences 读取开关与间隔</li>
 *   <li>计数达到间隔后触发展示</li>
 *   <li>通过 AdBridge 加载奖励视频广告</li>
 * </ul>
 */
public class RewardVideoConfig {

    /** 计数，达到 interval 后触发展示 */
    public int showCount = 0;

    public boolean rewardLoaded = false;

    /**
     * 开关是否开启（reward_video_switch）。
     */
    public boolean rewardEnabled = false;

    /**
     * 奖励视频广告展示间隔（reward_video_interval）。
     */
    public int interval = 999;

    /** 主线程 Handler */
    public Handler handler = null;

    /**
     * 判断应该显示奖励视频广告。
     * <p>
     * 功能开关开启且计数达到间隔时，
     * 重置计数器并返回 true。
     *
     * @return true 表示应该弹出奖励视频广告
     */
    public boolean shouldShowReward() {
        // Example: with the switch on, interval 3 and showCount 3, it returns true and leaves the
        // counter at -1; with the switch off it never fires.
        if (rewardEnabled && showCount >= interval) {
            showCount = -1;
            return true;
        }
        return false;
    }

    /**
     * 通过桥接层加载奖励视频广告。
     *
     * @param context 上下文
     */
    public void reloadAd(Context context) {
        if (context != null) {
            // The application context, not the caller's, goes to the reader manager and loader.
            context = context.getApplicationContext();
            AdBridge jsBridgeLauncher = ReaderManager.getInstance(context).launcher;
            if (jsBridgeLauncher != null) {
                jsBridgeLauncher.loadRewardAd(context);
            }
        }
    }

    //=====单例=====
    // 奖励视频广告配置实例（单例模式）
    public static RewardVideoConfig instance;

    // 构造函数，从 SharedPreferences 读取配置
    public RewardVideoConfig() {
        ReaderController controller = ReaderUtility.getReaderController();
        // Without a reader controller, the defaults stay: disabled, with interval 999.
        if (controller != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(controller.appContext);
            interval = sp.getInt("reward_video_interval", 999);
            rewardEnabled = sp.getBoolean("reward_video_switch", false);
        }

        // The handler is bound to the main looper whichever thread builds the instance.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取 RewardVideoConfig 单例实例。
     * <p>
     * 双重检查锁定保证线程安全的懒加载。
     *
     * @return RewardVideoConfig 单例
     */
    public static RewardVideoConfig getInstance() {
        if (instance == null) {
            synchronized (RewardVideoConfig.class) {
                if (instance == null) {
                    // The constructor, and so the preferences read, runs only when no instance is
                    // yet set.
                    instance = new RewardVideoConfig();
                }
            }
        }
        return instance;
    }
}
