package app.novel;

import serialization.JsonField;

/**
 * 弹出频率配置
 */
public class FrequencyRule {
    /**
     * 首次弹窗保护时间
     */
    @JsonField("protect_time")
    public int protectTime;

    /**
     * 频率类型
     */
    @JsonField("freq_type")
    public String freqType;
    /**
     * 弹窗频率
     */
    @JsonField("freq")
    public int freq;

    /**
     * 最大弹窗次数
     */
    @JsonField("max_show_times")
    public int maxShowTimes;

    /**
     * 定时弹窗间隔
     */
    @JsonField("force_time")
    public int forceTime;
}
