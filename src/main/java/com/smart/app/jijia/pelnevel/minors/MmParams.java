/*
 * Minors-mode state stored as one JSON string by MinorsModeManager. The fields are package-private
 * so that manager reads and writes them directly, and @Keep keeps the class intact under
 * shrinking.
 */
package com.smart.app.jijia.pelnevel.minors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 青少年模式属性参数
 */
@Keep
public class MmParams
{
    @SerializedName("password")
    @Expose
    String password; // 设置的密码

    @SerializedName("minorsMode")
    @Expose
    boolean minorsMode; // 青少年模式开关

    @SerializedName("forgotPasswordEndDate")
    @Expose
    String forgotPasswordEndDate; // 忘记密码申请自动退出的日期

    /**
     * Captured from SystemClock.elapsedRealtime() at request time and reset to 0 when the request
     * is honored.
     */
    @SerializedName("forgotPasswordElapsedRealtime")
    @Expose
    long forgotPasswordElapsedRealtime; // 忘记密码申请时的系统启动开始时间

    @SerializedName("lastDate")
    @Expose
    String lastDate; // 最近的保存时间

    @SerializedName("dialogAutoShowCount")
    @Expose
    int dialogAutoShowCount; // 自动显示弹窗的次数
    @SerializedName("notPrompt")
    @Expose
    boolean notPrompt; // 是否不再提示

    /**
     * dialogAutoShowCount and notPrompt are not included in this text.
     */
    @Override
    public String toString()
    {
        return "MmParams{" +
                "password='" + password + '\'' +
                ", minorsMode=" + minorsMode +
                ", forgotPasswordEndDate='" + forgotPasswordEndDate + '\'' +
                ", forgotPasswordElapsedRealtime='" + forgotPasswordElapsedRealtime + '\'' +
                ", lastDate='" + lastDate + '\'' +
                '}';
    }
}
