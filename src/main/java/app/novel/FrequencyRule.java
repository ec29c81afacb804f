package app.novel;

import com.google.gson.annotations.SerializedName;

/**
 * 弹出频率配置
 */
public class FrequencyRule {
    /**
     * 首次弹窗保护时间
     */
    @SerializedName("protect_time")
    public int protectTime;

    /**
     * 频率类型
     */
    @SerializedName("freq_type")
    public String freqType;
    /**
     * 弹窗频率
     */
    @SerializedName("freq")
    public int freq;

    /**
     * 最大弹窗次数
     */
    @SerializedName("max_show_times")
    public int maxShowTimes;

    /**
     * 定时弹窗间隔
     */
    @SerializedName("force_time")
    public int forceTime;
}
