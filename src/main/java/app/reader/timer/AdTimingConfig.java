/*
 * Holds the reader page's ad timing values in milliseconds. They start from built-in defaults, and
 * the constructor replaces them with values from BaseConfigModel's base config when one exists.
 */
package app.reader.timer;

import app.pelnevel.model.BaseConfigModel;

import com.smart.app.jijia.pelnevel.entity.JJConfigDataBean;

/**
 * 阅读页广告计时配置
 */
public class AdTimingConfig {

    /**
     * 3 * 60 * 1000 = 180,000 ms.
     */
    private long exemptReminderDelay = 3 * 60 * 1000; // 进入 n 分钟后进行提醒
    private long freeReadingDuration = 30 * 60 * 1000; // 免广告阅读时长
    private long bottomAdUpdateInterval = 30000L; // 底部广告 banner 自动刷新时间间隔
    private long interAdShowInterval = -1L; // 插屏广告定时刷新时间间隔
    private long interAdFirstShowTime = -1; //插屏广告首次展示时间

    /**
     * With no config the defaults stay. Otherwise all five values are overwritten, including any
     * zero values.
     */
    public AdTimingConfig() {
        JJConfigDataBean configDataBean = BaseConfigModel.getInstance().getBaseConfig();
        if (configDataBean == null) {
            return;
        }

        freeReadingDuration = configDataBean.durationFreeReading;
        exemptReminderDelay = configDataBean.durationFromEnterReaderToShowExemptAdReminder;
        bottomAdUpdateInterval = configDataBean.readerBottomAdUpdateInterval;
        interAdShowInterval = configDataBean.readerInterAdShowInterval;
        interAdFirstShowTime = configDataBean.readerInterAdFirstShowTime;
    }

    public long getBottomAdUpdateInterval() {
        return bottomAdUpdateInterval;
    }

    public long getFreeReadingDuration() {
        return freeReadingDuration;
    }

    /**
     * Integer division truncates: 1,800,000 ms gives 30, and 90,000 ms gives 1.
     */
    public long getFreeReadingMinutes() {
        return freeReadingDuration / 60 / 1000;
    }

    public long getInterAdShowInterval() {
        return interAdShowInterval;
    }

    public long getInterAdFirstShowTime() {
        return interAdFirstShowTime;
    }
    public long getExemptReminderDelay() {
        return exemptReminderDelay;
    }
}
