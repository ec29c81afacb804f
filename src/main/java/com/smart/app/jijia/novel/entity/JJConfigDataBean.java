/*
 * Carries four string values that Gson reads from the JSON keys kfqh, kfyx, qqKey and skipBaidu.
 * There are no setters, so the fields are filled only by deserialization and stay null for any key
 * the response lacks; toString prints every value.
 */
package com.smart.app.jijia.novel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class JJConfigDataBean {

    @Expose
    @SerializedName("kfqh")
    private String kfqh;

    @Expose
    @SerializedName("kfyx")
    private String kfyx;

    @Expose
    @SerializedName("qqKey")
    private String qqKey;

    @Expose
    @SerializedName("skipBaidu")
    private String skipBaidu;


    public JJConfigDataBean() {

    }


    public String getKfqh() {
        return  this.kfqh;
    }

    public String getKfyx() {
        return  this.kfyx;
    }

    public String getQqKey() {
        return  this.qqKey;
    }

    public String getSkipBaidu() {
        return  this.skipBaidu;
    }

    @Override
    public String toString() {
        return "JJConfigDataBean{" +
                "kfqh='" + kfqh + '\'' +
                ", kfyx='" + kfyx + '\'' +
                ", qqKey='" + qqKey + '\'' +
                ", skipBaidu='" + skipBaidu + '\'' +
                '}';
    }
}
