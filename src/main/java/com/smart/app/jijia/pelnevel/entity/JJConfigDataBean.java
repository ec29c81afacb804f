/*
 * Holds app configuration values parsed from JSON under short keys. SerializedName maps those keys
 * onto String fields read through getters and onto public long fields for ad and reading timing.
 * Keys absent from the JSON leave the strings null and the longs 0, so code that reads a timing
 * field gets 0 rather than an error. The numbers are stored as delivered, with no unit conversion
 * or range check here.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class JJConfigDataBean {

    /**
     * Private with getters only and no setters, so these values change only through
     * deserialization.
     */
    @Expose
    @SerializedName("kfqh") private String kfqh;
    @Expose
    @SerializedName("kfyx") private String kfyx;
    /**
     * Parsed as a String, not a boolean; no conversion happens in this class.
     */
    @Expose
    @SerializedName("skipBaidu") private String skipBaidu;
    @Expose
    @SerializedName("qqKey") private String qqKey;
    /**
     * 从进入阅读页到触发免广告弹框的间隔时间
     */
    @SerializedName("erdsra")
    @Expose
    public long durationFromEnterReaderToShowExemptAdReminder;
    /**
     * 免广告持续时间
     */
    @SerializedName("rfat")
    @Expose
    public long durationFreeReading;

    /**
     * 阅读页底部banner广告更新间隔
     */
    @SerializedName("rbbct")
    @Expose
    public long readerBottomAdUpdateInterval;

    /**
     * 首页两次插屏广告展示的时间间隔
     */
    @SerializedName("homesiat")
    @Expose
    public long homeInterAdShowInterval;

    /**
     * 进入阅读页后，第一次展示的间隔时间
     */
    @SerializedName("readerifst")
    @Expose
    public long readerInterAdFirstShowTime;

    /**
     * 书籍阅读过程，两次展示时间间隔
     */
    @SerializedName("readersiat")
    @Expose
    public long readerInterAdShowInterval;

    public String getKfqh() {
        return kfqh;
    }

    public String getKfyx() {
        return kfyx;
    }

    public String getSkipBaidu() {
        return skipBaidu;
    }

    public String getQqKey() {
        return qqKey;
    }

    /**
     * Getters exist for three of the six timing values; the other three are read directly from
     * their public fields.
     */
    public long getHomeInterAdShowInterval() {
        return homeInterAdShowInterval;
    }

    public long getReaderInterAdFirstShowTime() {
        return readerInterAdFirstShowTime;
    }

    public long getReaderInterAdShowInterval() {
        return readerInterAdShowInterval;
    }

    @Override
    public String toString() {
        return "JJConfigDataBean{" +
                "kfqh='" + kfqh + '\'' +
                ", kfyx='" + kfyx + '\'' +
                ", qqKey='" + qqKey + '\'' +
                ", skipBaidu='" + skipBaidu + '\'' +
                ", durationFromEnterReaderToShowExemptAdReminder=" + durationFromEnterReaderToShowExemptAdReminder +
                ", durationFreeReading=" + durationFreeReading +
                ", readerBottomAdUpdateInterval=" + readerBottomAdUpdateInterval +
                ", homeInterAdShowInterval=" + homeInterAdShowInterval +
                ", readerInterAdShowInterval=" + readerInterAdShowInterval +
                '}';
    }
}
